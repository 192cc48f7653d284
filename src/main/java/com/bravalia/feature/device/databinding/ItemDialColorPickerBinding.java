/*
 * Inflates or wraps the item_dial_color_picker layout and keeps its two ImageViews, img_color and
 * iv_select, in fields. Both inflate paths end in bind. bind looks up the two views in that order
 * and builds the binding when both are present. Otherwise it throws an error naming the first
 * absent id. The root is cast to RelativeLayout, so this layout's root must be one.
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
 * Binds R.layout.item_dial_color_picker: the views its screen looks up, named as their ids.
 */
public final class ItemDialColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView ivSelect;

  private ItemDialColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgColor,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, typed as such rather than as View.
    return rootView;
  }

  @NonNull
  public static ItemDialColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching waits for the explicit addView below.
    View root = inflater.inflate(R.layout.item_dial_color_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialColorPickerBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.img_color;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        // If img_color is found but iv_select is not, id is R.id.iv_select at the break, so the
        // message names iv_select.
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new ItemDialColorPickerBinding((RelativeLayout) rootView, imgColor, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
