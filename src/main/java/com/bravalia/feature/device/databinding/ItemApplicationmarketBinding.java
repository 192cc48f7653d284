/*
 * Binds one item_applicationmarket layout: a LinearLayout root holding an inner LinearLayout, an
 * ImageView, three TextViews and a plain View. Instances come only from bind, reached directly or
 * after inflate, which checks the six ids in field order and either constructs the object or
 * throws, naming the first id not found.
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
 * Binds R.layout.item_applicationmarket: the views its screen looks up, named as their ids.
 */
public final class ItemApplicationmarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView ivApplicationImage;

  @NonNull
  public final TextView tvApplicationName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvInstall;

  /**
   * Declared as plain View, so any view class may carry the id line; only its presence is checked.
   */
  @NonNull
  public final View line;

  private ItemApplicationmarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain,
      @NonNull ImageView ivApplicationImage,
      @NonNull TextView tvApplicationName,
      @NonNull TextView tvTip,
      @NonNull TextView tvInstall,
      @NonNull View line) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.ivApplicationImage = ivApplicationImage;
    this.tvApplicationName = tvApplicationName;
    this.tvTip = tvTip;
    this.tvInstall = tvInstall;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationmarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's root, not parent.
    View root = inflater.inflate(R.layout.item_applicationmarket, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationmarketBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.ll_main;
      // Lookups run in field order, so with both ll_main and line missing the error names ll_main.
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.iv_application_image;
      ImageView ivApplicationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivApplicationImage == null) {
        break missingId;
      }

      id = R.id.tv_application_name;
      // A view with this id that is not a TextView fails the assignment with ClassCastException.
      TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemApplicationmarketBinding((LinearLayout) rootView, llMain, ivApplicationImage, tvApplicationName, tvTip, tvInstall, line);
    }
    // Resolves the failed id to its package:type/entry name, e.g. one ending in id/tv_install.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
