/*
 * Gives typed access to the four text views of the dialog_record_exit_tip layout, which uses the
 * same ids as DialogRecordErrBinding. Either inflate creates the view tree and passes its root to
 * bind, or a caller passes an existing root to bind directly. Instances come only from bind, after
 * all four children are found, so the public fields are never null.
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

public final class DialogRecordExitTipBinding implements ViewBinding {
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

  private DialogRecordExitTipBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRecordExitTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, yielding a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only sets layout params. The explicit addView
    // then attaches the root, and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.dialog_record_exit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordExitTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. Because id was set just before that
    // lookup, getResourceName reports that view; for example, a missing dialog_title yields a
    // message ending in id/dialog_title.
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

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogRecordExitTipBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogExitCancel, dialogExitOk, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
