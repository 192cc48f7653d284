/*
 * Binds the two text views of the dialog_meet_err layout under a ConstraintLayout root. inflate
 * builds the tree and passes the root to bind. bind checks dialog_err_title, then dialog_err_tv,
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class DialogMeetErrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogErrTitle;

  @NonNull
  public final AppCompatTextView dialogErrTv;

  private DialogMeetErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogErrTitle, @NonNull AppCompatTextView dialogErrTv) {
    this.rootView = rootView;
    this.dialogErrTitle = dialogErrTitle;
    this.dialogErrTv = dialogErrTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_meet_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetErrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_err_title;
      AppCompatTextView dialogErrTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrTitle == null) {
        break missingId;
      }

      id = R.id.dialog_err_tv;
      AppCompatTextView dialogErrTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new DialogMeetErrBinding((ConstraintLayout) rootView, dialogErrTitle, dialogErrTv);
    }
    // Example: if dialog_err_title exists but dialog_err_tv does not, id holds R.id.dialog_err_tv
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
