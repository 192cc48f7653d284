/*
 * Binds the activity_camera_trans layout: a CameraView, a ConstraintLayout, five image views, two
 * LinearLayoutCompat groups and two text views, all under a ConstraintLayout root. inflate creates
 * the tree without attaching it, adds it to a parent only on request, and passes it to bind. bind
 * resolves the eleven required children in a fixed order. It either returns a binding that holds
 * all of them or throws a NullPointerException naming the first missing one.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityCameraTransBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * Typed as a plain ImageView rather than AppCompatImageView, so code using it sees only
   * ImageView methods.
   */
  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final LinearLayoutCompat llBts;

  @NonNull
  public final LinearLayoutCompat llTake;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Private; bind is the only caller and has checked every argument for null.
   */
  private ActivityCameraTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ConstraintLayout clLanguage,
      @NonNull AppCompatImageView ivAnim, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivContent, @NonNull ImageView ivExchange,
      @NonNull AppCompatImageView ivTakePhoto, @NonNull LinearLayoutCompat llBts,
      @NonNull LinearLayoutCompat llTake, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clLanguage = clLanguage;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.ivExchange = ivExchange;
    this.ivTakePhoto = ivTakePhoto;
    this.llBts = llBts;
    this.llTake = llTake;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_trans, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTransBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; with iv_exchange absent, the block exits at the sixth lookup.
    missingId: {
      id = R.id.camera_view;
      // findChildViewById returns null when no child of rootView has this ID, which triggers the
      // break below.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      AppCompatImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_bts;
      LinearLayoutCompat llBts = ViewBindings.findChildViewById(rootView, id);
      if (llBts == null) {
        break missingId;
      }

      id = R.id.ll_take;
      LinearLayoutCompat llTake = ViewBindings.findChildViewById(rootView, id);
      if (llTake == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityCameraTransBinding((ConstraintLayout) rootView, cameraView, clLanguage,
          ivAnim, ivBack, ivContent, ivExchange, ivTakePhoto, llBts, llTake, tvLeft, tvRight);
    }
    // Reached only through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
