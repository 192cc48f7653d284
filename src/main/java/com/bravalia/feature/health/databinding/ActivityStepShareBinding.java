/*
 * Gives screen code typed access to the views of a step share layout. It covers a title bar, a
 * frame layout with a background image, an icon, name and time labels, step, calorie and distance
 * labels with a unit, and a RecyclerView. Both inflate methods pass the new root to bind. bind
 * resolves the eleven ids in field order and stops at the first missing one. It builds the object
 * only after every lookup succeeds.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_step_share: the views its screen looks up, named as their ids.
 */
public final class ActivityStepShareBinding implements ViewBinding {
  /**
   * Root from bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView calorieTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private: bind is the only caller, so all eleven view fields are non-null.
   */
  private ActivityStepShareBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull FrameLayout shareLayout,
      @NonNull ImageView ivBg,
      @NonNull ImageView icon,
      @NonNull TextView name,
      @NonNull TextView time,
      @NonNull TextView stepTv,
      @NonNull TextView calorieTv,
      @NonNull TextView distanceTv,
      @NonNull TextView distanceUnit,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.shareLayout = shareLayout;
    this.ivBg = ivBg;
    this.icon = icon;
    this.name = name;
    this.time = time;
    this.stepTv = stepTv;
    this.calorieTv = calorieTv;
    this.distanceTv = distanceTv;
    this.distanceUnit = distanceUnit;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static ActivityStepShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attaching is left to the next step so it happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_step_share, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run below rootView only, so an id used in other layouts, such as icon or time, matches
   * only within this tree.
   */
  @NonNull
  public static ActivityStepShareBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.share_layout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // ivBg is looked up from the root by its own id, not through shareLayout, so it is found
      // wherever it sits.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.calorie_tv;
      TextView calorieTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStepShareBinding((LinearLayout) rootView, mTopBar, shareLayout, ivBg, icon, name, time, stepTv, calorieTv, distanceTv, distanceUnit, recyclerview);
    }
    // Example: everything found except distance_unit leaves id at R.id.distance_unit, which the
    // message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
