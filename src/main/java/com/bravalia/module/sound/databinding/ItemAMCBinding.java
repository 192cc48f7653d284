/*
 * Binds one item layout with a ConstraintLayout root and four required children: two layouts'
 * worth of structure, an image, a ProgressBar and a text view. inflate never attaches through the
 * inflater; it optionally adds the root to parent itself and then hands the root to bind. bind
 * finds the four children in order and throws NullPointerException on the first one missing.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.sound.R;

public final class ItemAMCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemGenerateLayout;

  @NonNull
  public final AppCompatImageView ivCreate;

  /**
   * Typed as ProgressBar, so the view with this id in the layout must be a ProgressBar or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar ivPlayAnimation;

  @NonNull
  public final AppCompatTextView tvGenerate;

  private ItemAMCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemGenerateLayout, @NonNull AppCompatImageView ivCreate,
      @NonNull ProgressBar ivPlayAnimation, @NonNull AppCompatTextView tvGenerate) {
    this.rootView = rootView;
    this.itemGenerateLayout = itemGenerateLayout;
    this.ivCreate = ivCreate;
    this.ivPlayAnimation = ivPlayAnimation;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAMCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAMCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always returns the item's own root here, and a non-null parent only lends
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_a_m_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAMCBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The four lookups run in fixed order, and id always names the one being tried, so a break
    // reports the earliest missing view.
    missingId: {
      id = R.id.item_generate_layout;
      ConstraintLayout itemGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGenerateLayout == null) {
        break missingId;
      }

      id = R.id.iv_create;
      AppCompatImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_play_animation;
      ProgressBar ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      return new ItemAMCBinding((ConstraintLayout) rootView, itemGenerateLayout, ivCreate,
          ivPlayAnimation, tvGenerate);
    }
    // Converts the failing id to its resource name and throws, so no binding with a null field is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
