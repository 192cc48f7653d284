/*
 * Gives typed access to the views of the translation home layout. inflate expands
 * R.layout.activity_translate_home and passes the root to bind. bind resolves twenty-one required
 * children by ID in the order the fields are declared. The first absent ID stops the search and
 * raises a NullPointerException carrying that ID's resource name. Otherwise one instance is built
 * whose final fields never change, read through getRoot and the public fields.
 */
package com.bravalia.feature_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature_translate.R;

/** Binding for activity_translate_home. */
public final class ActivityTranslateHomeBinding implements ViewBinding {
  /**
   * Not public; getRoot is the only way to reach it, and it returns it as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The panel and tip fields below are separate views under distinct IDs; bind fails if the layout
   * lacks any of them, even one a screen never shows.
   */
  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final ConstraintLayout clVoiceRecord;

  /**
   * Declared as FrameLayout, so the view under fl_mask must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivFailClose;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivText;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are set by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvTalk;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final AppCompatTextView tvLeftLanguage;

  @NonNull
  public final AppCompatTextView tvLeftSpeak;

  @NonNull
  public final AppCompatTextView tvRecordTip1;

  @NonNull
  public final AppCompatTextView tvRecordTip2;

  @NonNull
  public final AppCompatTextView tvRightLanguage;

  @NonNull
  public final AppCompatTextView tvRightSpeak;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityTranslateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel,
      @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail,
      @NonNull ConstraintLayout clRecording,
      @NonNull ConstraintLayout clVoiceRecord,
      @NonNull FrameLayout flMask,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivFailClose,
      @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivText,
      @NonNull RecyclerView rvTalk,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFail,
      @NonNull AppCompatTextView tvFailTip,
      @NonNull AppCompatTextView tvLeftLanguage,
      @NonNull AppCompatTextView tvLeftSpeak,
      @NonNull AppCompatTextView tvRecordTip1,
      @NonNull AppCompatTextView tvRecordTip2,
      @NonNull AppCompatTextView tvRightLanguage,
      @NonNull AppCompatTextView tvRightSpeak) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clRecording = clRecording;
    this.clVoiceRecord = clVoiceRecord;
    this.flMask = flMask;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivFailClose = ivFailClose;
    this.ivSwap = ivSwap;
    this.ivText = ivText;
    this.rvTalk = rvTalk;
    this.tvCancel = tvCancel;
    this.tvFail = tvFail;
    this.tvFailTip = tvFailTip;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvLeftSpeak = tvLeftSpeak;
    this.tvRecordTip1 = tvRecordTip1;
    this.tvRecordTip2 = tvRecordTip2;
    this.tvRightLanguage = tvRightLanguage;
    this.tvRightSpeak = tvRightSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is a detached tree.
   */
  @NonNull
  public static ActivityTranslateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, not the parent. Any
    // given parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_translate_home, parent, false);
    // Manual attach: with attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports the ID that failed, not the last one
    // that succeeded.
    int id;
    // break jumps past the return to the error path; falling through the block is impossible
    // because it ends in a return.
    missingId: {
      id = R.id.cl_cancel;
      // Looks only below the root; a root view that itself carried cl_cancel would not count.
      ConstraintLayout clCancel = ViewBindings.findChildViewById(rootView, id);
      if (clCancel == null) {
        break missingId;
      }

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

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.cl_voice_record;
      ConstraintLayout clVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceRecord == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      AppCompatImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_text;
      AppCompatImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.rv_talk;
      RecyclerView rvTalk = ViewBindings.findChildViewById(rootView, id);
      if (rvTalk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_left_speak;
      AppCompatTextView tvLeftSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSpeak == null) {
        break missingId;
      }

      id = R.id.tv_record_tip1;
      AppCompatTextView tvRecordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_record_tip2;
      AppCompatTextView tvRecordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip2 == null) {
        break missingId;
      }

      id = R.id.tv_right_language;
      AppCompatTextView tvRightLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLanguage == null) {
        break missingId;
      }

      id = R.id.tv_right_speak;
      AppCompatTextView tvRightSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSpeak == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several share a type, such as
      // the ten AppCompatTextViews, so a swap would still compile.
      return new ActivityTranslateHomeBinding((ConstraintLayout) rootView, clCancel, clConvert, clFail, clRecording, clVoiceRecord, flMask, ivBack, ivCamera, ivFailClose, ivSwap, ivText, rvTalk, tvCancel, tvFail, tvFailTip, tvLeftLanguage, tvLeftSpeak, tvRecordTip1, tvRecordTip2, tvRightLanguage, tvRightSpeak);
    }
    // Builds a readable name from the failing int ID; for a missing rv_talk it ends in id/rv_talk.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced; callers catching
    // failures from bind should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
