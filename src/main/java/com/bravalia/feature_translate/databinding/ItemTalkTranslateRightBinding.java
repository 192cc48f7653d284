/*
 * Holds typed references to the views of the item_talk_translate_right layout so callers do not
 * have to look them up by id again. Both inflate overloads end in bind, which casts the root and
 * then looks up five required children in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. Every field is final and is set once through the private
 * constructor, so a binding always refers to one inflated view tree.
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

public final class ItemTalkTranslateRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout clTalkRight;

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

  private ItemTalkTranslateRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalkRight, @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivTalkPlay, @NonNull LinearLayoutCompat llError,
      @NonNull AppCompatTextView tvAfter, @NonNull AppCompatTextView tvBefore) {
    this.rootView = rootView;
    this.clTalkRight = clTalkRight;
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
  public static ItemTalkTranslateRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params and the caller must add the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkTranslateRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent. Attaching is then done by hand below, so the returned root is always the inflated
    // view and never parent.
    View root = inflater.inflate(R.layout.item_talk_translate_right, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkTranslateRightBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id being searched,
    // and the code after the block turns it into the error message.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout clTalkRight = (ConstraintLayout) rootView;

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

      return new ItemTalkTranslateRightBinding((ConstraintLayout) rootView, clTalkRight, ivLoading,
          ivTalkPlay, llError, tvAfter, tvBefore);
    }
    // getResourceName returns the full resource name, so a layout without iv_loading produces
    // "Missing required view with ID: <package>:id/iv_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
