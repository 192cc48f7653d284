/*
 * Wraps layout item_holder_home_columnar: a LinearLayout root with an icon ImageView, a
 * BaseBarChart and three TextViews for tip, title and value. Both inflate overloads inflate the
 * layout and pass it to bind. bind looks up the five children by id in a fixed order and either
 * builds the instance or throws a NullPointerException naming the first id it could not find.
 */
package com.bravalia.fit.databinding;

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

import com.bravalia.commonui.chart.BaseBarChart;
import com.bravalia.fit.R;

public final class ItemHolderHomeColumnarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BaseBarChart mBarChart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemHolderHomeColumnarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull BaseBarChart mBarChart,
      @NonNull TextView tvTip,
      @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mBarChart = mBarChart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderHomeColumnarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderHomeColumnarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted while attachToParent is false; the root then gets no layout params
    // from a parent.
    View root = inflater.inflate(R.layout.item_holder_home_columnar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderHomeColumnarBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any of the five lookups jump straight to the error path, with id left on the
    // view that failed.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.m_bar_chart;
      // The result is typed as BaseBarChart by this assignment; a view with this id but an
      // unrelated type would fail with ClassCastException here.
      BaseBarChart mBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mBarChart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemHolderHomeColumnarBinding((LinearLayout) rootView, ivIcon, mBarChart, tvTip, tvTitle, tvValue);
    }
    // Example: iv_icon and m_bar_chart are found but tv_tip is absent; tv_title and tv_value are
    // then never checked, and the message names tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
