/*
 * Wraps the fragment_blood_pressure layout in one object holding its root LinearLayout and
 * fourteen named children, two of which are stored as LayoutHealthCardBinding objects rather than
 * as views. The one-argument inflate calls the three-argument one, which inflates and then calls
 * bind; bind can also be given a view inflated elsewhere. bind looks the children up by id in
 * declaration order and constructs the object only after every lookup has returned a view, so a
 * caller never sees a partly filled binding. The first missing id ends the whole call with a
 * NullPointerException.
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

import com.bravalia.commonui.chart.IndicatorLineChart;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.fragment_blood_pressure: the views its screen looks up, named as their ids.
 */
public final class FragmentBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvBpValue;

  @NonNull
  public final TextView tvBpValueType;

  @NonNull
  public final View viewValueDivider;

  @NonNull
  public final TextView tvBpType;

  @NonNull
  public final TextView tvPulseValue;

  @NonNull
  public final TextView tvPulseType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final IndicatorLineChart chartView;

  /**
   * Holds what LayoutHealthCardBinding.bind returned for the card_bg_range view, not that view
   * itself; cardBgAvg below is filled the same way from card_bg_avg.
   */
  @NonNull
  public final LayoutHealthCardBinding cardBgRange;

  @NonNull
  public final LayoutHealthCardBinding cardBgAvg;

  private FragmentBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvTitleDate,
      @NonNull ImageView ivRight,
      @NonNull TextView tvBpValue,
      @NonNull TextView tvBpValueType,
      @NonNull View viewValueDivider,
      @NonNull TextView tvBpType,
      @NonNull TextView tvPulseValue,
      @NonNull TextView tvPulseType,
      @NonNull TextView tvTime,
      @NonNull IndicatorLineChart chartView,
      @NonNull LayoutHealthCardBinding cardBgRange,
      @NonNull LayoutHealthCardBinding cardBgAvg) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivLeft = ivLeft;
    this.tvTitleDate = tvTitleDate;
    this.ivRight = ivRight;
    this.tvBpValue = tvBpValue;
    this.tvBpValueType = tvBpValueType;
    this.viewValueDivider = viewValueDivider;
    this.tvBpType = tvBpType;
    this.tvPulseValue = tvPulseValue;
    this.tvPulseType = tvPulseType;
    this.tvTime = tvTime;
    this.chartView = chartView;
    this.cardBgRange = cardBgRange;
    this.cardBgAvg = cardBgAvg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the layout's root are dropped and the root is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than parent,
    // and that root is what bind must receive. parent still supplies LayoutParams, and attaching
    // is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Example: if every view up to tv_pulse_type exists but tv_time does not, id holds
    // R.id.tv_time at the break, chart_view and both cards are never searched for, and the message
    // names tv_time.
    missingId: {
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

      id = R.id.tv_bp_value;
      TextView tvBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValue == null) {
        break missingId;
      }

      id = R.id.tv_bp_value_type;
      TextView tvBpValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValueType == null) {
        break missingId;
      }

      id = R.id.view_value_divider;
      View viewValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewValueDivider == null) {
        break missingId;
      }

      id = R.id.tv_bp_type;
      TextView tvBpType = ViewBindings.findChildViewById(rootView, id);
      if (tvBpType == null) {
        break missingId;
      }

      id = R.id.tv_pulse_value;
      TextView tvPulseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseValue == null) {
        break missingId;
      }

      id = R.id.tv_pulse_type;
      TextView tvPulseType = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.chart_view;
      // findChildViewById returns whatever view carries this id; if that view is not an
      // IndicatorLineChart, assigning it here throws ClassCastException instead of the
      // missing-view error.
      IndicatorLineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.card_bg_range;
      // Found as a plain View because only its binding is kept; a null result breaks out before
      // LayoutHealthCardBinding.bind is called, so the error still names card_bg_range.
      View cardBgRangeView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgRangeView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardBgRange = LayoutHealthCardBinding.bind(cardBgRangeView);

      id = R.id.card_bg_avg;
      View cardBgAvgView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAvgView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardBgAvg = LayoutHealthCardBinding.bind(cardBgAvgView);

      // Arguments must follow the constructor's parameter order; many share the TextView type, so
      // a swap would still compile and put values in the wrong views. The cast requires a
      // LinearLayout root.
      return new FragmentBloodPressureBinding((LinearLayout) rootView, shareLayout, ivLeft, tvTitleDate, ivRight, tvBpValue, tvBpValueType, viewValueDivider, tvBpType, tvPulseValue, tvPulseType, tvTime, chartView, cardBgRange, cardBgAvg);
    }
    // Reached only through a break, when id holds the id that failed. getResourceName turns it
    // into package:type/entry form, so the message is the fixed prefix followed by, for example,
    // the package and :id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
