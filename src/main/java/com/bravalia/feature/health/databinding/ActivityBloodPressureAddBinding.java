/*
 * Holds typed references to the views of the blood pressure entry layout, filled once by bind
 * after inflate or on an existing view. The layout has three TextView and ScaleView pairs for the
 * high, low and pulse values. It also has two pulse image containers, date and time rows with
 * their texts, and a save text. bind checks the fifteen ids in field order, and the instance
 * exists only when every one of them was found.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binds R.layout.activity_blood_pressure_add: the views its screen looks up, named as their ids.
 */
public final class ActivityBloodPressureAddBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot only, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvValueHigh;

  /**
   * ScaleView comes from this module's view package. findChildViewById infers its type from this
   * variable, so a view of another class under scaleViewHigh fails with a ClassCastException when
   * assigned.
   */
  @NonNull
  public final ScaleView scaleViewHigh;

  @NonNull
  public final TextView tvValueLow;

  @NonNull
  public final ScaleView scaleViewLow;

  /**
   * layoutImgPulse and pulseLayout are separate LinearLayouts with their own ids, and bind
   * requires both.
   */
  @NonNull
  public final LinearLayout layoutImgPulse;

  @NonNull
  public final ImageView imgPulse;

  @NonNull
  public final LinearLayout pulseLayout;

  @NonNull
  public final TextView tvValuePulse;

  @NonNull
  public final ScaleView scaleViewPulse;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Private: bind is the only caller and passes each view only after it was found, so no field is
   * ever null.
   */
  private ActivityBloodPressureAddBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull TextView tvValueHigh,
      @NonNull ScaleView scaleViewHigh,
      @NonNull TextView tvValueLow,
      @NonNull ScaleView scaleViewLow,
      @NonNull LinearLayout layoutImgPulse,
      @NonNull ImageView imgPulse,
      @NonNull LinearLayout pulseLayout,
      @NonNull TextView tvValuePulse,
      @NonNull ScaleView scaleViewPulse,
      @NonNull LinearLayout llDate,
      @NonNull TextView tvDate,
      @NonNull LinearLayout llTime,
      @NonNull TextView tvTime,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvValueHigh = tvValueHigh;
    this.scaleViewHigh = scaleViewHigh;
    this.tvValueLow = tvValueLow;
    this.scaleViewLow = scaleViewLow;
    this.layoutImgPulse = layoutImgPulse;
    this.imgPulse = imgPulse;
    this.pulseLayout = pulseLayout;
    this.tvValuePulse = tvValuePulse;
    this.scaleViewPulse = scaleViewPulse;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, then added by hand when asked, so bind gets the
    // layout root rather than the parent. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_blood_pressure_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureAddBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Lookups run through the root's descendants, not the root itself, in the order of the fields.
    // If both tv_date and tv_save are absent, only tv_date is reported, because the first break
    // ends the block.
    missingId: {
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_value_high;
      TextView tvValueHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHigh == null) {
        break missingId;
      }

      id = R.id.scaleViewHigh;
      ScaleView scaleViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewHigh == null) {
        break missingId;
      }

      id = R.id.tv_value_low;
      TextView tvValueLow = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLow == null) {
        break missingId;
      }

      id = R.id.scaleViewLow;
      ScaleView scaleViewLow = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewLow == null) {
        break missingId;
      }

      id = R.id.layout_img_pulse;
      LinearLayout layoutImgPulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPulse == null) {
        break missingId;
      }

      id = R.id.img_pulse;
      ImageView imgPulse = ViewBindings.findChildViewById(rootView, id);
      if (imgPulse == null) {
        break missingId;
      }

      id = R.id.pulse_layout;
      LinearLayout pulseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayout == null) {
        break missingId;
      }

      id = R.id.tv_value_pulse;
      TextView tvValuePulse = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePulse == null) {
        break missingId;
      }

      id = R.id.scaleViewPulse;
      ScaleView scaleViewPulse = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewPulse == null) {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, or this throws
      // a ClassCastException.
      return new ActivityBloodPressureAddBinding((LinearLayout) rootView, titleBar, tvValueHigh, scaleViewHigh, tvValueLow, scaleViewLow, layoutImgPulse, imgPulse, pulseLayout, tvValuePulse, scaleViewPulse, llDate, tvDate, llTime, tvTime, tvSave);
    }
    // id still holds the value set just before the failed lookup. The message ends with its full
    // resource name, e.g. one ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
