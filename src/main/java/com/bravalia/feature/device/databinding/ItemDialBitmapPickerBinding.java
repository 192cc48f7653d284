/*
 * Inflates or wraps the item_dial_bitmap_picker layout, whose root is a RelativeLayout, and holds
 * an inner RelativeLayout and four ImageViews as final fields. The inflate overloads inflate this
 * layout and pass its root to bind. bind runs five lookups in the order rl_main, iv_image, iv_add,
 * iv_select, iv_del. It builds the binding only when each lookup succeeds. The first lookup that
 * returns null ends the sequence with an error naming that id, and the later views are never
 * searched.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_dial_bitmap_picker: the views its screen looks up, named as their ids.
 */
public final class ItemDialBitmapPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivDel;

  private ItemDialBitmapPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMain,
      @NonNull ImageView ivImage,
      @NonNull ImageView ivAdd,
      @NonNull ImageView ivSelect,
      @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.ivImage = ivImage;
    this.ivAdd = ivAdd;
    this.ivSelect = ivSelect;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialBitmapPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialBitmapPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params;
    // addView below does the attach when requested.
    View root = inflater.inflate(R.layout.item_dial_bitmap_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialBitmapPickerBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        // Worked case: if rl_main, iv_image and iv_add are found but iv_select is absent, the
        // break leaves id at R.id.iv_select. The error then names iv_select, and iv_del is never
        // looked up.
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The constructor argument order must match the field order: root, rlMain, ivImage, ivAdd,
      // ivSelect, ivDel.
      return new ItemDialBitmapPickerBinding((RelativeLayout) rootView, rlMain, ivImage, ivAdd, ivSelect, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
