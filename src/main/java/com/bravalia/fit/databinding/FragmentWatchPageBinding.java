/*
 * Wraps layout fragment_watch_page: a LinearLayout root with a notify view, a SwipeRefreshLayout,
 * a RecyclerView and an included sub-layout that is exposed as its own LayoutSportBinding. bind
 * finds each of these by id in a fixed order and binds the included view before checking the rest.
 * It throws a NullPointerException naming the first missing id.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.CommonNotifyView;
import com.bravalia.fit.R;

public final class FragmentWatchPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the included view itself is reached through
   * llSport.getRoot().
   */
  @NonNull
  public final LayoutSportBinding llSport;

  @NonNull
  public final CommonNotifyView notifyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvData;

  private FragmentWatchPageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSportBinding llSport,
      @NonNull CommonNotifyView notifyView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.llSport = llSport;
    this.notifyView = notifyView;
    this.refreshLayout = refreshLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_sport;
      // Fetched as a plain View and then wrapped by LayoutSportBinding.bind below.
      View llSport_ = ViewBindings.findChildViewById(rootView, id);
      if (llSport_ == null) {
        break missingId;
      }
      // Runs before notify_view and the others are checked, so an exception from the nested bind
      // propagates out of this method first, even if a later id is also missing.
      LayoutSportBinding binding_llSport = LayoutSportBinding.bind(llSport_);

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FragmentWatchPageBinding((LinearLayout) rootView, binding_llSport, notifyView, refreshLayout, rvData);
    }
    // Example: with ll_sport, notify_view and refresh_layout present but rv_data absent, id still
    // holds R.id.rv_data and the message ends with id/rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
