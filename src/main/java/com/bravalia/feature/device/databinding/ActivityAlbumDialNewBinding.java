/*
 * Holds the new album dial screen's views: the title bar, dial container, card and dial image, and
 * a style row with top, centre and bottom images. It also holds the progress bar, the install
 * button and four included pickers for image, position, style and colour, each wrapped in its own
 * binding. inflate builds the layout and calls bind, which checks each id in field order and binds
 * each include's found view with that layout's binding. The first absent id ends the lookup with a
 * NullPointerException naming it, so a returned binding never holds a null field.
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
 * Binds R.layout.activity_album_dial_new: the views its screen looks up, named as their ids.
 */
public final class ActivityAlbumDialNewBinding implements ViewBinding {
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

  /**
   * llStyle and the three images after it are separate fields. Each is looked up directly under
   * the root, not through llStyle.
   */
  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final ImageView ivStyleTop;

  @NonNull
  public final ImageView ivStyleCenter;

  @NonNull
  public final ImageView ivStyleBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final LayoutDialSelectImgBinding selectImgLayout;

  @NonNull
  public final LayoutDialSelectLocationBinding selectLocationLayout;

  @NonNull
  public final LayoutDialSelectStyleBinding selectStyleLayout;

  /**
   * The fourth include is looked up last, so its absence is reported only when every other id is
   * present.
   */
  @NonNull
  public final LayoutDialSelectColorBinding selectColorLayout;

  private ActivityAlbumDialNewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull ConstraintLayout clDial,
      @NonNull CardView cardView,
      @NonNull ImageView ivDial,
      @NonNull LinearLayout llStyle,
      @NonNull ImageView ivStyleTop,
      @NonNull ImageView ivStyleCenter,
      @NonNull ImageView ivStyleBottom,
      @NonNull ProgressBar progressBar,
      @NonNull TextView btnInstall,
      @NonNull LayoutDialSelectImgBinding selectImgLayout,
      @NonNull LayoutDialSelectLocationBinding selectLocationLayout,
      @NonNull LayoutDialSelectStyleBinding selectStyleLayout,
      @NonNull LayoutDialSelectColorBinding selectColorLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.clDial = clDial;
    this.cardView = cardView;
    this.ivDial = ivDial;
    this.llStyle = llStyle;
    this.ivStyleTop = ivStyleTop;
    this.ivStyleCenter = ivStyleCenter;
    this.ivStyleBottom = ivStyleBottom;
    this.progressBar = progressBar;
    this.btnInstall = btnInstall;
    this.selectImgLayout = selectImgLayout;
    this.selectLocationLayout = selectLocationLayout;
    this.selectStyleLayout = selectStyleLayout;
    this.selectColorLayout = selectColorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDialNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if asked, added to parent afterwards. With attachToParent
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_album_dial_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDialNewBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id on the view that was not found.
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

      id = R.id.ll_style;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      // The three style images are checked top, centre, then bottom; a missing top image is
      // reported before the other two are looked up.
      id = R.id.iv_style_top;
      ImageView ivStyleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleTop == null) {
        break missingId;
      }

      id = R.id.iv_style_center;
      ImageView ivStyleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleCenter == null) {
        break missingId;
      }

      id = R.id.iv_style_bottom;
      ImageView ivStyleBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleBottom == null) {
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
      // Typed as View because only the include's root is known here; the typed binding is built
      // from it on the next step.
      View selectImgLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout_ == null) {
        break missingId;
      }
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

      id = R.id.select_color_layout;
      View selectColorLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout_ == null) {
        break missingId;
      }
      // The include's bind runs before the outer constructor; anything it throws goes straight to
      // the caller.
      LayoutDialSelectColorBinding selectColorLayout = LayoutDialSelectColorBinding.bind(selectColorLayout_);

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException for any
      // other view type.
      return new ActivityAlbumDialNewBinding((LinearLayout) rootView, titleBar, clDial, cardView, ivDial, llStyle, ivStyleTop, ivStyleCenter, ivStyleBottom, progressBar, btnInstall, selectImgLayout, selectLocationLayout, selectStyleLayout, selectColorLayout);
    }
    // getResourceName returns the package-qualified name, for example ending in id/iv_style_center
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
