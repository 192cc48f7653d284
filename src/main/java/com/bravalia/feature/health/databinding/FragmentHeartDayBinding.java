/*
 * Wraps the fragment_heart_day layout in one object holding its root LinearLayout, six child
 * views, and three LayoutHealthCardBinding objects built from the card_heart_range,
 * card_heart_high and card_heart_low views. It has no share_layout field or lookup, so bind starts
 * at iv_left. Both inflate overloads end in bind, which builds the object only after all nine ids
 * are found and otherwise throws a NullPointerException naming the first missing one.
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
 * Binds R.layout.fragment_heart_day: the views its screen looks up, named as their ids.
 */
public final class FragmentHeartDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final IndicatorLineChart chartView;

  /**
   * Holds the binding LayoutHealthCardBinding.bind made for card_heart_range, not the view itself;
   * cardHeartHigh and cardHeartLow are filled the same way from their own ids.
   */
  @NonNull
  public final LayoutHealthCardBinding cardHeartRange;

  @NonNull
  public final LayoutHealthCardBinding cardHeartHigh;

  @NonNull
  public final LayoutHealthCardBinding cardHeartLow;

  private FragmentHeartDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvDay,
      @NonNull ImageView ivRight,
      @NonNull TextView tvValue,
      @NonNull TextView tvTime,
      @NonNull IndicatorLineChart chartView,
      @NonNull LayoutHealthCardBinding cardHeartRange,
      @NonNull LayoutHealthCardBinding cardHeartHigh,
      @NonNull LayoutHealthCardBinding cardHeartLow) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvDay = tvDay;
    this.ivRight = ivRight;
    this.tvValue = tvValue;
    this.tvTime = tvTime;
    this.chartView = chartView;
    this.cardHeartRange = cardHeartRange;
    this.cardHeartHigh = cardHeartHigh;
    this.cardHeartLow = cardHeartLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind needs. addView
    // attaches it afterwards and throws a NullPointerException if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.fragment_heart_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartDayBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Example: if card_heart_high is missing, the six views and the range card are found, id holds
    // R.id.card_heart_high at the break, card_heart_low is never searched, and the message names
    // card_heart_high.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.chart_view;
      IndicatorLineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.card_heart_range;
      // Each card is found as a plain View and null-checked first, so a missing card reports its
      // own id before LayoutHealthCardBinding.bind is reached.
      View cardHeartRangeView = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartRangeView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardHeartRange = LayoutHealthCardBinding.bind(cardHeartRangeView);

      id = R.id.card_heart_high;
      View cardHeartHighView = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartHighView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardHeartHigh = LayoutHealthCardBinding.bind(cardHeartHighView);

      id = R.id.card_heart_low;
      View cardHeartLowView = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartLowView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardHeartLow = LayoutHealthCardBinding.bind(cardHeartLowView);

      // Three arguments share the LayoutHealthCardBinding type, so their order against the
      // constructor decides which card is range, high or low; a swap still compiles. A root that
      // is not a LinearLayout throws ClassCastException at the cast.
      return new FragmentHeartDayBinding((LinearLayout) rootView, ivLeft, tvDay, ivRight, tvValue, tvTime, chartView, cardHeartRange, cardHeartHigh, cardHeartLow);
    }
    // id holds the failing id here; getResourceName renders it as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
