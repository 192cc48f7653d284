/*
 * Holds the album dial screen's views: the title bar, dial container, card, dial and style images,
 * progress bar and install button. It also holds three included pickers for image, position and
 * style, each wrapped in its own binding. inflate builds the layout and hands it to bind, which
 * finds the views in a fixed order. For each include, bind passes the found root to that layout's
 * bind. Any missing id stops the lookup with a NullPointerException, so a returned binding has
 * every field filled.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_album_dial: the views its screen looks up, named as their ids.
 */
public final class ActivityAlbumDialBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every other field is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ConstraintLayout clDial;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnInstall;

  /**
   * Bindings of the included layouts, each bound to the view found under its include id.
   */
  @NonNull
  public final LayoutDialSelectImgBinding selectImgLayout;

  @NonNull
  public final LayoutDialSelectLocationBinding selectLocationLayout;

  @NonNull
  public final LayoutDialSelectStyleBinding selectStyleLayout;

  private ActivityAlbumDialBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull ConstraintLayout clDial,
      @NonNull CardView cardView,
      @NonNull ImageView ivDial,
      @NonNull ImageView ivStyle,
      @NonNull ProgressBar progressBar,
      @NonNull TextView btnInstall,
      @NonNull LayoutDialSelectImgBinding selectImgLayout,
      @NonNull LayoutDialSelectLocationBinding selectLocationLayout,
      @NonNull LayoutDialSelectStyleBinding selectStyleLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.clDial = clDial;
    this.cardView = cardView;
    this.ivDial = ivDial;
    this.ivStyle = ivStyle;
    this.progressBar = progressBar;
    this.btnInstall = btnInstall;
    this.selectImgLayout = selectImgLayout;
    this.selectLocationLayout = selectLocationLayout;
    this.selectStyleLayout = selectStyleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root. That root is added to
    // parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_album_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDialBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Lookups run in field order; when several ids are absent, only the earliest in this order
      // is reported.
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_dial;
      ConstraintLayout clDial = ViewBindings.findChildViewById(rootView, id);
      if (clDial == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_dial;
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.select_img_layout;
      // Found as a plain View, since its type depends on the included layout's root.
      View selectImgLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout_ == null) {
        break missingId;
      }
      // Anything thrown by the included binding's own bind is not caught here and reaches the
      // caller.
      LayoutDialSelectImgBinding selectImgLayout = LayoutDialSelectImgBinding.bind(selectImgLayout_);

      id = R.id.select_location_layout;
      View selectLocationLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLayout_ == null) {
        break missingId;
      }
      LayoutDialSelectLocationBinding selectLocationLayout = LayoutDialSelectLocationBinding.bind(selectLocationLayout_);

      id = R.id.select_style_layout;
      View selectStyleLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleLayout_ == null) {
        break missingId;
      }
      LayoutDialSelectStyleBinding selectStyleLayout = LayoutDialSelectStyleBinding.bind(selectStyleLayout_);

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout.
      return new ActivityAlbumDialBinding((LinearLayout) rootView, titleBar, clDial, cardView, ivDial, ivStyle, progressBar, btnInstall, selectImgLayout, selectLocationLayout, selectStyleLayout);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
