/*
 * Exposes the dialog_summary_end layout as two text views plus a LottieAnimationView, all looked
 * up once in bind. inflate produces the root and forwards it to bind. bind returns an instance
 * only when all three ids resolve, and otherwise throws naming the first missing one.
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

public final class DialogSummaryEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogSummaryCancel;

  @NonNull
  public final AppCompatTextView dialogSummaryContent;

  /**
   * Lottie animation view from the layout. This binding only holds the reference and does not
   * start or configure it.
   */
  @NonNull
  public final LottieAnimationView mSummaryBk;

  private DialogSummaryEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogSummaryCancel,
      @NonNull AppCompatTextView dialogSummaryContent,
      @NonNull LottieAnimationView mSummaryBk) {
    this.rootView = rootView;
    this.dialogSummaryCancel = dialogSummaryCancel;
    this.dialogSummaryContent = dialogSummaryContent;
    this.mSummaryBk = mSummaryBk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape layout params, while attachment stays
    // under the control of attachToParent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_summary_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in a fixed order. With dialog_summary_cancel present but
    // dialog_summary_content missing, id stays at the content id and the error names that view,
    // not the animation view checked after it.
    missingId: {
      id = R.id.dialog_summary_cancel;
      AppCompatTextView dialogSummaryCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSummaryCancel == null) {
        break missingId;
      }

      id = R.id.dialog_summary_content;
      AppCompatTextView dialogSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogSummaryContent == null) {
        break missingId;
      }

      id = R.id.m_summary_bk;
      LottieAnimationView mSummaryBk = ViewBindings.findChildViewById(rootView, id);
      if (mSummaryBk == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The root must be a ConstraintLayout for
      // this cast.
      return new DialogSummaryEndBinding((ConstraintLayout) rootView, dialogSummaryCancel,
          dialogSummaryContent, mSummaryBk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
