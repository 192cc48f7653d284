/*
 * Holds typed references to the views of R.layout.activity_weight_add so a screen reads them as
 * fields instead of searching by id each time. A caller gets an instance from one of the inflate
 * methods, which build the view tree and pass its root to bind, or calls bind directly on a tree
 * it already has. bind looks up each id once, in a fixed order, and calls the private constructor
 * only when all of them were found. As a result, no field of a returned binding is null, and none
 * is reassigned afterwards.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.health.view.ScaleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_weight_add: the views its screen looks up, named as their ids.
 */
public final class ActivityWeightAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the root it receives, so
   * the layout's top element has to be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ScaleView scaleView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAdd;

  private ActivityWeightAddBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull TextView tvValue,
      @NonNull TextView tvUnit,
      @NonNull ScaleView scaleView,
      @NonNull LinearLayout llDate,
      @NonNull TextView tvDate,
      @NonNull LinearLayout llTime,
      @NonNull TextView tvTime,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.scaleView = scaleView;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, and the attach is done below with addView. This way the root handed to bind is
    // always the layout's own top view and never the parent, which inflating with attach set to
    // true would return instead.
    View root = inflater.inflate(R.layout.activity_weight_add, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent despite the
      // Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightAddBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. Control never falls off the block's end, because its last
    // statement returns. For example, if both tv_date and tv_time are absent, tv_date is checked
    // first, so the message names tv_date.
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches the views below rootView, and the variable's declared type is
      // the type the result is taken as.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.scaleView;
      ScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ActivityWeightAddBinding((LinearLayout) rootView, titleBar, tvValue, tvUnit, scaleView, llDate, tvDate, llTime, tvTime, tvAdd);
    }
    // getResourceName turns the int id back into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
