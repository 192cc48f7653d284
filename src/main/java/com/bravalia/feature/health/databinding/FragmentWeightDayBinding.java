/*
 * Wraps the fragment_weight_day layout so its screen reaches fourteen views as typed fields.
 * inflate builds the tree and passes its root to bind, and bind can also be called on a tree built
 * elsewhere. bind looks each id up below the root in a fixed order, beginning with share_layout,
 * and stops at the first one not found, throwing a NullPointerException with that id's resource
 * name. Every field is a view found directly, including an ArcProcessView. The root must be a
 * LinearLayout for the final cast.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.ArcProcessView;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.fragment_weight_day: the views its screen looks up, named as their ids.
 */
public final class FragmentWeightDayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the LinearLayout cast from the view given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root by its own id, so it is a different view from rootView
   * even though both are LinearLayout.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * The field name follows the id tv_mbi_type exactly, as every field here follows its id.
   */
  @NonNull
  public final TextView tvMbiType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSetTarget;

  /**
   * layoutTarget and tvSetTarget are separate views with separate ids; both are always bound, and
   * this class sets no visibility on either.
   */
  @NonNull
  public final LinearLayout layoutTarget;

  @NonNull
  public final TextView tvFirstWeight;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final TextView tvChangeWeight;

  /**
   * Must be an ArcProcessView in the layout; a view of another type with this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ArcProcessView processView;

  /**
   * Private; bind passes fifteen arguments by position, many of them TextView, so this parameter
   * order must stay in step with that call.
   */
  private FragmentWeightDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvTitleDate,
      @NonNull ImageView ivRight,
      @NonNull TextView tvWeightValue,
      @NonNull TextView tvWeightUnit,
      @NonNull TextView tvMbiType,
      @NonNull TextView tvTime,
      @NonNull TextView tvSetTarget,
      @NonNull LinearLayout layoutTarget,
      @NonNull TextView tvFirstWeight,
      @NonNull TextView tvTargetWeight,
      @NonNull TextView tvChangeWeight,
      @NonNull ArcProcessView processView) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivLeft = ivLeft;
    this.tvTitleDate = tvTitleDate;
    this.ivRight = ivRight;
    this.tvWeightValue = tvWeightValue;
    this.tvWeightUnit = tvWeightUnit;
    this.tvMbiType = tvMbiType;
    this.tvTime = tvTime;
    this.tvSetTarget = tvSetTarget;
    this.layoutTarget = layoutTarget;
    this.tvFirstWeight = tvFirstWeight;
    this.tvTargetWeight = tvTargetWeight;
    this.tvChangeWeight = tvChangeWeight;
    this.processView = processView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the tree detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false every time so that the root given to bind is the layout's own root; a given
    // parent only supplies layout parameters, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_weight_day, parent, false);
    // Attaching needs a non-null parent; with null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightDayBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // share_layout is searched first, so if it is absent the error names it whatever else is
      // missing.
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_mbi_type;
      TextView tvMbiType = ViewBindings.findChildViewById(rootView, id);
      if (tvMbiType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_set_target;
      TextView tvSetTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTarget == null) {
        break missingId;
      }

      id = R.id.layout_target;
      LinearLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      id = R.id.tv_first_weight;
      TextView tvFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeight == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_change_weight;
      TextView tvChangeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWeight == null) {
        break missingId;
      }

      // process_view is the last lookup; reaching it means the thirteen ids before it were all
      // found.
      id = R.id.process_view;
      ArcProcessView processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentWeightDayBinding((LinearLayout) rootView, shareLayout, ivLeft, tvTitleDate, ivRight, tvWeightValue, tvWeightUnit, tvMbiType, tvTime, tvSetTarget, layoutTarget, tvFirstWeight, tvTargetWeight, tvChangeWeight, processView);
    }
    // id holds the failed lookup's value; e.g. with tv_time found but tv_set_target absent, the
    // message ends with the full resource name of tv_set_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
