/*
 * Binds the activity_help_log_collect_result layout to typed fields: a ConstraintLayout root, a
 * CircleProgressBar, an AppCompatImageView, a MyTitleBar and five TextViews. inflate builds the
 * view tree and passes its root to bind. bind resolves all eight IDs in a fixed order before
 * calling the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first one missing in that order, so each public field is non-null once an instance
 * exists.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.progress.CircleProgressBar;
import com.bravalia.fit.R;

public final class ActivityHelpLogCollectResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed to match the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgressVal;

  @NonNull
  public final TextView tvRecollection;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind with eight views that were each checked for null.
   */
  private ActivityHelpLogCollectResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgress, @NonNull AppCompatImageView ivFail,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tvHint, @NonNull TextView tvProgressVal,
      @NonNull TextView tvRecollection, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivFail = ivFail;
    this.mTopBar = mTopBar;
    this.tvHint = tvHint;
    this.tvProgressVal = tvProgressVal;
    this.tvRecollection = tvRecollection;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root itself; attaching to parent is
    // handled separately below.
    View root = inflater.inflate(R.layout.activity_help_log_collect_result, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView raises a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The eight lookups follow this order, and the first null ends the block; for example, if
      // both tv_skip and tv_title are absent, the break happens at tv_skip and the message names
      // tv_skip only.
      id = R.id.circleProgress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_val;
      TextView tvProgressVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVal == null) {
        break missingId;
      }

      id = R.id.tv_recollection;
      TextView tvRecollection = ViewBindings.findChildViewById(rootView, id);
      if (tvRecollection == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root passed in to be a ConstraintLayout; any other type throws
      // ClassCastException here after all lookups succeed.
      return new ActivityHelpLogCollectResultBinding((ConstraintLayout) rootView, circleProgress,
          ivFail, mTopBar, tvHint, tvProgressVal, tvRecollection, tvSkip, tvTitle);
    }
    // Runs only after a break, with id still set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
