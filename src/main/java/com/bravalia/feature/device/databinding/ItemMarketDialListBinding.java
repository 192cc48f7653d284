/*
 * Inflates or wraps the item_market_dial_list layout and holds an inner LinearLayout, two
 * ImageViews and two TextViews as final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves ll_main, iv_image, iv_bonus, tv_title and tv_tip in that order
 * and builds the binding only when all five are found. The first id whose lookup returns null
 * becomes the subject of the thrown error, and the views after it are not searched. The root must
 * be a LinearLayout.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_market_dial_list: the views its screen looks up, named as their ids.
 */
public final class ItemMarketDialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant with id ll_main; it is not rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTip;

  private ItemMarketDialListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain,
      @NonNull ImageView ivImage,
      @NonNull ImageView ivBonus,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.ivImage = ivImage;
    this.ivBonus = ivBonus;
    this.tvTitle = tvTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params; attaching happens only
    // through the explicit addView when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_market_dial_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketDialListBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        // Worked case: with ll_main and iv_image found but iv_bonus absent, the break leaves id at
        // R.id.iv_bonus. The message names iv_bonus, and tv_title and tv_tip are never looked up.
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the arguments follow field order:
      // llMain, ivImage, ivBonus, tvTitle, tvTip.
      return new ItemMarketDialListBinding((LinearLayout) rootView, llMain, ivImage, ivBonus, tvTitle, tvTip);
    }
    // Turns the failing numeric id into its full resource name so the error message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
