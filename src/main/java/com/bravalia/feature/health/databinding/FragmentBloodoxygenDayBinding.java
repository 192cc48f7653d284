/*
 * Wraps the fragment_bloodoxygen_day layout in one object holding its root LinearLayout and ten
 * child views. It uses the same ids, types and lookup order as FragmentBloodoxygenBinding except
 * for the chart, which here is an IndicatorLineChart under id mNormalLineChart. Both inflate
 * overloads lead to bind, which builds the object only when every id is found and otherwise throws
 * a NullPointerException naming the first missing one.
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
 * Binds R.layout.fragment_bloodoxygen_day: the views its screen looks up, named as their ids.
 */
public final class FragmentBloodoxygenDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final IndicatorLineChart mNormalLineChart;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvAvg;

  private FragmentBloodoxygenDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout,
      @NonNull ImageView ivLast,
      @NonNull TextView tvDay,
      @NonNull ImageView ivRight,
      @NonNull TextView tvValue,
      @NonNull TextView tvTime,
      @NonNull IndicatorLineChart mNormalLineChart,
      @NonNull TextView tvMax,
      @NonNull TextView tvMin,
      @NonNull TextView tvAvg) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivLast = ivLast;
    this.tvDay = tvDay;
    this.ivRight = ivRight;
    this.tvValue = tvValue;
    this.tvTime = tvTime;
    this.mNormalLineChart = mNormalLineChart;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvAvg = tvAvg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodoxygenDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams from a container and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodoxygenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root for bind. parent, if any,
    // only shapes LayoutParams, and addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_bloodoxygen_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodoxygenDayBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Example: with mNormalLineChart missing, the six earlier lookups succeed, id holds
    // R.id.mNormalLineChart at the break, tv_max, tv_min and tv_avg are never searched, and the
    // message names mNormalLineChart.
    missingId: {
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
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

      id = R.id.mNormalLineChart;
      // If the view under this id is not an IndicatorLineChart, the assignment throws
      // ClassCastException rather than the missing-view error.
      IndicatorLineChart mNormalLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalLineChart == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      // Argument order must match the constructor; several TextViews share a type, so a swap would
      // compile silently. The root must be a LinearLayout or the cast throws.
      return new FragmentBloodoxygenDayBinding((LinearLayout) rootView, shareLayout, ivLast, tvDay, ivRight, tvValue, tvTime, mNormalLineChart, tvMax, tvMin, tvAvg);
    }
    // Reached only by a break, so id is the failing id; getResourceName gives it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
