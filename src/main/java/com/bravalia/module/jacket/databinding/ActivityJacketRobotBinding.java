/*
 * Turns the activity_jacket_robot layout into an object that holds a typed reference to each of
 * its views, so screen code needs no findViewById calls of its own. Either inflate overload builds
 * the view tree and hands its root to bind. Callers that already have an inflated tree can call
 * bind directly. bind fetches each child by id in a fixed order and calls the private constructor
 * only once every lookup has succeeded, so a returned instance never holds a null view. A missing
 * view ends the process with a NullPointerException naming that id, and no partly filled binding
 * is returned.
 */
package com.bravalia.module.jacket.databinding;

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
import com.bravalia.module.jacket.R;

public final class ActivityJacketRobotBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. The public container
   * field refers to this same object, because bind passes rootView for both.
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
   * Not looked up by id: bind casts the root itself into this field, so container is the same
   * object getRoot returns on every instance.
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
   * Typed as LottieAnimationView, so callers get its animation methods. The other iv fields are
   * AppCompatImageView.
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
   * Called only from bind, after every lookup has produced a non-null view; it only stores the
   * references.
   */
  private ActivityJacketRobotBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root gets no parent-derived
   * layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityJacketRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterwards. This way bind
   * receives the layout's own root, not the parent that inflate with true would return. The parent
   * is still passed to LayoutInflater so the root gets layout params suited to it. When
   * attachToParent is true, parent must be non-null, since it is dereferenced directly.
   */
  @NonNull
  public static ActivityJacketRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jacket_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are fetched in the listed order and the method stops at the first absent one, so if
   * iv_menu and tv_title were both missing only iv_menu is reported. Each result is typed by the
   * assignment from ViewBindings.findChildViewById. A view with the right id but the wrong class
   * therefore fails with a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static ActivityJacketRobotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so that after a break the code below the block
      // reports the name of the view that failed.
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

      // The root doubles as container. If rootView is not a ConstraintLayout, this cast throws
      // ClassCastException before any of the later lookups run.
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

      // Reached only when no lookup broke out, so every argument here is non-null.
      return new ActivityJacketRobotBinding((ConstraintLayout) rootView, backImg, chatBottomLayout,
          chatContentRv, chatInputEt, container, inputSpeakTipsView, ivEdit, ivKeyBoard, ivLoading,
          ivMenu, ivSend, ivSpeakTriangle, ivVoice, keyBoardLayout, speakLayout, speakTipLayout,
          toolbar, tvDuration, tvKeyBoard, tvSpeakTip, tvTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name. For example, R.id.chat_input_et yields a name ending in id/chat_input_et, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
