/*
 * Binds the rename dialog layout, dialog_meet_more_rename, to one edit field and two text views
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up et_more_m_name, tv_rename_cancel and tv_rename_ok in that order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class DialogMeetMoreRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AppCompatEditText in the layout; a view of another type under et_more_m_name makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etMoreMName;

  @NonNull
  public final AppCompatTextView tvRenameCancel;

  @NonNull
  public final AppCompatTextView tvRenameOk;

  private DialogMeetMoreRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMoreMName, @NonNull AppCompatTextView tvRenameCancel,
      @NonNull AppCompatTextView tvRenameOk) {
    this.rootView = rootView;
    this.etMoreMName = etMoreMName;
    this.tvRenameCancel = tvRenameCancel;
    this.tvRenameOk = tvRenameOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetMoreRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetMoreRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only provides layout params; attaching follows
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_meet_more_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetMoreRenameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id holding the lookup that failed, which the code after the block turns into
    // the message.
    missingId: {
      id = R.id.et_more_m_name;
      AppCompatEditText etMoreMName = ViewBindings.findChildViewById(rootView, id);
      if (etMoreMName == null) {
        break missingId;
      }

      id = R.id.tv_rename_cancel;
      AppCompatTextView tvRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameCancel == null) {
        break missingId;
      }

      id = R.id.tv_rename_ok;
      AppCompatTextView tvRenameOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameOk == null) {
        break missingId;
      }

      // Reached only when all three views were found; a non-ConstraintLayout root fails this cast.
      return new DialogMeetMoreRenameBinding((ConstraintLayout) rootView, etMoreMName,
          tvRenameCancel, tvRenameOk);
    }
    // Example: with tv_rename_ok missing, id is R.id.tv_rename_ok and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
