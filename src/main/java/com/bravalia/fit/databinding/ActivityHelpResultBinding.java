/*
 * Gives typed access to the activity_help_result layout: a LinearLayoutCompat root holding a
 * TextView, an ImageView and a MyTitleBar. inflate passes the new view tree to bind. bind checks
 * the three IDs in order, returns a binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;

public final class ActivityHelpResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView issueCode;

  @NonNull
  public final ImageView ivCvFeedback;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Only bind calls this, after all three views have been found.
   */
  private ActivityHelpResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView issueCode, @NonNull ImageView ivCvFeedback, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.issueCode = issueCode;
    this.ivCvFeedback = ivCvFeedback;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root; the caller's attachToParent flag is
    // applied afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are missing; with
      // issue_code absent, the error names issue_code whatever the state of the others.
      id = R.id.issue_code;
      TextView issueCode = ViewBindings.findChildViewById(rootView, id);
      if (issueCode == null) {
        break missingId;
      }

      id = R.id.iv_cv_feedback;
      ImageView ivCvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCvFeedback == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast expects a LinearLayoutCompat root and throws ClassCastException for any other
      // root type.
      return new ActivityHelpResultBinding((LinearLayoutCompat) rootView, issueCode, ivCvFeedback,
          mTopBar);
    }
    // id holds the ID whose lookup failed when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
