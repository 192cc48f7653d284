/*
 * Wraps the view tree of the activity_photo_trans layout so each required child is reachable as a
 * typed final field. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * every id in a fixed sequence, stops at the first one missing and reports its resource name. If
 * it succeeds, the root and all 15 children are set once through the private constructor.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityPhotoTransBinding implements ViewBinding {
  /**
   * Its type matches the cast in bind, so only a layout whose root is a LinearLayout can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView centerView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clPhotoContent;

  @NonNull
  public final ConstraintLayout clPhotoCover;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clTrans;

  /**
   * Declared as a TextView despite its name; the view in the layout must be a TextView, because
   * findChildViewById's generic cast is unchecked and a mismatch throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final TextView ivCamera;

  @NonNull
  public final ImageView ivSourceCopy;

  @NonNull
  public final ImageView ivTransCopy;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTrans;

  /**
   * A custom view type from the common UI module, looked up by id like the platform widgets and
   * held with its own type.
   */
  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private ActivityPhotoTransBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView centerView, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clPhotoContent, @NonNull ConstraintLayout clPhotoCover,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clTrans,
      @NonNull TextView ivCamera, @NonNull ImageView ivSourceCopy, @NonNull ImageView ivTransCopy,
      @NonNull LinearLayout llCamera, @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight,
      @NonNull TextView tvSource, @NonNull TextView tvTrans, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.clLanguage = clLanguage;
    this.clPhotoContent = clPhotoContent;
    this.clPhotoCover = clPhotoCover;
    this.clSource = clSource;
    this.clTrans = clTrans;
    this.ivCamera = ivCamera;
    this.ivSourceCopy = ivSourceCopy;
    this.ivTransCopy = ivTransCopy;
    this.llCamera = llCamera;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvSource = tvSource;
    this.tvTrans = tvTrans;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Attaching
    // is done separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids; the root itself is cast to LinearLayout
   * only after all lookups succeed.
   */
  @NonNull
  public static ActivityPhotoTransBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks run in declaration order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.center_view;
      AppCompatImageView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_photo_content;
      ConstraintLayout clPhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoContent == null) {
        break missingId;
      }

      id = R.id.cl_photo_cover;
      ConstraintLayout clPhotoCover = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoCover == null) {
        break missingId;
      }

      id = R.id.cl_source;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.cl_trans;
      ConstraintLayout clTrans = ViewBindings.findChildViewById(rootView, id);
      if (clTrans == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      TextView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_source_copy;
      ImageView ivSourceCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceCopy == null) {
        break missingId;
      }

      id = R.id.iv_trans_copy;
      ImageView ivTransCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTransCopy == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.tv_lan_left;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R.id.tv_lan_right;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when none of the 15 lookups returned null.
      return new ActivityPhotoTransBinding((LinearLayout) rootView, centerView, clLanguage,
          clPhotoContent, clPhotoCover, clSource, clTrans, ivCamera, ivSourceCopy, ivTransCopy,
          llCamera, tvLanLeft, tvLanRight, tvSource, tvTrans, viewTitleBar);
    }
    // id still holds the value that triggered the break. For example, if cl_trans is missing, the
    // first five checks pass and the name ends with id/cl_trans. An id unknown to these resources
    // would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
