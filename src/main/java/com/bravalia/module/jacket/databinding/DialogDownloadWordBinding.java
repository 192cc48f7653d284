/*
 * Gives typed, non-null access to the root and thirteen child views of the dialog_download_word
 * layout. Either inflate overload builds the view tree from that layout and hands the root to
 * bind. bind looks up each child by id in the field order and calls the private constructor only
 * after every lookup has succeeded. The first id with no view makes bind throw a
 * NullPointerException that names it, so a binding never exists for an incomplete layout.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.jacket.R;

public final class DialogDownloadWordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogDownloadCancel;

  @NonNull
  public final AppCompatTextView dialogDownloadContent;

  @NonNull
  public final LinearLayoutCompat dialogDownloadEnd;

  @NonNull
  public final AppCompatTextView dialogDownloadFileStyle;

  @NonNull
  public final LottieAnimationView dialogDownloadProgress;

  @NonNull
  public final AppCompatTextView dialogDownloadTitle;

  @NonNull
  public final AppCompatTextView dialogDownloadTv;

  @NonNull
  public final RadioGroup radioGroupDownloadContent;

  @NonNull
  public final RadioGroup radioGroupDownloadFormat;

  @NonNull
  public final RadioButton rbDocxFormat;

  @NonNull
  public final RadioButton rbDownloadOriginalText;

  @NonNull
  public final RadioButton rbDownloadSummary;

  @NonNull
  public final RadioButton rbDownloadVideo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogDownloadWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogDownloadCancel,
      @NonNull AppCompatTextView dialogDownloadContent,
      @NonNull LinearLayoutCompat dialogDownloadEnd,
      @NonNull AppCompatTextView dialogDownloadFileStyle,
      @NonNull LottieAnimationView dialogDownloadProgress,
      @NonNull AppCompatTextView dialogDownloadTitle, @NonNull AppCompatTextView dialogDownloadTv,
      @NonNull RadioGroup radioGroupDownloadContent,
      @NonNull RadioGroup radioGroupDownloadFormat, @NonNull RadioButton rbDocxFormat,
      @NonNull RadioButton rbDownloadOriginalText, @NonNull RadioButton rbDownloadSummary,
      @NonNull RadioButton rbDownloadVideo) {
    this.rootView = rootView;
    this.dialogDownloadCancel = dialogDownloadCancel;
    this.dialogDownloadContent = dialogDownloadContent;
    this.dialogDownloadEnd = dialogDownloadEnd;
    this.dialogDownloadFileStyle = dialogDownloadFileStyle;
    this.dialogDownloadProgress = dialogDownloadProgress;
    this.dialogDownloadTitle = dialogDownloadTitle;
    this.dialogDownloadTv = dialogDownloadTv;
    this.radioGroupDownloadContent = radioGroupDownloadContent;
    this.radioGroupDownloadFormat = radioGroupDownloadFormat;
    this.rbDocxFormat = rbDocxFormat;
    this.rbDownloadOriginalText = rbDownloadOriginalText;
    this.rbDownloadSummary = rbDownloadSummary;
    this.rbDownloadVideo = rbDownloadVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's own layout parameters from the layout file get no parent to
   * apply to; use the three-argument form when they matter.
   */
  @NonNull
  public static DialogDownloadWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root rather than the parent; a
    // non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_download_word, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Returns a fully filled binding or throws, never a partial one; rootView must be a
   * ConstraintLayout, since the final cast throws ClassCastException otherwise.
   */
  @NonNull
  public static DialogDownloadWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, when a break leaves the block, it still holds the
    // id that failed.
    missingId: {
      id = R.id.dialog_download_cancel;
      // Yields null when no view under rootView has this id; a view that exists but is not an
      // AppCompatTextView fails instead with ClassCastException at this assignment.
      AppCompatTextView dialogDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadCancel == null) {
        break missingId;
      }

      id = R.id.dialog_download_content;
      AppCompatTextView dialogDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadContent == null) {
        break missingId;
      }

      id = R.id.dialog_download_end;
      LinearLayoutCompat dialogDownloadEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadEnd == null) {
        break missingId;
      }

      id = R.id.dialog_download_file_style;
      AppCompatTextView dialogDownloadFileStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadFileStyle == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress;
      LottieAnimationView dialogDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgress == null) {
        break missingId;
      }

      id = R.id.dialog_download_title;
      AppCompatTextView dialogDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTitle == null) {
        break missingId;
      }

      id = R.id.dialog_download_tv;
      AppCompatTextView dialogDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTv == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_content;
      RadioGroup radioGroupDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadContent == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_format;
      RadioGroup radioGroupDownloadFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadFormat == null) {
        break missingId;
      }

      id = R.id.rb_docx_format;
      RadioButton rbDocxFormat = ViewBindings.findChildViewById(rootView, id);
      if (rbDocxFormat == null) {
        break missingId;
      }

      id = R.id.rb_download_original_text;
      RadioButton rbDownloadOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadOriginalText == null) {
        break missingId;
      }

      id = R.id.rb_download_summary;
      RadioButton rbDownloadSummary = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadSummary == null) {
        break missingId;
      }

      id = R.id.rb_download_video;
      RadioButton rbDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadVideo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the arguments must follow the
      // constructor's parameter order.
      return new DialogDownloadWordBinding((ConstraintLayout) rootView, dialogDownloadCancel,
          dialogDownloadContent, dialogDownloadEnd, dialogDownloadFileStyle, dialogDownloadProgress,
          dialogDownloadTitle, dialogDownloadTv, radioGroupDownloadContent, radioGroupDownloadFormat,
          rbDocxFormat, rbDownloadOriginalText, rbDownloadSummary, rbDownloadVideo);
    }
    // Example: if dialog_download_content is absent, the block breaks with id equal to
    // R.id.dialog_download_content, and getResourceName turns it into the full package:id/entry
    // name that the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
