/*
 * Binds the chat screen layout's views to typed final fields, so callers reach each child without
 * repeated lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * bind resolves the required children by id in a fixed order and throws on the first one missing;
 * only when all are found does the private constructor store them. The root must be a
 * ConstraintLayout, and the container field holds that same root rather than a separate child.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.sound.R;

public final class ActivityAiRobotBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it refers to the same object as the public
   * container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final ConstraintLayout chatBottomLayout;

  @NonNull
  public final RecyclerView chatContentRv;

  @NonNull
  public final AppCompatEditText chatInputEt;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivKeyBoard;

  /**
   * Typed as LottieAnimationView, so the view under iv_loading must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSpeakTriangle;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ConstraintLayout keyBoardLayout;

  @NonNull
  public final ConstraintLayout speakLayout;

  @NonNull
  public final LinearLayoutCompat speakTipLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvKeyBoard;

  @NonNull
  public final AppCompatTextView tvSpeakTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null; the
   * constructor only stores them.
   */
  private ActivityAiRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull ConstraintLayout chatBottomLayout,
      @NonNull RecyclerView chatContentRv, @NonNull AppCompatEditText chatInputEt,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout inputSpeakTipsView,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivKeyBoard,
      @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivSpeakTriangle,
      @NonNull AppCompatImageView ivVoice, @NonNull ConstraintLayout keyBoardLayout,
      @NonNull ConstraintLayout speakLayout, @NonNull LinearLayoutCompat speakTipLayout,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvKeyBoard, @NonNull AppCompatTextView tvSpeakTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.chatBottomLayout = chatBottomLayout;
    this.chatContentRv = chatContentRv;
    this.chatInputEt = chatInputEt;
    this.container = container;
    this.inputSpeakTipsView = inputSpeakTipsView;
    this.ivEdit = ivEdit;
    this.ivKeyBoard = ivKeyBoard;
    this.ivLoading = ivLoading;
    this.ivMenu = ivMenu;
    this.ivSend = ivSend;
    this.ivSpeakTriangle = ivSpeakTriangle;
    this.ivVoice = ivVoice;
    this.keyBoardLayout = keyBoardLayout;
    this.speakLayout = speakLayout;
    this.speakTipLayout = speakTipLayout;
    this.toolbar = toolbar;
    this.tvDuration = tvDuration;
    this.tvKeyBoard = tvKeyBoard;
    this.tvSpeakTip = tvSpeakTip;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityAiRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent; a given parent still supplies layout params. Attaching is done by hand
    // below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_ai_robot, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child is reported only after its root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id. If the first four lookups succeed
   * but the root is not a ConstraintLayout, the cast for container throws ClassCastException
   * before the remaining lookups run.
   */
  @NonNull
  public static ActivityAiRobotBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.chat_bottom_layout;
      ConstraintLayout chatBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_rv;
      RecyclerView chatContentRv = ViewBindings.findChildViewById(rootView, id);
      if (chatContentRv == null) {
        break missingId;
      }

      id = R.id.chat_input_et;
      AppCompatEditText chatInputEt = ViewBindings.findChildViewById(rootView, id);
      if (chatInputEt == null) {
        break missingId;
      }

      // No id is assigned here, so a failing cast gives a ClassCastException, not the missing-view
      // message; the cast in the return statement repeats it on the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.input_speak_tips_view;
      ConstraintLayout inputSpeakTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakTipsView == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_key_board;
      AppCompatImageView ivKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBoard == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // findChildViewById returns whatever type the assignment asks for. A view under iv_loading
      // of another class therefore fails with ClassCastException here, not with the missing-view
      // message.
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak_triangle;
      AppCompatImageView ivSpeakTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTriangle == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.key_board_layout;
      ConstraintLayout keyBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardLayout == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      ConstraintLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.speak_tip_layout;
      LinearLayoutCompat speakTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakTipLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_key_board;
      AppCompatTextView tvKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoard == null) {
        break missingId;
      }

      id = R.id.tv_speak_tip;
      AppCompatTextView tvSpeakTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null and the container cast succeeded;
      // the constructor takes twenty-two views including root and container.
      return new ActivityAiRobotBinding((ConstraintLayout) rootView, backImg, chatBottomLayout,
          chatContentRv, chatInputEt, container, inputSpeakTipsView, ivEdit, ivKeyBoard, ivLoading,
          ivMenu, ivSend, ivSpeakTriangle, ivVoice, keyBoardLayout, speakLayout, speakTipLayout,
          toolbar, tvDuration, tvKeyBoard, tvSpeakTip, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if iv_send alone were absent, nine lookups and the container cast succeed first,
    // the tenth lookup breaks, and the message names iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException surfaces a layout lacking a required view at bind time, with the id
    // in the message, instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
