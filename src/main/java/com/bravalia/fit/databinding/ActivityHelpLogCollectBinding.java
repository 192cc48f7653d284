/*
 * Holds typed references to the activity_help_log_collect layout: a ConstraintLayout root with an
 * ImageView, a MyTitleBar and four TextViews. inflate creates the view tree and hands it to bind.
 * bind verifies each child ID in turn and constructs the binding only when all six exist. The
 * first missing child triggers a NullPointerException with that ID's resource name, so no partly
 * filled instance is ever returned.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;

public final class ActivityHelpLogCollectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the type must match the layout's actual root element because
   * bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icHelpLog;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFeedbackQuestions;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes six views already checked for null.
   */
  private ActivityHelpLogCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icHelpLog, @NonNull MyTitleBar mTopBar, @NonNull TextView tvAgree,
      @NonNull TextView tvFeedbackQuestions, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icHelpLog = icHelpLog;
    this.mTopBar = mTopBar;
    this.tvAgree = tvAgree;
    this.tvFeedbackQuestions = tvFeedbackQuestions;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpLogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpLogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root; passing true would make inflate
    // return the parent instead, which bind could not cast.
    View root = inflater.inflate(R.layout.activity_help_log_collect, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpLogCollectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it on the failing view; for
      // example, if tv_hint is missing, the first three views are found, the break happens with id
      // equal to R.id.tv_hint, and the error names tv_hint.
      id = R.id.ic_help_log;
      ImageView icHelpLog = ViewBindings.findChildViewById(rootView, id);
      if (icHelpLog == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_feedback_questions;
      TextView tvFeedbackQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestions == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new ActivityHelpLogCollectBinding((ConstraintLayout) rootView, icHelpLog, mTopBar,
          tvAgree, tvFeedbackQuestions, tvHint, tvTitle);
    }
    // Reached only by a break out of the labelled block; the resource name makes the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
