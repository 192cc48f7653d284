/*
 * Wraps a view inflated from the fragment_jacket_home layout and exposes its 26 ID-bearing
 * children, plus the NestedScrollView root, as typed final fields. Both inflate overloads end in
 * bind, which also accepts a view inflated elsewhere. bind looks up each child in a fixed order
 * and calls the private constructor only after every lookup succeeds. Because all fields are final
 * and set once, a binding never changes after it is built. A missing child ends binding with an
 * exception, so no half-filled binding is ever returned.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class FragmentJacketHomeBinding implements ViewBinding {
  /**
   * Holds the same object as the public nestedScrollView field, because bind passes the root view
   * for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clComm;

  @NonNull
  public final ConstraintLayout clMeeting;

  @NonNull
  public final ConstraintLayout clOcr;

  @NonNull
  public final ConstraintLayout clOneKeyTranslate;

  @NonNull
  public final ConstraintLayout clP2p;

  @NonNull
  public final ConstraintLayout clSi;

  @NonNull
  public final AppCompatTextView ivCommTitle;

  @NonNull
  public final AppCompatImageView ivOneKeyTranslateTitle;

  @NonNull
  public final FrameLayout ivOneKeyTranslateTitleLayout;

  @NonNull
  public final AppCompatTextView ivP2pTitle;

  @NonNull
  public final AppCompatImageView ivSiTitle;

  @NonNull
  public final FrameLayout ivSiTitleLayout;

  /**
   * Not found by ID like the other fields: bind casts the root view itself into this field.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvCommBtn;

  @NonNull
  public final AppCompatTextView tvCommDesc;

  @NonNull
  public final AppCompatTextView tvMeetingBtn;

  @NonNull
  public final AppCompatTextView tvMeetingDesc;

  @NonNull
  public final AppCompatTextView tvMeetingTitle;

  @NonNull
  public final AppCompatTextView tvOcrBtn;

  @NonNull
  public final AppCompatTextView tvOcrDesc;

  @NonNull
  public final AppCompatTextView tvOcrTitle;

  @NonNull
  public final AppCompatTextView tvOneKeyTranslateBtn;

  @NonNull
  public final AppCompatTextView tvOneKeyTranslateDesc;

  @NonNull
  public final AppCompatTextView tvP2pBtn;

  @NonNull
  public final AppCompatTextView tvP2pDesc;

  @NonNull
  public final AppCompatTextView tvSiBtn;

  @NonNull
  public final AppCompatTextView tvSiDesc;

  /**
   * Takes views that bind has already checked for null, in the same order bind found them, so it
   * only stores them.
   */
  private FragmentJacketHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clComm, @NonNull ConstraintLayout clMeeting,
      @NonNull ConstraintLayout clOcr, @NonNull ConstraintLayout clOneKeyTranslate,
      @NonNull ConstraintLayout clP2p, @NonNull ConstraintLayout clSi,
      @NonNull AppCompatTextView ivCommTitle, @NonNull AppCompatImageView ivOneKeyTranslateTitle,
      @NonNull FrameLayout ivOneKeyTranslateTitleLayout, @NonNull AppCompatTextView ivP2pTitle,
      @NonNull AppCompatImageView ivSiTitle, @NonNull FrameLayout ivSiTitleLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvMeetingBtn,
      @NonNull AppCompatTextView tvMeetingDesc, @NonNull AppCompatTextView tvMeetingTitle,
      @NonNull AppCompatTextView tvOcrBtn, @NonNull AppCompatTextView tvOcrDesc,
      @NonNull AppCompatTextView tvOcrTitle, @NonNull AppCompatTextView tvOneKeyTranslateBtn,
      @NonNull AppCompatTextView tvOneKeyTranslateDesc, @NonNull AppCompatTextView tvP2pBtn,
      @NonNull AppCompatTextView tvP2pDesc, @NonNull AppCompatTextView tvSiBtn,
      @NonNull AppCompatTextView tvSiDesc) {
    this.rootView = rootView;
    this.clComm = clComm;
    this.clMeeting = clMeeting;
    this.clOcr = clOcr;
    this.clOneKeyTranslate = clOneKeyTranslate;
    this.clP2p = clP2p;
    this.clSi = clSi;
    this.ivCommTitle = ivCommTitle;
    this.ivOneKeyTranslateTitle = ivOneKeyTranslateTitle;
    this.ivOneKeyTranslateTitleLayout = ivOneKeyTranslateTitleLayout;
    this.ivP2pTitle = ivP2pTitle;
    this.ivSiTitle = ivSiTitle;
    this.ivSiTitleLayout = ivSiTitleLayout;
    this.nestedScrollView = nestedScrollView;
    this.tvCommBtn = tvCommBtn;
    this.tvCommDesc = tvCommDesc;
    this.tvMeetingBtn = tvMeetingBtn;
    this.tvMeetingDesc = tvMeetingDesc;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvOcrBtn = tvOcrBtn;
    this.tvOcrDesc = tvOcrDesc;
    this.tvOcrTitle = tvOcrTitle;
    this.tvOneKeyTranslateBtn = tvOneKeyTranslateBtn;
    this.tvOneKeyTranslateDesc = tvOneKeyTranslateDesc;
    this.tvP2pBtn = tvP2pBtn;
    this.tvP2pDesc = tvP2pDesc;
    this.tvSiBtn = tvSiBtn;
    this.tvSiDesc = tvSiDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the object also held in nestedScrollView, so either can be used to attach or scroll
    // the layout.
    return rootView;
  }

  @NonNull
  public static FragmentJacketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root's layout_ attributes then have no parent to build
    // LayoutParams from, so whoever adds the view must give it its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJacketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so LayoutInflater can build the root's
    // LayoutParams from the parent's type without adding the view. Adding is done by hand below,
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_jacket_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJacketHomeBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_comm;
      ConstraintLayout clComm = ViewBindings.findChildViewById(rootView, id);
      if (clComm == null) {
        break missingId;
      }

      id = R.id.cl_meeting;
      ConstraintLayout clMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clMeeting == null) {
        break missingId;
      }

      id = R.id.cl_ocr;
      ConstraintLayout clOcr = ViewBindings.findChildViewById(rootView, id);
      if (clOcr == null) {
        break missingId;
      }

      id = R.id.cl_one_key_translate;
      ConstraintLayout clOneKeyTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clOneKeyTranslate == null) {
        break missingId;
      }

      id = R.id.cl_p2p;
      ConstraintLayout clP2p = ViewBindings.findChildViewById(rootView, id);
      if (clP2p == null) {
        break missingId;
      }

      id = R.id.cl_si;
      ConstraintLayout clSi = ViewBindings.findChildViewById(rootView, id);
      if (clSi == null) {
        break missingId;
      }

      id = R.id.iv_comm_title;
      AppCompatTextView ivCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommTitle == null) {
        break missingId;
      }

      id = R.id.iv_one_key_translate_title;
      AppCompatImageView ivOneKeyTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyTranslateTitle == null) {
        break missingId;
      }

      id = R.id.iv_one_key_translate_title_layout;
      FrameLayout ivOneKeyTranslateTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyTranslateTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_p2p_title;
      AppCompatTextView ivP2pTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivP2pTitle == null) {
        break missingId;
      }

      id = R.id.iv_si_title;
      AppCompatImageView ivSiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSiTitle == null) {
        break missingId;
      }

      id = R.id.iv_si_title_layout;
      FrameLayout ivSiTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivSiTitleLayout == null) {
        break missingId;
      }

      // This cast, and the one in the return below, throw ClassCastException if the view passed in
      // is not a NestedScrollView. Only the lookups above run before it.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.tv_comm_btn;
      AppCompatTextView tvCommBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommBtn == null) {
        break missingId;
      }

      id = R.id.tv_comm_desc;
      AppCompatTextView tvCommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommDesc == null) {
        break missingId;
      }

      id = R.id.tv_meeting_btn;
      AppCompatTextView tvMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingBtn == null) {
        break missingId;
      }

      id = R.id.tv_meeting_desc;
      AppCompatTextView tvMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDesc == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      AppCompatTextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_ocr_btn;
      AppCompatTextView tvOcrBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrBtn == null) {
        break missingId;
      }

      id = R.id.tv_ocr_desc;
      AppCompatTextView tvOcrDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrDesc == null) {
        break missingId;
      }

      id = R.id.tv_ocr_title;
      AppCompatTextView tvOcrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_key_translate_btn;
      AppCompatTextView tvOneKeyTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyTranslateBtn == null) {
        break missingId;
      }

      id = R.id.tv_one_key_translate_desc;
      AppCompatTextView tvOneKeyTranslateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyTranslateDesc == null) {
        break missingId;
      }

      id = R.id.tv_p2p_btn;
      AppCompatTextView tvP2pBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pBtn == null) {
        break missingId;
      }

      id = R.id.tv_p2p_desc;
      AppCompatTextView tvP2pDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pDesc == null) {
        break missingId;
      }

      id = R.id.tv_si_btn;
      AppCompatTextView tvSiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSiBtn == null) {
        break missingId;
      }

      id = R.id.tv_si_desc;
      AppCompatTextView tvSiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSiDesc == null) {
        break missingId;
      }

      // Runs only after every null check above has passed, so every argument is non-null.
      // Arguments follow the constructor's parameter order exactly, and some neighbours share a
      // type, so a reorder here would not be caught by the compiler.
      return new FragmentJacketHomeBinding((NestedScrollView) rootView, clComm, clMeeting, clOcr,
          clOneKeyTranslate, clP2p, clSi, ivCommTitle, ivOneKeyTranslateTitle,
          ivOneKeyTranslateTitleLayout, ivP2pTitle, ivSiTitle, ivSiTitleLayout, nestedScrollView,
          tvCommBtn, tvCommDesc, tvMeetingBtn, tvMeetingDesc, tvMeetingTitle, tvOcrBtn, tvOcrDesc,
          tvOcrTitle, tvOneKeyTranslateBtn, tvOneKeyTranslateDesc, tvP2pBtn, tvP2pDesc, tvSiBtn,
          tvSiDesc);
    }
    // id still holds the ID assigned just before the failed lookup, because every step writes id
    // before searching. Example: if both cl_comm and cl_ocr are absent, the first check breaks out
    // with id equal to R.id.cl_comm, so only cl_comm is named. getResourceName turns that number
    // into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate or bind never receive a binding with
    // unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
