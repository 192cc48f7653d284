/*
 * Gives activity code its four child views of activity_my_feedback_layout through final fields
 * instead of findViewById calls. Both inflate overloads build the tree and then call bind. bind
 * requires mTopBar, noDataLayout, recyclerview and smartRefreshLayout, checked in that order, and
 * reports the first one missing by its resource name. getRoot returns the LinearLayoutCompat root.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_my_feedback_layout with a LinearLayoutCompat root: the title bar, the empty-state
 * layout and the refreshable record list.
 */
public final class ActivityMyFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Always non-null after bind, like the list, so code changing the visibility of either needs no
   * null checks.
   */
  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Found by its own id independently of recyclerview, so bind succeeds whatever the nesting
   * between the two, as long as both ids are present under the root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityMyFeedbackLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull LinearLayoutCompat noDataLayout,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.noDataLayout = noDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree stays detached and its root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.activity_my_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: a failed lookup jumps past the return to the error code that follows the
    // block.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayoutCompat root.
      return new ActivityMyFeedbackLayoutBinding((LinearLayoutCompat) rootView, mTopBar,
          noDataLayout, recyclerview, smartRefreshLayout);
    }
    // Example: with mTopBar present but noDataLayout absent, id holds R.id.noDataLayout and the
    // message ends with id/noDataLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
