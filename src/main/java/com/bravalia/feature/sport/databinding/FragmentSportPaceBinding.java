/*
 * Binds the fragment_sport_pace layout: a text view at tv_pace_flag, and three text views for the
 * average title, value and unit. It also holds a LinearLayout at tv_pace_max_layout, three text
 * views for the max title, value and unit, and a RecyclerView at rv_pace, all under a LinearLayout
 * root. bind walks the nine IDs in field order and bails out at the first missing one with a
 * NullPointerException that names it. Otherwise the private constructor receives all nine in that
 * same order. Because seven fields share the TextView type, argument order alone keeps each view
 * on its field.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_pace.
 */
public final class FragmentSportPaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaceFlag;

  @NonNull
  public final TextView tvPaceAvgTitle;

  @NonNull
  public final TextView tvPaceAvg;

  @NonNull
  public final TextView tvPaceAvgUnit;

  /**
   * Typed as LinearLayout, unlike its TextView neighbours. A view of another type at
   * tv_pace_max_layout fails the cast on assignment in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout tvPaceMaxLayout;

  @NonNull
  public final TextView tvPaceMaxTitle;

  @NonNull
  public final TextView tvPaceMax;

  @NonNull
  public final TextView tvPaceMaxUnit;

  @NonNull
  public final RecyclerView rvPace;

  private FragmentSportPaceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaceFlag, @NonNull TextView tvPaceAvgTitle, @NonNull TextView tvPaceAvg, @NonNull TextView tvPaceAvgUnit, @NonNull LinearLayout tvPaceMaxLayout, @NonNull TextView tvPaceMaxTitle, @NonNull TextView tvPaceMax, @NonNull TextView tvPaceMaxUnit, @NonNull RecyclerView rvPace) {
    this.rootView = rootView;
    this.tvPaceFlag = tvPaceFlag;
    this.tvPaceAvgTitle = tvPaceAvgTitle;
    this.tvPaceAvg = tvPaceAvg;
    this.tvPaceAvgUnit = tvPaceAvgUnit;
    this.tvPaceMaxLayout = tvPaceMaxLayout;
    this.tvPaceMaxTitle = tvPaceMaxTitle;
    this.tvPaceMax = tvPaceMax;
    this.tvPaceMaxUnit = tvPaceMaxUnit;
    this.rvPace = rvPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_pace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportPaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_pace_flag;
      TextView tvPaceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFlag == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_title;
      TextView tvPaceAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg;
      TextView tvPaceAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvg == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_unit;
      TextView tvPaceAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgUnit == null) {
        break missingId;
      }

      // Every lookup, including the three max text views after this one, searches from rootView,
      // not from tvPaceMaxLayout. Each is therefore found wherever it sits below the root.
      id = R.id.tv_pace_max_layout;
      LinearLayout tvPaceMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxLayout == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_title;
      TextView tvPaceMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_max;
      TextView tvPaceMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMax == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_unit;
      TextView tvPaceMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxUnit == null) {
        break missingId;
      }

      id = R.id.rv_pace;
      RecyclerView rvPace = ViewBindings.findChildViewById(rootView, id);
      if (rvPace == null) {
        break missingId;
      }

      // Example: tvPaceAvg and tvPaceMax are both TextViews, so swapping them in this argument
      // list would compile and silently bind each field to the other's view.
      return new FragmentSportPaceBinding((LinearLayout) rootView, tvPaceFlag, tvPaceAvgTitle, tvPaceAvg, tvPaceAvgUnit, tvPaceMaxLayout, tvPaceMaxTitle, tvPaceMax, tvPaceMaxUnit, rvPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
