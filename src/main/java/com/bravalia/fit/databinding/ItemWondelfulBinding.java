/*
 * Binds the item_wondelful layout, a LinearLayout root with one AppCompatImageView. inflate builds
 * the layout and delegates to bind. bind constructs the binding only when the image is found, and
 * throws a NullPointerException naming its id otherwise.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class ItemWondelfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AppCompatImageView in the layout, since the generic lookup result is assigned to
   * this type.
   */
  @NonNull
  public final AppCompatImageView ivWonderful;

  private ItemWondelfulBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWonderful) {
    this.rootView = rootView;
    this.ivWonderful = ivWonderful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWondelfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWondelfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root. The parent only contributes
    // layout params unless it is attached by addView below.
    View root = inflater.inflate(R.layout.item_wondelful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWondelfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Only one lookup, so a break here always means iv_wonderful was not found.
    missingId: {
      id = R.id.iv_wonderful;
      AppCompatImageView ivWonderful = ViewBindings.findChildViewById(rootView, id);
      if (ivWonderful == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWondelfulBinding((LinearLayout) rootView, ivWonderful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
