/*
 * Gives typed access to three text views in the dialog_voice_end layout. inflate builds the layout
 * and forwards the root to bind. bind looks up dialog_common_content, dialog_voice_cancel and
 * dialog_voice_end before constructing the binding, so an instance exists only when all three are
 * present.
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

public final class DialogVoiceEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  @NonNull
  public final AppCompatTextView dialogVoiceCancel;

  @NonNull
  public final AppCompatTextView dialogVoiceEnd;

  private DialogVoiceEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogCommonContent,
      @NonNull AppCompatTextView dialogVoiceCancel, @NonNull AppCompatTextView dialogVoiceEnd) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogVoiceCancel = dialogVoiceCancel;
    this.dialogVoiceEnd = dialogVoiceEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_voice_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A missing dialog_voice_cancel breaks out with id equal to
    // that view's id, and the exception message carries its package:id/dialog_voice_cancel name.
    missingId: {
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_voice_cancel;
      AppCompatTextView dialogVoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceCancel == null) {
        break missingId;
      }

      id = R.id.dialog_voice_end;
      AppCompatTextView dialogVoiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceEnd == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires a ConstraintLayout root,
      // matching the return type of getRoot.
      return new DialogVoiceEndBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogVoiceCancel, dialogVoiceEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
