/*
 * Gives typed access to the views of the activity_face_trans layout: its ConstraintLayout root
 * plus thirty required children. The inflate overloads create the tree and pass it to bind. bind
 * finds each child by ID in a fixed order and wraps the included status bar in its own
 * StatusbarBinding. It calls the private constructor only when every lookup has succeeded. A
 * missing view stops bind with a NullPointerException naming that view's resource ID, so a
 * returned instance never carries a null field. getRoot exposes the root for setContentView or for
 * adding to a container.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.module.jacket.R;

public final class ActivityFaceTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final FrameLayout clVoiceRecord;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LottieAnimationView ivConvert;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivFailClose;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ConstraintLayout llSpeak;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTalk;

  /**
   * Holds the binding of the included status bar layout rather than the included view itself, so
   * its children are reached through this object.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRecordTip2;

  @NonNull
  public final TextView tvRigh;

  @NonNull
  public final AppCompatImageView tvSpeakLeft;

  @NonNull
  public final AppCompatImageView tvSpeakRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, after all thirty lookups have returned
   * non-null views.
   */
  private ActivityFaceTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail, @NonNull ConstraintLayout clRecording,
      @NonNull FrameLayout clVoiceRecord, @NonNull FrameLayout flMask,
      @NonNull LottieAnimationView ivAnim, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancel, @NonNull LottieAnimationView ivConvert,
      @NonNull ImageView ivExchange, @NonNull AppCompatImageView ivFail,
      @NonNull AppCompatImageView ivFailClose, @NonNull AppCompatImageView ivMenu,
      @NonNull LinearLayoutCompat llLanguage, @NonNull LinearLayoutCompat llLeft,
      @NonNull LinearLayoutCompat llRight, @NonNull ConstraintLayout llSpeak,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvTalk,
      @NonNull StatusbarBinding statusBarLayout, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFail, @NonNull AppCompatTextView tvFailTip,
      @NonNull TextView tvLeft, @NonNull AppCompatTextView tvRecordTip2, @NonNull TextView tvRigh,
      @NonNull AppCompatImageView tvSpeakLeft, @NonNull AppCompatImageView tvSpeakRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clRecording = clRecording;
    this.clVoiceRecord = clVoiceRecord;
    this.flMask = flMask;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivConvert = ivConvert;
    this.ivExchange = ivExchange;
    this.ivFail = ivFail;
    this.ivFailClose = ivFailClose;
    this.ivMenu = ivMenu;
    this.llLanguage = llLanguage;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llSpeak = llSpeak;
    this.llTitle = llTitle;
    this.rvTalk = rvTalk;
    this.statusBarLayout = statusBarLayout;
    this.tvCancel = tvCancel;
    this.tvFail = tvFail;
    this.tvFailTip = tvFailTip;
    this.tvLeft = tvLeft;
    this.tvRecordTip2 = tvRecordTip2;
    this.tvRigh = tvRigh;
    this.tvSpeakLeft = tvSpeakLeft;
    this.tvSpeakRight = tvSpeakRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-specific layout params and is
    // attached nowhere; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout params; attaching
    // is done by hand. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_face_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceTransBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before looking the view up, and any null result breaks out
    // of this block. After the break, id still names the view that was missing. For example, if
    // cl_fail is absent, the checks for cl_cancel and cl_convert pass, the third check breaks, and
    // id equals R.id.cl_fail when the exception is built.
    missingId: {
      id = R.id.cl_cancel;
      // findChildViewById returns whatever type the receiving variable declares. If the layout
      // uses a different widget under this ID, the assignment throws a ClassCastException, not the
      // missing-view exception.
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
      FrameLayout clVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceRecord == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_convert;
      LottieAnimationView ivConvert = ViewBindings.findChildViewById(rootView, id);
      if (ivConvert == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      AppCompatImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayoutCompat llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_speak;
      ConstraintLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llSpeak == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_talk;
      RecyclerView rvTalk = ViewBindings.findChildViewById(rootView, id);
      if (rvTalk == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Taken as a plain View because this ID marks an included layout whose contents are bound on
      // the next line, not by this method.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside the nested bind propagates out of
      // this method unchanged and skips the missing-view message below.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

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

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_record_tip2;
      AppCompatTextView tvRecordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip2 == null) {
        break missingId;
      }

      // The ID name tv_righ must match the layout exactly; if the layout ID is renamed,
      // R.id.tv_righ stops compiling.
      id = R.id.tv_righ;
      TextView tvRigh = ViewBindings.findChildViewById(rootView, id);
      if (tvRigh == null) {
        break missingId;
      }

      id = R.id.tv_speak_left;
      AppCompatImageView tvSpeakLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLeft == null) {
        break missingId;
      }

      id = R.id.tv_speak_right;
      AppCompatImageView tvSpeakRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirty checks pass. Casting the root to ConstraintLayout means a
      // layout with another root type fails here with a ClassCastException.
      return new ActivityFaceTransBinding((ConstraintLayout) rootView, clCancel, clConvert,
          clFail, clRecording, clVoiceRecord, flMask, ivAnim, ivBack, ivCancel, ivConvert,
          ivExchange, ivFail, ivFailClose, ivMenu, llLanguage, llLeft, llRight, llSpeak, llTitle,
          rvTalk, binding_statusBarLayout, tvCancel, tvFail, tvFailTip, tvLeft, tvRecordTip2,
          tvRigh, tvSpeakLeft, tvSpeakRight, tvTitle);
    }
    // Converts the failed numeric ID into its package:type/entry name. For example, a layout
    // lacking rv_talk gives a message ending in id/rv_talk, which points straight at the XML
    // element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
