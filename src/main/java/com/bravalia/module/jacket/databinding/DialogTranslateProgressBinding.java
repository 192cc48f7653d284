/*
 * Binds the dialog_translate_progress layout to a cancel text view, a LottieAnimationView and a
 * title text view. inflate builds the layout and passes the root to bind, which finds the three
 * children in declaration order and builds the instance only if none is missing. The binding holds
 * references only; playing the animation or handling the cancel view is left to callers.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.jacket.R;

public final class DialogTranslateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTranslateProgressCancel;

  @NonNull
  public final LottieAnimationView translateProgress;

  @NonNull
  public final AppCompatTextView tvTranslateTitle;

  private DialogTranslateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTranslateProgressCancel,
      @NonNull LottieAnimationView translateProgress,
      @NonNull AppCompatTextView tvTranslateTitle) {
    this.rootView = rootView;
    this.dialogTranslateProgressCancel = dialogTranslateProgressCancel;
    this.translateProgress = translateProgress;
    this.tvTranslateTitle = tvTranslateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lends layout params. addView attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_translate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If translate_progress is missing, dialog_translate_progress_cancel has already been found
    // and id holds the translate_progress id. The thrown message then names translate_progress,
    // and tv_translate_title is not looked up.
    missingId: {
      id = R.id.dialog_translate_progress_cancel;
      AppCompatTextView dialogTranslateProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTranslateProgressCancel == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      LottieAnimationView translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.tv_translate_title;
      AppCompatTextView tvTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogTranslateProgressBinding((ConstraintLayout) rootView,
          dialogTranslateProgressCancel, translateProgress, tvTranslateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
