/*
 * Binds a chat row layout with a ConstraintLayout root and thirteen children. These are the user
 * and reply text views with their containers, avatar images, copy, reset and voice icons, a Lottie
 * loading animation and a spacer. inflate creates the tree from adapter_chat_item and passes its
 * root to bind. bind looks up each child in a fixed order and builds the binding only when all
 * thirteen are present. The first null ends the search and is reported by resource name through a
 * NullPointerException.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.ai.R;

/**
 * Field names are the layout ids in camel case, e.g. item_hs_chat_gpt_content becomes
 * itemHsChatGptContent.
 */
public final class AdapterChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHsChatAnLayout;

  @NonNull
  public final AppCompatImageView itemHsChatCopy;

  @NonNull
  public final AppCompatTextView itemHsChatGptContent;

  @NonNull
  public final ConstraintLayout itemHsChatGptContentLayout;

  @NonNull
  public final LottieAnimationView itemHsChatLoading;

  @NonNull
  public final ConstraintLayout itemHsChatQtLayout;

  @NonNull
  public final AppCompatImageView itemHsChatReset;

  @NonNull
  public final AppCompatTextView itemHsChatUserContent;

  @NonNull
  public final ConstraintLayout itemHsChatUserContentLayout;

  @NonNull
  public final AppCompatImageView itemHsChatVoice;

  @NonNull
  public final AppCompatImageView ivChatUser;

  @NonNull
  public final AppCompatImageView ivRobot;

  /**
   * Declared as plain View, so any view class under space_view satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  /**
   * Private; bind is the only caller, and it runs only after every argument has been checked
   * non-null.
   */
  private AdapterChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHsChatAnLayout, @NonNull AppCompatImageView itemHsChatCopy,
      @NonNull AppCompatTextView itemHsChatGptContent,
      @NonNull ConstraintLayout itemHsChatGptContentLayout,
      @NonNull LottieAnimationView itemHsChatLoading,
      @NonNull ConstraintLayout itemHsChatQtLayout, @NonNull AppCompatImageView itemHsChatReset,
      @NonNull AppCompatTextView itemHsChatUserContent,
      @NonNull ConstraintLayout itemHsChatUserContentLayout,
      @NonNull AppCompatImageView itemHsChatVoice, @NonNull AppCompatImageView ivChatUser,
      @NonNull AppCompatImageView ivRobot, @NonNull View spaceView) {
    this.rootView = rootView;
    this.itemHsChatAnLayout = itemHsChatAnLayout;
    this.itemHsChatCopy = itemHsChatCopy;
    this.itemHsChatGptContent = itemHsChatGptContent;
    this.itemHsChatGptContentLayout = itemHsChatGptContentLayout;
    this.itemHsChatLoading = itemHsChatLoading;
    this.itemHsChatQtLayout = itemHsChatQtLayout;
    this.itemHsChatReset = itemHsChatReset;
    this.itemHsChatUserContent = itemHsChatUserContent;
    this.itemHsChatUserContentLayout = itemHsChatUserContentLayout;
    this.itemHsChatVoice = itemHsChatVoice;
    this.ivChatUser = ivChatUser;
    this.ivRobot = ivRobot;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root gets layout params only once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the row itself as the return value; a non-null parent still
    // supplies layout params, and addView below does the attaching, which fails on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The order of checks fixes which id is reported when several are missing; if both iv_robot
    // and space_view are absent, the message names iv_robot.
    missingId: {
      id = R.id.item_hs_chat_an_layout;
      // The generic lookup returns whatever view carries the id; if its class differs from the
      // declared type, this assignment throws ClassCastException instead of yielding null.
      ConstraintLayout itemHsChatAnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatAnLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_copy;
      AppCompatImageView itemHsChatCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatCopy == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_gpt_content;
      AppCompatTextView itemHsChatGptContent = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatGptContent == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_gpt_content_layout;
      ConstraintLayout itemHsChatGptContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatGptContentLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_loading;
      // Needs a LottieAnimationView from the Lottie library under this id; another view class
      // fails the typed assignment above.
      LottieAnimationView itemHsChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatLoading == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_qt_layout;
      ConstraintLayout itemHsChatQtLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatQtLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_reset;
      AppCompatImageView itemHsChatReset = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatReset == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_user_content;
      AppCompatTextView itemHsChatUserContent = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatUserContent == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_user_content_layout;
      ConstraintLayout itemHsChatUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatUserContentLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_voice;
      AppCompatImageView itemHsChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatVoice == null) {
        break missingId;
      }

      id = R.id.iv_chat_user;
      AppCompatImageView ivChatUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      AppCompatImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here.
      return new AdapterChatItemBinding((ConstraintLayout) rootView, itemHsChatAnLayout,
          itemHsChatCopy, itemHsChatGptContent, itemHsChatGptContentLayout, itemHsChatLoading,
          itemHsChatQtLayout, itemHsChatReset, itemHsChatUserContent, itemHsChatUserContentLayout,
          itemHsChatVoice, ivChatUser, ivRobot, spaceView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
