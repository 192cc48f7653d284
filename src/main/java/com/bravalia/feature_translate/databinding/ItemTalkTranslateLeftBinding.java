/*
 * Wraps the view tree of layout item_talk_translate_left: a ConstraintLayout root holding a Lottie
 * loading animation, a play image, an error LinearLayoutCompat and two text views. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each child by id in a
 * fixed order and either builds the instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.bravalia.feature_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.feature_translate.R;

/** Binding for item_talk_translate_left. */
public final class ItemTalkTranslateLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clTalkLeft;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivTalkPlay;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final AppCompatTextView tvAfter;

  @NonNull
  public final AppCompatTextView tvBefore;

  private ItemTalkTranslateLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalkLeft,
      @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivTalkPlay,
      @NonNull LinearLayoutCompat llError,
      @NonNull AppCompatTextView tvAfter,
      @NonNull AppCompatTextView tvBefore) {
    this.rootView = rootView;
    this.clTalkLeft = clTalkLeft;
    this.ivLoading = ivLoading;
    this.ivTalkPlay = ivTalkPlay;
    this.llError = llError;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_talk_translate_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // missing, so the code after the block can name it.
    missingId: {
      // findChildViewById searches only below the root and never matches the root itself, so the
      // root is taken by a cast; a root of another type throws ClassCastException here.
      ConstraintLayout clTalkLeft = (ConstraintLayout) rootView;

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_talk_play;
      AppCompatImageView ivTalkPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkPlay == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayoutCompat llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_after;
      AppCompatTextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      AppCompatTextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      return new ItemTalkTranslateLeftBinding((ConstraintLayout) rootView, clTalkLeft, ivLoading, ivTalkPlay, llError, tvAfter, tvBefore);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; for
    // example, if iv_loading is found but iv_talk_play is not, id still holds R.id.iv_talk_play
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
