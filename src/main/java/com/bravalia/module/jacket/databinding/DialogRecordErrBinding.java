/*
 * Binds the dialog_record_err layout to four typed text-view fields. inflate builds the layout and
 * hands its root to bind, and bind can also take a root inflated elsewhere. bind finds each
 * required child by id before the private constructor runs, so any instance that exists has all
 * fields non-null.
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

public final class DialogRecordErrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  @NonNull
  public final AppCompatTextView dialogExitCancel;

  @NonNull
  public final AppCompatTextView dialogExitOk;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogRecordErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogCommonContent, @NonNull AppCompatTextView dialogExitCancel,
      @NonNull AppCompatTextView dialogExitOk, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogExitCancel = dialogExitCancel;
    this.dialogExitOk = dialogExitOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordErrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out leaves it naming the first absent view.
    // If dialog_exit_ok is missing, the exception ends with its resource name, such as
    // package:id/dialog_exit_ok.
    missingId: {
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_exit_cancel;
      AppCompatTextView dialogExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogExitCancel == null) {
        break missingId;
      }

      id = R.id.dialog_exit_ok;
      AppCompatTextView dialogExitOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogExitOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogRecordErrBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogExitCancel, dialogExitOk, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
