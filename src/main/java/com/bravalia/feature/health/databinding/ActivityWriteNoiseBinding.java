/*
 * Wraps R.layout.activity_write_noise, whose root holds a title bar, a SmartRefreshLayout and a
 * RecyclerView. Callers obtain it through inflate, which builds the tree and passes the root to
 * bind, or through bind on an existing tree. bind looks up the three ids in order and throws on
 * the first one that is absent, so a returned binding always holds all three views.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_write_noise: the views its screen looks up, named as their ids.
 */
public final class ActivityWriteNoiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound under the id toolbar but typed as MyTitleBar, so the view with that id must be a
   * MyTitleBar.
   */
  @NonNull
  public final MyTitleBar toolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWriteNoiseBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar toolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The caller adds the returned root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout's own root instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_write_noise, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteNoiseBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Order is toolbar, then smart_refresh_layout, then recycler_view. If both the refresh layout
    // and the list are missing, the error names smart_refresh_layout.
    missingId: {
      id = R.id.toolbar;
      MyTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The search covers every depth below rootView, so recycler_view is found even when it sits
      // inside the refresh layout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityWriteNoiseBinding((LinearLayout) rootView, toolbar, smartRefreshLayout, recyclerView);
    }
    // Runs only after a failed lookup and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
