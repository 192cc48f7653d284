/*
 * Binds the fragment_religion_setting layout: a ConstraintLayout root with twelve children, namely
 * three ConstraintLayout groups, five text views, two image views, a RecyclerView and a Switch.
 * inflate builds the view tree, and bind looks up each child by id in alphabetical order of the id
 * names. bind returns a binding only when all twelve exist. The fields are public and final, so
 * callers use them directly with no further lookups.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class FragmentReligionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout religionSettingAdjust;

  /**
   * Declared as android.widget.TextView, so code that needs an AppCompatTextView must cast.
   */
  @NonNull
  public final TextView religionSettingAdjustTime;

  @NonNull
  public final TextView religionSettingCalculation;

  @NonNull
  public final TextView religionSettingCalculationContent;

  @NonNull
  public final AppCompatImageView religionSettingCalculationIv;

  @NonNull
  public final ConstraintLayout religionSettingMethod;

  @NonNull
  public final ConstraintLayout religionSettingPray;

  @NonNull
  public final AppCompatImageView religionSettingPrayIv;

  @NonNull
  public final TextView religionSettingPrayTime;

  @NonNull
  public final TextView religionSettingPrayTimeContent;

  @NonNull
  public final RecyclerView religionSettingRv;

  /**
   * Framework Switch class; a view with this id but another class fails the typed lookup in bind
   * with ClassCastException.
   */
  @NonNull
  public final Switch religionSettingSwitch;

  /**
   * Reached only from bind after all twelve lookups succeed, so every field is non-null.
   */
  private FragmentReligionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout religionSettingAdjust,
      @NonNull TextView religionSettingAdjustTime, @NonNull TextView religionSettingCalculation,
      @NonNull TextView religionSettingCalculationContent,
      @NonNull AppCompatImageView religionSettingCalculationIv,
      @NonNull ConstraintLayout religionSettingMethod,
      @NonNull ConstraintLayout religionSettingPray,
      @NonNull AppCompatImageView religionSettingPrayIv,
      @NonNull TextView religionSettingPrayTime,
      @NonNull TextView religionSettingPrayTimeContent,
      @NonNull RecyclerView religionSettingRv, @NonNull Switch religionSettingSwitch) {
    this.rootView = rootView;
    this.religionSettingAdjust = religionSettingAdjust;
    this.religionSettingAdjustTime = religionSettingAdjustTime;
    this.religionSettingCalculation = religionSettingCalculation;
    this.religionSettingCalculationContent = religionSettingCalculationContent;
    this.religionSettingCalculationIv = religionSettingCalculationIv;
    this.religionSettingMethod = religionSettingMethod;
    this.religionSettingPray = religionSettingPray;
    this.religionSettingPrayIv = religionSettingPrayIv;
    this.religionSettingPrayTime = religionSettingPrayTime;
    this.religionSettingPrayTimeContent = religionSettingPrayTimeContent;
    this.religionSettingRv = religionSettingRv;
    this.religionSettingSwitch = religionSettingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, the same view that was passed to it.
    return rootView;
  }

  @NonNull
  public static FragmentReligionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so LayoutInflater ignores the root's layout_* attributes, since there is nothing
    // to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new root for bind; passing the parent still lets the
    // root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.fragment_religion_setting, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // religion_setting_calculation is checked before religion_setting_calculation_content and _iv,
    // and religion_setting_method before religion_setting_pray. So with method and pray both
    // absent, the message names religion_setting_method.
    missingId: {
      id = R.id.religion_setting_adjust;
      ConstraintLayout religionSettingAdjust = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingAdjust == null) {
        break missingId;
      }

      id = R.id.religion_setting_adjust_time;
      TextView religionSettingAdjustTime = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingAdjustTime == null) {
        break missingId;
      }

      id = R.id.religion_setting_calculation;
      TextView religionSettingCalculation = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingCalculation == null) {
        break missingId;
      }

      id = R.id.religion_setting_calculation_content;
      TextView religionSettingCalculationContent = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingCalculationContent == null) {
        break missingId;
      }

      id = R.id.religion_setting_calculation_iv;
      // Each lookup assigns the generic result to its declared type, so a child with the right id
      // but a different class throws ClassCastException instead of reaching the missing-id path.
      AppCompatImageView religionSettingCalculationIv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingCalculationIv == null) {
        break missingId;
      }

      id = R.id.religion_setting_method;
      ConstraintLayout religionSettingMethod = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingMethod == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray;
      ConstraintLayout religionSettingPray = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPray == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray_iv;
      AppCompatImageView religionSettingPrayIv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPrayIv == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray_time;
      TextView religionSettingPrayTime = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPrayTime == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray_time_content;
      TextView religionSettingPrayTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPrayTimeContent == null) {
        break missingId;
      }

      id = R.id.religion_setting_rv;
      RecyclerView religionSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingRv == null) {
        break missingId;
      }

      id = R.id.religion_setting_switch;
      Switch religionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingSwitch == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The twelve children are passed in the
      // constructor's parameter order, which matches the lookup order.
      return new FragmentReligionSettingBinding((ConstraintLayout) rootView,
          religionSettingAdjust, religionSettingAdjustTime, religionSettingCalculation,
          religionSettingCalculationContent, religionSettingCalculationIv, religionSettingMethod,
          religionSettingPray, religionSettingPrayIv, religionSettingPrayTime,
          religionSettingPrayTimeContent, religionSettingRv, religionSettingSwitch);
    }
    // getResourceName turns the stored numeric id into a name, such as one ending in
    // id/religion_setting_rv, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
