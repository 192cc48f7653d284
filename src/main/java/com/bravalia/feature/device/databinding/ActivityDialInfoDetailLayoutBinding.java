/*
 * Gives callers typed handles to the nine views of R.layout.activity_dial_info_detail_layout. Both
 * inflate overloads build the tree and defer to bind. bind looks up each id beneath the root in a
 * fixed order and aborts at the first one that is absent; when all are present it passes them to
 * the private constructor. getRoot returns the LinearLayout root that bind received.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_dial_info_detail_layout: the views its screen looks up, named as their ids.
 */
public final class ActivityDialInfoDetailLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout after the lookups. A root of any other type
   * makes bind throw ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDialSizes;

  @NonNull
  public final TextView tvDialInstallNum;

  @NonNull
  public final TextView tvDialPrice;

  /**
   * Held as the platform ProgressBar; this class sets none of its progress or range.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * The field type is TextView, so the element with id btn_install may be any TextView subclass.
   * Anything else makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnInstall;

  /**
   * Arguments are positional and six of them are TextView, so bind must pass them in exactly this
   * order. A swap between two TextViews compiles yet binds the wrong views.
   */
  private ActivityDialInfoDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull ImageView ivImage,
      @NonNull TextView tvDialName,
      @NonNull TextView tvDialSizes,
      @NonNull TextView tvDialInstallNum,
      @NonNull TextView tvDialPrice,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress,
      @NonNull TextView btnInstall) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ivImage = ivImage;
    this.tvDialName = tvDialName;
    this.tvDialSizes = tvDialSizes;
    this.tvDialInstallNum = tvDialInstallNum;
    this.tvDialPrice = tvDialPrice;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.btnInstall = btnInstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped and the view stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ActivityDialInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the inflater's return value is always the layout
    // root that bind expects, never parent.
    View root = inflater.inflate(R.layout.activity_dial_info_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every id is present except tv_dial_price, five lookups succeed and id is left at
   * R.id.tv_dial_price, so the exception names that id. The later ids progress_bar, tv_progress
   * and btn_install are never checked.
   */
  @NonNull
  public static ActivityDialInfoDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_dial_sizes;
      TextView tvDialSizes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSizes == null) {
        break missingId;
      }

      id = R.id.tv_dial_install_num;
      TextView tvDialInstallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInstallNum == null) {
        break missingId;
      }

      id = R.id.tv_dial_price;
      TextView tvDialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      return new ActivityDialInfoDetailLayoutBinding((LinearLayout) rootView, mTopBar, ivImage, tvDialName, tvDialSizes, tvDialInstallNum, tvDialPrice, progressBar, tvProgress, btnInstall);
    }
    // Runs only after a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
