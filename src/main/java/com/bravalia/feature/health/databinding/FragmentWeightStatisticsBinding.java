/*
 * Wraps the fragment_weight_statistics layout so its screen reaches thirteen views as typed
 * fields. inflate builds the tree and hands its root to bind, and bind can also be called on an
 * existing tree. bind looks each id up below the root in a fixed order and wraps four card ids in
 * LayoutHealthCardBinding instances. It stops at the first id not found, throwing a
 * NullPointerException with that resource's name. The chart is bound as an IndicatorLineChart
 * under the id chart_view. The root must be a LinearLayout for the final cast.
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
 * Binds R.layout.fragment_weight_statistics: the views its screen looks up, named as their ids.
 */
public final class FragmentWeightStatisticsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers treat the whole tree as one view.
   */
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
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed IndicatorLineChart; the same id name in other layouts may hold a different chart type,
   * because each binding reads only its own layout.
   */
  @NonNull
  public final IndicatorLineChart chartView;

  /**
   * Each card field is its own LayoutHealthCardBinding over a different included view, so writing
   * into one card's views leaves the other three unchanged.
   */
  @NonNull
  public final LayoutHealthCardBinding cardWeightAvg;

  @NonNull
  public final LayoutHealthCardBinding cardBmiAvg;

  /**
   * tv_time_range is looked up between the two average cards and the two change cards, so its
   * place in the order decides when it is reported as missing.
   */
  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final LayoutHealthCardBinding cardChangeWeight;

  @NonNull
  public final LayoutHealthCardBinding cardChangeBmi;

  /**
   * Private; bind passes arguments by position and four of them share the LayoutHealthCardBinding
   * type, so this order must match the call exactly or cards land in the wrong fields.
   */
  private FragmentWeightStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvTitleDate,
      @NonNull ImageView ivRight,
      @NonNull TextView tvWeightValue,
      @NonNull TextView tvWeightUnit,
      @NonNull TextView tvTime,
      @NonNull IndicatorLineChart chartView,
      @NonNull LayoutHealthCardBinding cardWeightAvg,
      @NonNull LayoutHealthCardBinding cardBmiAvg,
      @NonNull TextView tvTimeRange,
      @NonNull LayoutHealthCardBinding cardChangeWeight,
      @NonNull LayoutHealthCardBinding cardChangeBmi) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivLeft = ivLeft;
    this.tvTitleDate = tvTitleDate;
    this.ivRight = ivRight;
    this.tvWeightValue = tvWeightValue;
    this.tvWeightUnit = tvWeightUnit;
    this.tvTime = tvTime;
    this.chartView = chartView;
    this.cardWeightAvg = cardWeightAvg;
    this.cardBmiAvg = cardBmiAvg;
    this.tvTimeRange = tvTimeRange;
    this.cardChangeWeight = cardChangeWeight;
    this.cardChangeBmi = cardChangeBmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false in every case so bind gets the layout's own root; a given parent only
    // supplies layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_weight_statistics, parent, false);
    // Requires a non-null parent when the flag is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightStatisticsBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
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

      id = R.id.card_weight_avg;
      // Cards are found as plain View and passed to LayoutHealthCardBinding.bind; any error thrown
      // there is not caught here and reaches the caller unchanged.
      View cardWeightAvgView = ViewBindings.findChildViewById(rootView, id);
      if (cardWeightAvgView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardWeightAvg = LayoutHealthCardBinding.bind(cardWeightAvgView);

      id = R.id.card_bmi_avg;
      View cardBmiAvgView = ViewBindings.findChildViewById(rootView, id);
      if (cardBmiAvgView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardBmiAvg = LayoutHealthCardBinding.bind(cardBmiAvgView);

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.card_change_weight;
      View cardChangeWeightView = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeWeightView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardChangeWeight = LayoutHealthCardBinding.bind(cardChangeWeightView);

      id = R.id.card_change_bmi;
      View cardChangeBmiView = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeBmiView == null) {
        break missingId;
      }
      LayoutHealthCardBinding cardChangeBmi = LayoutHealthCardBinding.bind(cardChangeBmiView);

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new FragmentWeightStatisticsBinding((LinearLayout) rootView, shareLayout, ivLeft, tvTitleDate, ivRight, tvWeightValue, tvWeightUnit, tvTime, chartView, cardWeightAvg, cardBmiAvg, tvTimeRange, cardChangeWeight, cardChangeBmi);
    }
    // id is whatever was set just before the failed lookup; e.g. if both cards before it are found
    // but tv_time_range is absent, the message names tv_time_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
