/*
 * Binds the course share video layout, whose root is a NestedScrollView, to 22 typed child views.
 * These include image, text, card, constraint and linear layouts, a RecyclerView and a VideoView
 * from the doikki player library. inflate loads the layout without attaching, optionally adds it
 * to the given parent, and passes the root to bind. bind looks up each child by id in field order
 * and calls the private constructor only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Each field is final and non-null after
 * construction.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class FragmentCourseShapeVideoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as an ImageView, so the layout's btnPlay must be an ImageView or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * ShapeableImageView comes from Material Components; the layout must declare that class, or a
   * subclass, under ivBg and ivHead.
   */
  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayoutCompat llBg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tipDuration;

  @NonNull
  public final TextView tipHeart;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The VideoView type here is the doikki player class, not android.widget.VideoView, so the
   * layout must use that class.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The 23 parameters are positional. Several share a type, such as the ten TextViews, so a
   * swapped argument would compile but bind the wrong view; the order must match the field list.
   */
  private FragmentCourseShapeVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnPlay, @NonNull CardView cardView, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clShare,
      @NonNull ShapeableImageView ivBg, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQr, @NonNull LinearLayoutCompat llBg,
      @NonNull RecyclerView recyclerview, @NonNull TextView tipDuration,
      @NonNull TextView tipHeart, @NonNull TextView tvActionName, @NonNull TextView tvDuration,
      @NonNull TextView tvHeart, @NonNull TextView tvKcal, @NonNull TextView tvLogo,
      @NonNull TextView tvSlogan, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cardView = cardView;
    this.cl01 = cl01;
    this.clInfo = clInfo;
    this.clShare = clShare;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.llBg = llBg;
    this.recyclerview = recyclerview;
    this.tipDuration = tipDuration;
    this.tipHeart = tipHeart;
    this.tvActionName = tvActionName;
    this.tvDuration = tvDuration;
    this.tvHeart = tvHeart;
    this.tvKcal = tvKcal;
    this.tvLogo = tvLogo;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the NestedScrollView root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the NestedScrollView root itself; attaching, when asked,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_course_shape_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The 22 lookups run in field order and stop at the first null. If both ivQr and videoView are
    // missing, for instance, the message names only ivQr.
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl01;
      ConstraintLayout cl01 = ViewBindings.findChildViewById(rootView, id);
      if (cl01 == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayoutCompat llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // R.id.recyclerview is a module-wide constant shared with other layouts in this package. The
      // lookup is confined to this rootView, so it finds only this layout's list.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tipDuration;
      TextView tipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tipDuration == null) {
        break missingId;
      }

      id = R.id.tipHeart;
      TextView tipHeart = ViewBindings.findChildViewById(rootView, id);
      if (tipHeart == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The cast is implicit in the generic return of findChildViewById, so a view of another
      // class under this id throws ClassCastException rather than returning null.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 22 lookups are non-null. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentCourseShapeVideoBinding((NestedScrollView) rootView, btnPlay, cardView,
          cl01, clInfo, clShare, ivBg, ivHead, ivLogo, ivQr, llBg, recyclerview, tipDuration,
          tipHeart, tvActionName, tvDuration, tvHeart, tvKcal, tvLogo, tvSlogan, tvTime, tvUserName,
          videoView);
    }
    // id holds the last id tried, which is the missing one; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
