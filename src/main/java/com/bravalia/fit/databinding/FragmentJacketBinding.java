/*
 * Gives typed access to the views of the fragment_jacket layout, so callers do not have to look
 * each one up by id again. inflate builds the tree from R.layout.fragment_jacket, can attach it to
 * a parent, and then passes the root to bind. bind finds every required child by id, stops at the
 * first one that is absent, and only then calls the private constructor. Every field is final and
 * is set once, so a binding keeps pointing at the same views for its whole life, and getRoot
 * returns the outer LinearLayout.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing this layout. The
 * constructor is private, so instances come only from bind.
 */
public final class FragmentJacketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAiRobot;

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

  /**
   * Typed AppCompatTextView. The assignment in bind casts the found view to this type, so the
   * layout element with this id must be that class or a subclass.
   */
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

  @NonNull
  public final ConstraintLayout layoutAiRobot;

  /**
   * The SmartRefresh library declares this class, not the platform, so the layout must use
   * SmartRefreshLayout for the cast in bind to hold.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvAiRobot;

  @NonNull
  public final AppCompatTextView tvCommBtn;

  @NonNull
  public final AppCompatTextView tvCommDesc;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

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

  private FragmentJacketBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAiRobot, @NonNull ConstraintLayout clComm,
      @NonNull ConstraintLayout clMeeting, @NonNull ConstraintLayout clOcr,
      @NonNull ConstraintLayout clOneKeyTranslate, @NonNull ConstraintLayout clP2p,
      @NonNull ConstraintLayout clSi, @NonNull AppCompatTextView ivCommTitle,
      @NonNull AppCompatImageView ivOneKeyTranslateTitle,
      @NonNull FrameLayout ivOneKeyTranslateTitleLayout, @NonNull AppCompatTextView ivP2pTitle,
      @NonNull AppCompatImageView ivSiTitle, @NonNull FrameLayout ivSiTitleLayout,
      @NonNull ConstraintLayout layoutAiRobot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvAiRobot, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvMeetingBtn, @NonNull AppCompatTextView tvMeetingDesc,
      @NonNull AppCompatTextView tvMeetingTitle, @NonNull AppCompatTextView tvOcrBtn,
      @NonNull AppCompatTextView tvOcrDesc, @NonNull AppCompatTextView tvOcrTitle,
      @NonNull AppCompatTextView tvOneKeyTranslateBtn,
      @NonNull AppCompatTextView tvOneKeyTranslateDesc, @NonNull AppCompatTextView tvP2pBtn,
      @NonNull AppCompatTextView tvP2pDesc, @NonNull AppCompatTextView tvSiBtn,
      @NonNull AppCompatTextView tvSiDesc) {
    this.rootView = rootView;
    this.btnAiRobot = btnAiRobot;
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
    this.layoutAiRobot = layoutAiRobot;
    this.refreshLayout = refreshLayout;
    this.tvAiRobot = tvAiRobot;
    this.tvCommBtn = tvCommBtn;
    this.tvCommDesc = tvCommDesc;
    this.tvDeleteDevice = tvDeleteDevice;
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
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, not a copy, so changes to it affect the live
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentJacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to build
    // LayoutParams from. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than
    // parent. parent is still passed so that it can generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_jacket, parent, false);
    // Adding the view by hand after inflation keeps root as the returned view. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root that has already been inflated from this layout, so callers can bind a view
   * created elsewhere. Each lookup assigns id before searching, so that at a break, id names the
   * view that was not found.
   */
  @NonNull
  public static FragmentJacketBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Labelled block: a break skips the return at the end and falls through to the error path
    // below. That return is the only normal exit.
    missingId: {
      // Lookups run in a fixed order and the first break ends the search. If both btn_ai_robot and
      // cl_comm were absent, only btn_ai_robot would be reported.
      id = R.id.btn_ai_robot;
      // findChildViewById is generic, so this assignment casts its result. A view that has this id
      // but a different class fails with ClassCastException, not with the missing-view message.
      AppCompatTextView btnAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRobot == null) {
        break missingId;
      }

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

      id = R.id.layout_ai_robot;
      ConstraintLayout layoutAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiRobot == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Same unchecked cast as the other lookups. A plain platform view with this id would fail
      // here rather than at the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_robot;
      AppCompatTextView tvAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRobot == null) {
        break missingId;
      }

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

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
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

      // Reached only when all 31 lookups have found a view. The cast assumes that
      // fragment_jacket's root is a LinearLayout, and it throws ClassCastException otherwise.
      return new FragmentJacketBinding((LinearLayout) rootView, btnAiRobot, clComm, clMeeting, clOcr,
          clOneKeyTranslate, clP2p, clSi, ivCommTitle, ivOneKeyTranslateTitle,
          ivOneKeyTranslateTitleLayout, ivP2pTitle, ivSiTitle, ivSiTitleLayout, layoutAiRobot,
          refreshLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvDeleteDevice, tvMeetingBtn,
          tvMeetingDesc, tvMeetingTitle, tvOcrBtn, tvOcrDesc, tvOcrTitle, tvOneKeyTranslateBtn,
          tvOneKeyTranslateDesc, tvP2pBtn, tvP2pDesc, tvSiBtn, tvSiDesc);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. Callers of
    // either method receive the same failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
