/*
 * Binds the views of the item_holder_sport layout: a map card with its frame, an icon, an
 * MPAndroidChart LineChart and four text views. inflate builds the layout and passes its root to
 * bind, which looks up eight ids in a fixed order and stops at the first that is absent. A binding
 * is returned only when all eight views are found, so every public field is non-null once the
 * object exists. getRoot gives the root as a LinearLayout.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.bravalia.fit.R;

public final class ItemHolderSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMapContainer;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final ImageView ivHolderIcon;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  private ItemHolderSportBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardMapContainer,
      @NonNull FrameLayout flMapContainer,
      @NonNull ImageView ivHolderIcon,
      @NonNull LineChart mLineChart,
      @NonNull TextView tvTip,
      @NonNull TextView tvTip1,
      @NonNull TextView tvTitle,
      @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.cardMapContainer = cardMapContainer;
    this.flMapContainer = flMapContainer;
    this.ivHolderIcon = ivHolderIcon;
    this.mLineChart = mLineChart;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, while parent, when
    // given, still sets its layout params; addView below attaches it. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_holder_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the missing view. For example, if m_line_chart is absent, the first three lookups
    // succeed and the error names m_line_chart.
    missingId: {
      id = R.id.card_map_container;
      CardView cardMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.iv_holder_icon;
      ImageView ivHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderIcon == null) {
        break missingId;
      }

      id = R.id.m_line_chart;
      LineChart mLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHolderSportBinding((LinearLayout) rootView, cardMapContainer, flMapContainer, ivHolderIcon, mLineChart, tvTip, tvTip1, tvTitle, tvValue1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
