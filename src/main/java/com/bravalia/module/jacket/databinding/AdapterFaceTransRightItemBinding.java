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
 * Binding class for the 'adapter_face_trans_right_item.xml' layout file.
 * This binding class maps the views in the layout file to their respective variables in the class.
 * It is used to reference and interact with the views within the UI of the application.
 */
public final class AdapterFaceTransRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so bind() is the only way to build an instance, and it does so only after every
   * lookup succeeded. rootView and clTalkRight receive the same object.
   */
  private AdapterFaceTransRightItemBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Get the root view of the binding object.
   *
   * @return The root view of the binding object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file and returns a new binding object.
   *
   * @param inflater The layout inflater object used to inflate the layout file.
   * @return A new binding object for the layout file.
   */
  @NonNull
  public static AdapterFaceTransRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file and returns a new binding object.
   *
   * @param inflater The layout inflater object used to inflate the layout file.
   * @param parent The parent view that the inflated layout file will be added to.
   * @param attachToParent If true, the inflated layout file will be added to the parent view.
   * @return A new binding object for the layout file.
   */
  @NonNull
  public static AdapterFaceTransRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root, not parent, comes back and is
    // handed to bind().
    View root = inflater.inflate(R.layout.adapter_face_trans_right_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view of the layout file to the binding object.
   *
   * @param rootView The root view of the layout file.
   * @return A new binding object for the layout file.
   */
  @NonNull
  public static AdapterFaceTransRightItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      // The root is bound as clTalkRight directly instead of by id, because findChildViewById
      // searches only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      // rootView is passed twice, so getRoot() and clTalkRight return the same view.
      return new AdapterFaceTransRightItemBinding((ConstraintLayout) rootView, clTalkRight, ivLoading,
          ivTalkPlay, llError, tvAfter, tvBefore);
    }
    // Reports the first id, in lookup order, that has no view, e.g. one ending in id/iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
