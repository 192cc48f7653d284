package com.bravalia.module.jacket.databinding;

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
import com.bravalia.module.jacket.R;

/**
 * A binding class for the "adapter_face_trans_left_item.xml" layout file.
 *
 * The binding class provides access to the views in the layout.
 */
public final class AdapterFaceTransLeftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so bind() is the only way to build an instance, and it does so only after every
   * lookup succeeded. rootView and clTalkLeft receive the same object.
   */
  private AdapterFaceTransLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalkLeft, @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivTalkPlay, @NonNull LinearLayoutCompat llError,
      @NonNull AppCompatTextView tvAfter, @NonNull AppCompatTextView tvBefore) {
    this.rootView = rootView;
    this.clTalkLeft = clTalkLeft;
    this.ivLoading = ivLoading;
    this.ivTalkPlay = ivTalkPlay;
    this.llError = llError;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file and binds the views to the returned binding object.
   *
   * @param inflater The LayoutInflater object that will be used to inflate the layout file.
   * @return The AdapterFaceTransLeftItemBinding object that contains the bound views.
   */
  @NonNull
  public static AdapterFaceTransLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file and binds the views to the returned binding object.
   *
   * @param inflater The LayoutInflater object that will be used to inflate the layout file.
   * @param parent The parent view that the inflated view will be attached to.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return The AdapterFaceTransLeftItemBinding object that contains the bound views.
   */
  @NonNull
  public static AdapterFaceTransLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root, not parent, comes back and is
    // handed to bind().
    View root = inflater.inflate(R.layout.adapter_face_trans_left_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the provided root view to the returned binding object.
   *
   * @param rootView The root view that contains the views to be bound.
   * @return The AdapterFaceTransLeftItemBinding object that contains the bound views.
   */
  @NonNull
  public static AdapterFaceTransLeftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      // The root is bound as clTalkLeft directly instead of by id, because findChildViewById
      // searches only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      // rootView is passed twice, so getRoot() and clTalkLeft return the same view.
      return new AdapterFaceTransLeftItemBinding((ConstraintLayout) rootView, clTalkLeft, ivLoading,
          ivTalkPlay, llError, tvAfter, tvBefore);
    }
    // Reports the first id, in lookup order, that has no view, e.g. one ending in id/iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
