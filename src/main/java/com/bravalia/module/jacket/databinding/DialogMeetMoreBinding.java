/*
 * Binds the four text views of the dialog_meet_more layout under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and defers to bind. bind checks cancel, delete, rename
 * and title in that order and constructs the binding only after all four are present. A missing
 * view ends bind with a NullPointerException naming its id.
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

public final class DialogMeetMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogMoreMCancel;

  @NonNull
  public final AppCompatTextView dialogMoreMDelete;

  @NonNull
  public final AppCompatTextView dialogMoreMRename;

  @NonNull
  public final AppCompatTextView dialogMoreMTitle;

  private DialogMeetMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogMoreMCancel,
      @NonNull AppCompatTextView dialogMoreMDelete,
      @NonNull AppCompatTextView dialogMoreMRename,
      @NonNull AppCompatTextView dialogMoreMTitle) {
    this.rootView = rootView;
    this.dialogMoreMCancel = dialogMoreMCancel;
    this.dialogMoreMDelete = dialogMoreMDelete;
    this.dialogMoreMRename = dialogMoreMRename;
    this.dialogMoreMTitle = dialogMoreMTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static DialogMeetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a non-null parent is
    // required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_meet_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the
    // message below.
    missingId: {
      id = R.id.dialog_more_m_cancel;
      AppCompatTextView dialogMoreMCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMCancel == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_delete;
      AppCompatTextView dialogMoreMDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMDelete == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_rename;
      AppCompatTextView dialogMoreMRename = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMRename == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_title;
      AppCompatTextView dialogMoreMTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMTitle == null) {
        break missingId;
      }

      // Only reached after all four checks pass; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogMeetMoreBinding((ConstraintLayout) rootView, dialogMoreMCancel,
          dialogMoreMDelete, dialogMoreMRename, dialogMoreMTitle);
    }
    // Example: with dialog_more_m_rename absent, cancel and delete pass, id is
    // R.id.dialog_more_m_rename, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
