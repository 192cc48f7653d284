/*
 * Gives callers typed handles to the title bar, PullToRefreshLayout, RecyclerView and ImageView of
 * R.layout.activity_dial_more_list_layout. inflate produces the view tree and passes its root to
 * bind. bind looks up the four ids in order and throws NullPointerException naming the first
 * missing one; otherwise it wraps them with the LinearLayout root.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bravalia.commonui.MyTitleBar;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_dial_more_list_layout: the views its screen looks up, named as their ids.
 */
public final class ActivityDialMoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * A PullToRefreshLayout from the com.jwenfeng.library.pulltorefresh package. bind only finds it;
   * no refresh listener is attached here.
   */
  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  /**
   * This class sets no adapter or layout manager on it; the caller must supply both before the
   * list shows items.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Its visibility is not touched here. Showing or hiding it against the list content is left to
   * the caller.
   */
  @NonNull
  public final ImageView ivEmptyData;

  private ActivityDialMoreListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView,
      @NonNull ImageView ivEmptyData) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.ivEmptyData = ivEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root rather than parent, then
    // attaches only when asked.
    View root = inflater.inflate(R.layout.activity_dial_more_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialMoreListLayoutBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_pull_to_refresh_layout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      // Reached when all four lookups returned views. The root is cast to LinearLayout only here,
      // after the lookups.
      return new ActivityDialMoreListLayoutBinding((LinearLayout) rootView, mTopBar, mPullToRefreshLayout, mRecyclerView, ivEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
