/*
 * Binds the activity_sport_list layout: a LinearLayout root holding a title, a tab bar with back
 * and type-select images, a SmartRefreshLayout around a RecyclerView, and a no-data layout.
 * Callers go through either inflate overload, which hands the inflated root to bind. bind looks up
 * the seven children in a fixed order and returns the holder only if every one is present.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_sport_list.
 */
public final class ActivitySportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView typeSelectIv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySportListBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RelativeLayout tabLayout, @NonNull ImageView backImg, @NonNull ImageView typeSelectIv, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout noDataLayout) {
    this.rootView = rootView;
    this.title = title;
    this.tabLayout = tabLayout;
    this.backImg = backImg;
    this.typeSelectIv = typeSelectIv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break fires it still names the view that was not
    // found.
    int id;
    // Lookups run top to bottom and stop at the first miss: if both title and recycler_view were
    // absent, only title would be reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.type_select_iv;
      ImageView typeSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectIv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout; it
      // runs only after all seven lookups succeed.
      return new ActivitySportListBinding((LinearLayout) rootView, title, tabLayout, backImg, typeSelectIv, smartRefreshLayout, recyclerView, noDataLayout);
    }
    // Example: with no_data_layout missing, the message is the prefix followed by the name in
    // package:id/no_data_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
