/*
 * Binds the fragment_dial_market_home layout, holding its LinearLayout root and two RecyclerViews,
 * rvCategory and rvDial. Every instance comes from bind, reached directly or through inflate, and
 * only after both lookups succeed.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.fragment_dial_market_home: the views its screen looks up, named as their ids.
 */
public final class FragmentDialMarketHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDial;

  private FragmentDialMarketHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvDial) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvDial = rvDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialMarketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialMarketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dial_market_home, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialMarketHomeBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.rv_category;
      // rv_category is checked before rv_dial, so when both are absent the error names
      // rv_category.
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      // A view with id rv_dial that is not a RecyclerView fails this assignment with
      // ClassCastException.
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookups, so a missing view is reported before a wrong
      // root type.
      return new FragmentDialMarketHomeBinding((LinearLayout) rootView, rvCategory, rvDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
