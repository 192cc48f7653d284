/*
 * Wraps the item_bottom_normal layout, whose root is a ConstraintLayout, with typed fields for its
 * two required children. inflate creates the tree and calls bind, which looks up iv_sound and then
 * tv_start_sound and throws NullPointerException naming whichever is absent first.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.ai.R;

public final class ItemBottomNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final TextView tvStartSound;

  private ItemBottomNormalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSound,
      @NonNull TextView tvStartSound) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.tvStartSound = tvStartSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned; the caller's
    // attach request is met by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // If both children are absent, only iv_sound is named, because the break skips the
      // tv_start_sound lookup.
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.tv_start_sound;
      TextView tvStartSound = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSound == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemBottomNormalBinding((ConstraintLayout) rootView, ivSound, tvStartSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
