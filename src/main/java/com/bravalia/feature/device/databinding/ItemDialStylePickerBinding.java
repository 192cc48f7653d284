/*
 * Inflates or wraps the item_dial_style_picker layout, whose root is a FrameLayout, and holds
 * three ImageViews from it. Both inflate overloads pass the inflated root to bind. bind looks up
 * iv_bg, iv_style and iv_select in that order. It builds the binding only when all three exist,
 * and otherwise throws an error naming the first id it could not find. The root must be a
 * FrameLayout for the final cast.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_dial_style_picker: the views its screen looks up, named as their ids.
 */
public final class ItemDialStylePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; it is the view given to bind, not a child.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final ImageView ivSelect;

  private ItemDialStylePickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivStyle, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivStyle = ivStyle;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialStylePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialStylePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root takes that parent's layout params even though attach is false here;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_dial_style_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialStylePickerBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        // If iv_bg is found but iv_style is absent, id is R.id.iv_style at the break, the error
        // names it, and iv_select is never searched.
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the constructor argument order follows the
      // fields: ivBg, ivStyle, ivSelect.
      return new ItemDialStylePickerBinding((FrameLayout) rootView, ivBg, ivStyle, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
