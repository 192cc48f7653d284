/*
 * Inflates the screen-recording share layout and exposes twenty-one views through public final
 * fields. Twenty of them are found by id; clShare is taken as the root itself. Both inflate
 * overloads pass the inflated root to bind. bind checks each lookup in a fixed order and builds
 * the object only when none is null; otherwise it throws, naming the first missing id. Because the
 * root is cast to ConstraintLayout, getRoot and clShare return the same object.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityShareScreenRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * bind sets this field to the root view, so it is always the same object as rootView and is
   * never looked up.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tipDuration;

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

  @NonNull
  public final VideoView videoView;

  /**
   * The constructor receives the root twice, as rootView and as clShare. Only bind calls it, after
   * every lookup succeeded.
   */
  private ActivityShareScreenRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnPlay, @NonNull Button btnSave,
      @NonNull CardView cardView, @NonNull ConstraintLayout cl01, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clShare, @NonNull ShapeableImageView ivBg,
      @NonNull ImageView ivHead, @NonNull ImageView ivLogo, @NonNull ImageView ivQr,
      @NonNull TextView tipDuration, @NonNull TextView tvActionName, @NonNull TextView tvDuration,
      @NonNull TextView tvHeart, @NonNull TextView tvKcal, @NonNull TextView tvLogo,
      @NonNull TextView tvSlogan, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.cardView = cardView;
    this.cl01 = cl01;
    this.clInfo = clInfo;
    this.clShare = clShare;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.tipDuration = tipDuration;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot and the root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachment is done by addView below. For that reason
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_screen_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id holds the most recent lookup's id, so after a break it identifies the view that was
    // missing. For example, if tvHeart is absent, the fourteen views checked before it are found,
    // and the message reports R.id.tvHeart's resource name.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      // Assigning to Button casts the found view, so a view that has this id but is not a Button
      // throws ClassCastException instead of being reported missing.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // This is the root itself, not a lookup, so it cannot trigger the missing-id exception and
      // leaves id unchanged. A break after this point still reports the lookup that actually
      // failed. The cast throws if the root is not a ConstraintLayout.
      ConstraintLayout clShare = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      // This lookup requires a ShapeableImageView; a plain ImageView under this id fails the cast.
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tipDuration;
      TextView tipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tipDuration == null) {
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
      // This is the last check. If only videoView is absent, the nineteen lookups before it pass,
      // and id ends on R.id.videoView for the message.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as clShare.
      return new ActivityShareScreenRecordingBinding((ConstraintLayout) rootView, btnBack, btnPlay,
          btnSave, cardView, cl01, clInfo, clShare, ivBg, ivHead, ivLogo, ivQr, tipDuration,
          tvActionName, tvDuration, tvHeart, tvKcal, tvLogo, tvSlogan, tvTime, tvUserName,
          videoView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
