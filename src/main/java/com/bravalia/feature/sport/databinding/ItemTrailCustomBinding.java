/*
 * Holds one item of the item_trail_custom layout: a background image, a check image and a label,
 * under a FrameLayout root. inflate passes the new root to bind. bind needs all three ids beneath
 * it, checked in order, and throws naming the first missing one. Callers change the images and the
 * label through the public fields.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.item_trail_custom.
 */
public final class ItemTrailCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so only bind creates instances, with all three views found.
   */
  private ItemTrailCustomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivCheck, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false; adding to it happens
    // afterwards, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trail_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailCustomBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to it, so with iv_check and
    // tv_label both absent, iv_check is named.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTrailCustomBinding((FrameLayout) rootView, ivBg, ivCheck, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
