/*
 * Holds the views of the body data page's layout. inflate builds the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * all ten are found. The root is cast to LinearLayout, and a missing child ends binding with a
 * NullPointerException that names the resource of the id that failed.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

/**
 * Holds the views of activity_mydata. bind() fills every field or throws, so none is ever null.
 */
public final class ActivityMydataBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvDistanceNum;

  @NonNull
  public final TextView tvCaloriesNum;

  @NonNull
  public final TextView tvHeartRateNum;

  @NonNull
  public final TextView tvBloodPressureNum;

  @NonNull
  public final TextView tvBloodOxygenNum;

  @NonNull
  public final TextView tvFatigue;

  @NonNull
  public final TextView tvSleepNum;

  @NonNull
  public final TextView tvWeightNum;

  /**
   * Private, so instances come only from bind, after it has checked every argument.
   */
  private ActivityMydataBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar, @NonNull TextView tvStepNum, @NonNull TextView tvDistanceNum, @NonNull TextView tvCaloriesNum, @NonNull TextView tvHeartRateNum, @NonNull TextView tvBloodPressureNum, @NonNull TextView tvBloodOxygenNum, @NonNull TextView tvFatigue, @NonNull TextView tvSleepNum, @NonNull TextView tvWeightNum) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvStepNum = tvStepNum;
    this.tvDistanceNum = tvDistanceNum;
    this.tvCaloriesNum = tvCaloriesNum;
    this.tvHeartRateNum = tvHeartRateNum;
    this.tvBloodPressureNum = tvBloodPressureNum;
    this.tvBloodOxygenNum = tvBloodOxygenNum;
    this.tvFatigue = tvFatigue;
    this.tvSleepNum = tvSleepNum;
    this.tvWeightNum = tvWeightNum;
  }

  /**
   * Returns the same LinearLayout the constructor received, ready for setContentView or for adding
   * to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind must receive; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_mydata, parent, false);
    // With attachToParent true a null parent throws here, so a parent must be passed whenever
    // attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the id that failed; the order
      // of these steps decides which missing view is reported when several are absent.
      id = R.id.mTopBar;
      // findChildViewById searches the root's descendants, not the root view itself.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_step_num;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_distance_num;
      TextView tvDistanceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceNum == null) {
        break missingId;
      }

      id = R.id.tv_calories_num;
      TextView tvCaloriesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesNum == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_num;
      TextView tvHeartRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateNum == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_num;
      TextView tvBloodPressureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureNum == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_num;
      TextView tvBloodOxygenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenNum == null) {
        break missingId;
      }

      id = R.id.tv_fatigue;
      TextView tvFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvFatigue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_num;
      TextView tvSleepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepNum == null) {
        break missingId;
      }

      id = R.id.tv_weight_num;
      TextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityMydataBinding((LinearLayout) rootView, mTopBar, tvStepNum, tvDistanceNum, tvCaloriesNum, tvHeartRateNum, tvBloodPressureNum, tvBloodOxygenNum, tvFatigue, tvSleepNum, tvWeightNum);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable name of the
    // form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
