/*
 * Gives typed access to the views of the camera-translation layout. inflate expands
 * R.layout.activity_translate_camera and passes the tree to bind. bind looks up fifteen required
 * children by ID in a fixed order. The first child not found stops the search and raises an
 * exception naming its resource. Otherwise the private constructor stores the views in final
 * fields, read afterwards through getRoot and the public fields.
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
import com.aigestudio.wheelpicker.WheelPicker;
import com.bravalia.feature_translate.R;
import com.otaliastudios.cameraview.CameraView;

/** Binding for activity_translate_camera. */
public final class ActivityTranslateCameraBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns each lookup to the declared type, so a view of another class under this ID, or
   * under wp_left and wp_right for the WheelPicker fields, fails with a ClassCastException in
   * bind.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clSelectLanguage;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  @NonNull
  public final LinearLayoutCompat llRestart;

  @NonNull
  public final LinearLayoutCompat llTake;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final WheelPicker wpLeft;

  @NonNull
  public final WheelPicker wpRight;

  /**
   * Private so that instances are made only by bind, after every view has been found non-null.
   */
  private ActivityTranslateCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView,
      @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clSelectLanguage,
      @NonNull AppCompatImageView ivAnim,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivUp,
      @NonNull LinearLayoutCompat llConfirm,
      @NonNull LinearLayoutCompat llRestart,
      @NonNull LinearLayoutCompat llTake,
      @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight,
      @NonNull WheelPicker wpLeft,
      @NonNull WheelPicker wpRight) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clLanguage = clLanguage;
    this.clSelectLanguage = clSelectLanguage;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.llConfirm = llConfirm;
    this.llRestart = llRestart;
    this.llTake = llTake;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.wpLeft = wpLeft;
    this.wpRight = wpRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root instead of the parent,
    // while a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_translate_camera, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateCameraBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; the return
    // inside it runs only when all fifteen views were found.
    missingId: {
      id = R.id.camera_view;
      // findChildViewById searches the root's descendants, not the root view itself.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_select_language;
      ConstraintLayout clSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLanguage == null) {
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

      id = R.id.iv_down;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayoutCompat llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayoutCompat llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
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

      id = R.id.wp_left;
      WheelPicker wpLeft = ViewBindings.findChildViewById(rootView, id);
      if (wpLeft == null) {
        break missingId;
      }

      id = R.id.wp_right;
      WheelPicker wpRight = ViewBindings.findChildViewById(rootView, id);
      if (wpRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new ActivityTranslateCameraBinding((ConstraintLayout) rootView, cameraView, clLanguage, clSelectLanguage, ivAnim, ivBack, ivContent, ivDown, ivUp, llConfirm, llRestart, llTake, tvLeft, tvRight, wpLeft, wpRight);
    }
    // The String shares the label's name, which Java allows because labels and variables are
    // separate namespaces. getResourceName turns the int ID into its full name, so a missing
    // iv_back yields a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
