/*
 * Wraps the activity_setting layout: a root LinearLayout plus nine required child views found by
 * id and exposed as final fields. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or from bind directly on a tree that is already inflated. bind checks each
 * id in a fixed order. It either returns an instance with every field set or throws, so no field
 * is ever null.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clClean;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clUnit;

  @NonNull
  public final ImageView ivUnits;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSetUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clClean,
      @NonNull ConstraintLayout clProtocol, @NonNull ConstraintLayout clUnit,
      @NonNull ImageView ivUnits, @NonNull MyTitleBar topBar, @NonNull TextView tvClean,
      @NonNull TextView tvProtocol, @NonNull TextView tvSetUnit, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clClean = clClean;
    this.clProtocol = clProtocol;
    this.clUnit = clUnit;
    this.ivUnits = ivUnits;
    this.topBar = topBar;
    this.tvClean = tvClean;
    this.tvProtocol = tvProtocol;
    this.tvSetUnit = tvSetUnit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand below, so bind receives the layout's
    // own root rather than the parent. A given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in declaration order, so the exception names the earliest missing view. For
    // example, if tvClean and tvUnit are both absent, the five views before tvClean are found,
    // tvClean fails, and the message carries its name while tvUnit is never checked.
    missingId: {
      id = R.id.cl_Clean;
      ConstraintLayout clClean = ViewBindings.findChildViewById(rootView, id);
      if (clClean == null) {
        break missingId;
      }

      id = R.id.cl_Protocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.cl_Unit;
      ConstraintLayout clUnit = ViewBindings.findChildViewById(rootView, id);
      if (clUnit == null) {
        break missingId;
      }

      id = R.id.iv_units;
      ImageView ivUnits = ViewBindings.findChildViewById(rootView, id);
      if (ivUnits == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvSetUnit;
      TextView tvSetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException instead of the
      // missing-view error.
      return new ActivitySettingBinding((LinearLayout) rootView, clClean, clProtocol, clUnit,
          ivUnits, topBar, tvClean, tvProtocol, tvSetUnit, tvUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
