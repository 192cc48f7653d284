/*
 * Gives typed access to the views of the text-translation layout used by TranslateTextActivity.
 * inflate expands R.layout.activity_translate_text and hands the root to bind. bind finds nineteen
 * required children by ID in declaration order and fails on the first one missing. Otherwise the
 * private constructor keeps each view in a final field. The activity reads the input field and
 * buttons directly from those fields. It passes the whole binding to TextRecordHelper, which can
 * reach the recording and failure panels.
 */
package com.bravalia.feature_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature_translate.R;

/** Binding for activity_translate_text. */
public final class ActivityTranslateTextBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clRecording;

  /**
   * TranslateTextActivity reads and trims this field's text as the source for each translation.
   */
  @NonNull
  public final AppCompatEditText etBefore;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * ivFailClose, ivRecordClose, tvRecordEnd and the panel and tip views are not used by
   * TranslateTextActivity itself, which hands the binding to TextRecordHelper.
   */
  @NonNull
  public final AppCompatImageView ivFailClose;

  @NonNull
  public final AppCompatImageView ivRecordClose;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * TranslateTextActivity sets the history adapter on this list in initViews.
   */
  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final AppCompatTextView tvLeftLanguage;

  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final AppCompatTextView tvRecordTip1;

  @NonNull
  public final AppCompatTextView tvRightLanguage;

  @NonNull
  public final AppCompatTextView tvTranslate;

  /**
   * Private constructor; every argument has passed a null check in bind.
   */
  private ActivityTranslateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail,
      @NonNull ConstraintLayout clRecord,
      @NonNull ConstraintLayout clRecording,
      @NonNull AppCompatEditText etBefore,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFailClose,
      @NonNull AppCompatImageView ivRecordClose,
      @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivVoice,
      @NonNull RecyclerView rvText,
      @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvFail,
      @NonNull AppCompatTextView tvFailTip,
      @NonNull AppCompatTextView tvLeftLanguage,
      @NonNull AppCompatTextView tvRecordEnd,
      @NonNull AppCompatTextView tvRecordTip1,
      @NonNull AppCompatTextView tvRightLanguage,
      @NonNull AppCompatTextView tvTranslate) {
    this.rootView = rootView;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clRecord = clRecord;
    this.clRecording = clRecording;
    this.etBefore = etBefore;
    this.ivBack = ivBack;
    this.ivFailClose = ivFailClose;
    this.ivRecordClose = ivRecordClose;
    this.ivSwap = ivSwap;
    this.ivVoice = ivVoice;
    this.rvText = rvText;
    this.tvClear = tvClear;
    this.tvFail = tvFail;
    this.tvFailTip = tvFailTip;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRecordEnd = tvRecordEnd;
    this.tvRecordTip1 = tvRecordTip1;
    this.tvRightLanguage = tvRightLanguage;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, if any, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_translate_text, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateTextBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name it.
    int id;
    // Any null lookup breaks out of this labelled block; only after all nineteen are found does
    // the return run.
    missingId: {
      id = R.id.cl_convert;
      ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
      if (clConvert == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.et_before;
      // et_before must be an AppCompatEditText or subclass; any other class under that ID fails
      // the assignment in bind.
      AppCompatEditText etBefore = ViewBindings.findChildViewById(rootView, id);
      if (etBefore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      AppCompatImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.iv_record_close;
      AppCompatImageView ivRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      AppCompatTextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.tv_left_language;
      AppCompatTextView tvLeftLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLanguage == null) {
        break missingId;
      }

      id = R.id.tv_record_end;
      AppCompatTextView tvRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEnd == null) {
        break missingId;
      }

      id = R.id.tv_record_tip1;
      AppCompatTextView tvRecordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_right_language;
      AppCompatTextView tvRightLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLanguage == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      AppCompatTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ActivityTranslateTextBinding((ConstraintLayout) rootView, clConvert, clFail, clRecord, clRecording, etBefore, ivBack, ivFailClose, ivRecordClose, ivSwap, ivVoice, rvText, tvClear, tvFail, tvFailTip, tvLeftLanguage, tvRecordEnd, tvRecordTip1, tvRightLanguage, tvTranslate);
    }
    // getResourceName gives the full name of the ID that failed; a missing tv_translate yields a
    // name ending in id/tv_translate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
