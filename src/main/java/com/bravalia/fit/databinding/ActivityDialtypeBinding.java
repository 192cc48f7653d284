/*
 * Binds activity_dialtype: a RelativeLayout root with an ImageView, a PullToRefreshLayout, a
 * RecyclerView and a MyTitleBar. inflate hands the tree to bind, which looks up ivEmptyData,
 * mPullToRefreshLayout, mRecyclerView and mTopBar in that order and builds the binding only if all
 * four are found. Otherwise it throws with the resource name of the first absent id, so a layout
 * missing several of them reports only the earliest.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public final class ActivityDialtypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityDialtypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, leaving the view unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag is applied below with addView, so the
    // return value is always the inflated root.
    View root = inflater.inflate(R.layout.activity_dialtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialtypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEmptyData;
      // findChildViewById returns null rather than throwing when the id is absent, which lets each
      // step branch to the shared error path.
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching their @NonNull fields.
      return new ActivityDialtypeBinding((RelativeLayout) rootView, ivEmptyData, mPullToRefreshLayout,
          mRecyclerView, mTopBar);
    }
    // For example, a layout that has mRecyclerView but no ivEmptyData stops at the first lookup,
    // and the message names ":id/ivEmptyData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
