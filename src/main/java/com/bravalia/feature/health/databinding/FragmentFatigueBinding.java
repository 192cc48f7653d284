/*
 * Wraps the fragment_fatigue layout in one object holding its root LinearLayout, eight child
 * views, and two LayoutHealthCardBinding objects built from the card_fatigue_range and
 * card_fatigue_avg views. Both inflate overloads inflate without attaching, optionally add the
 * root to the parent, then call bind, which looks up the ten ids in declaration order. The object
 * is constructed only after every lookup has found a view. The first missing id ends bind with a
 * NullPointerException naming it, and any card after that id is never bound.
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

import com.bravalia.commonui.chart.IndicatorBarChart;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.fragment_fatigue: the views its screen looks up, named as their ids.
 */
public final class FragmentFatigueBinding implements ViewBinding {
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
  public final TextView tvValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTime;

  /**
   * Shares the chart_view id with FragmentBloodPressureBinding but is typed IndicatorBarChart, so
   * a view of another type under that id in fragment_fatigue throws ClassCastException in bind.
   */
  @NonNull
  public final IndicatorBarChart chartView;

  /**
   * Holds the binding LayoutHealthCardBinding.bind made for the card_fatigue_range view, not that
   * view itself; cardFatigueAvg is filled the same way.
   */
  @NonNull
  public final LayoutHealthCardBinding cardFatigueRange;

  @NonNull
  public final LayoutHealthCardBinding cardFatigueAvg;

  private FragmentFatigueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvTitleDate,
      @NonNull ImageView ivRight,
      @NonNull TextView tvValue,
      @NonNull TextView tvLevel,
      @NonNull TextView tvTime,
      @NonNull IndicatorBarChart chartView,
      @NonNull LayoutHealthCardBinding cardFatigueRange,
      @NonNull LayoutHealthCardBinding cardFatigueAvg) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivLeft = ivLeft;
    this.tvTitleDate = tvTitleDate;
    this.ivRight = ivRight;
    this.tvValue = tvValue;
    this.tvLevel = tvLevel;
    this.tvTime = tvTime;
    this.chartView = chartView;
    this.cardFatigueRange = cardFatigueRange;
    this.cardFatigueAvg = cardFatigueAvg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFatigueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFatigueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root for bind. addView below
    // attaches it, and throws a NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_fatigue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFatigueBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Example: if card_fatigue_range is missing, the eight plain views are found first, id holds
    // R.id.card_fatigue_range at the break, card_fatigue_avg is never searched, and the message
    // names card_fatigue_range.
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

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.chart_view;
      IndicatorBarChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.card_fatigue_range;
      // Looked up as a plain View and null-checked before LayoutHealthCardBinding.bind sees it, so
      // a missing card reports its own id.
      View cardFatigueRangeView = ViewBindings.findChildViewById(rootView, id);
      if (cardFatigueRangeView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardFatigueRange = LayoutHealthCardBinding.bind(cardFatigueRangeView);

      id = R.id.card_fatigue_avg;
      View cardFatigueAvgView = ViewBindings.findChildViewById(rootView, id);
      if (cardFatigueAvgView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardFatigueAvg = LayoutHealthCardBinding.bind(cardFatigueAvgView);

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentFatigueBinding((LinearLayout) rootView, shareLayout, ivLeft, tvTitleDate, ivRight, tvValue, tvLevel, tvTime, chartView, cardFatigueRange, cardFatigueAvg);
    }
    // id still holds the failing id; getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
