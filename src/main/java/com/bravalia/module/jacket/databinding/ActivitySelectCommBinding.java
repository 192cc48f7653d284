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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

/**
 * ActivitySelectCommBinding is a ViewBinding implementation class for the R.layout.activity_select_comm layout file.
 * It provides access to the views in the layout file.
 */
public final class ActivitySelectCommBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view representing the start button.
   */
  @NonNull
  public final FrameLayout btnStart;

  /**
   * The view representing the container for the source language.
   */
  @NonNull
  public final ConstraintLayout clSourceLan;

  /**
   * The view representing the container for the translation language.
   */
  @NonNull
  public final ConstraintLayout clTransLan;

  @NonNull
  public final AppCompatImageView ivLiveComm;

  @NonNull
  public final AppCompatImageView ivLiveCommChoose;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoiceComm;

  @NonNull
  public final AppCompatImageView ivVoiceCommChoose;

  @NonNull
  public final ConstraintLayout layoutLiveComm;

  @NonNull
  public final ConstraintLayout layoutVoiceComm;

  @NonNull
  public final MyTitleBar toolbar;

  /**
   * The view representing the source language.
   */
  @NonNull
  public final AppCompatTextView tvSourceLan;

  /**
   * Description of the source language.
   */
  @NonNull
  public final AppCompatTextView tvSourceLanDesc;

  /**
   * The view representing the translation language.
   */
  @NonNull
  public final AppCompatTextView tvTransLan;

  /**
   * Description of the translation language.
   */
  @NonNull
  public final AppCompatTextView tvTransLanDesc;

  private ActivitySelectCommBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStart, @NonNull ConstraintLayout clSourceLan,
      @NonNull ConstraintLayout clTransLan, @NonNull AppCompatImageView ivLiveComm,
      @NonNull AppCompatImageView ivLiveCommChoose, @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivVoiceComm, @NonNull AppCompatImageView ivVoiceCommChoose,
      @NonNull ConstraintLayout layoutLiveComm, @NonNull ConstraintLayout layoutVoiceComm,
      @NonNull MyTitleBar toolbar, @NonNull AppCompatTextView tvSourceLan,
      @NonNull AppCompatTextView tvSourceLanDesc, @NonNull AppCompatTextView tvTransLan,
      @NonNull AppCompatTextView tvTransLanDesc) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.clSourceLan = clSourceLan;
    this.clTransLan = clTransLan;
    this.ivLiveComm = ivLiveComm;
    this.ivLiveCommChoose = ivLiveCommChoose;
    this.ivSwap = ivSwap;
    this.ivVoiceComm = ivVoiceComm;
    this.ivVoiceCommChoose = ivVoiceCommChoose;
    this.layoutLiveComm = layoutLiveComm;
    this.layoutVoiceComm = layoutVoiceComm;
    this.toolbar = toolbar;
    this.tvSourceLan = tvSourceLan;
    this.tvSourceLanDesc = tvSourceLanDesc;
    this.tvTransLan = tvTransLan;
    this.tvTransLanDesc = tvTransLanDesc;
  }

  /**
   * Returns the root view of the layout.
   * @return The root view of the layout that this instance represents.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into a ActivitySelectCommBinding and returns it.
   * @param inflater The layout inflater to use.
   * @return The inflated ActivitySelectCommBinding.
   */
  @NonNull
  public static ActivitySelectCommBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file into a ActivitySelectCommBinding and returns it.
   * @param inflater The layout inflater to use.
   * @param parent The parent view to attach the inflated view to.
   * @param attachToParent Whether or not to attach the inflated view to the parent view.
   * @return The inflated ActivitySelectCommBinding.
   */
  @NonNull
  public static ActivitySelectCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating with false lets parent supply only
    // layout parameters and returns the layout root itself, so bind() receives the root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_select_comm, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view of the layout file to a ActivitySelectCommBinding.
   * @param rootView The root view of the layout file.
   * @return The bound ActivitySelectCommBinding.
   */
  @NonNull
  public static ActivitySelectCommBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    // The lookups run in the order below, and only the first missing id is reported. If several
    // views are absent, restoring one may expose the next.
    missingId: {
      id = R.id.btn_start;
      FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_source_lan;
      ConstraintLayout clSourceLan = ViewBindings.findChildViewById(rootView, id);
      if (clSourceLan == null) {
        break missingId;
      }

      id = R.id.cl_trans_lan;
      ConstraintLayout clTransLan = ViewBindings.findChildViewById(rootView, id);
      if (clTransLan == null) {
        break missingId;
      }

      id = R.id.iv_live_comm;
      AppCompatImageView ivLiveComm = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveComm == null) {
        break missingId;
      }

      id = R.id.iv_live_comm_choose;
      AppCompatImageView ivLiveCommChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCommChoose == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice_comm;
      AppCompatImageView ivVoiceComm = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComm == null) {
        break missingId;
      }

      id = R.id.iv_voice_comm_choose;
      AppCompatImageView ivVoiceCommChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCommChoose == null) {
        break missingId;
      }

      id = R.id.layout_live_comm;
      ConstraintLayout layoutLiveComm = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveComm == null) {
        break missingId;
      }

      id = R.id.layout_voice_comm;
      ConstraintLayout layoutVoiceComm = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceComm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_source_lan;
      AppCompatTextView tvSourceLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLan == null) {
        break missingId;
      }

      id = R.id.tv_source_lan_desc;
      AppCompatTextView tvSourceLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLanDesc == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan;
      AppCompatTextView tvTransLan = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLan == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan_desc;
      AppCompatTextView tvTransLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLanDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new ActivitySelectCommBinding((ConstraintLayout) rootView, btnStart, clSourceLan,
          clTransLan, ivLiveComm, ivLiveCommChoose, ivSwap, ivVoiceComm, ivVoiceCommChoose,
          layoutLiveComm, layoutVoiceComm, toolbar, tvSourceLan, tvSourceLanDesc, tvTransLan,
          tvTransLanDesc);
    }
    // getResourceName gives the full package:type/entry name, ending in id/iv_swap when the swap
    // icon is absent, so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers see when the layout and this class disagree about
    // which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
