/*
 * Wraps the scan animation layout: a FrameLayout root holding two plain background views and an
 * ImageView. inflate inflates R.layout.layout_scan_animation and passes the result to bind. bind
 * finds the three views by id and builds the binding through the private constructor, or throws if
 * one is missing.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for layout_scan_animation.
 */
public final class LayoutScanAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * smallBgView.
   */
  @NonNull
  public final View bigBgView;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final View smallBgView;

  private LayoutScanAnimationBinding(@NonNull FrameLayout rootView, @NonNull View bigBgView, @NonNull ImageView ivNormal, @NonNull View smallBgView) {
    this.rootView = rootView;
    this.bigBgView = bigBgView;
    this.ivNormal = ivNormal;
    this.smallBgView = smallBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_scan_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanAnimationBinding bind(@NonNull View rootView) {
    // The lookups run bigBgView, then ivNormal, then smallBgView. A miss leaves the labelled block
    // with id still set to that view's id, whose resource name goes into the NullPointerException
    // message.
    int id;
    missingId: {
      id = R.id.bigBgView;
      View bigBgView = ViewBindings.findChildViewById(rootView, id);
      if (bigBgView == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.smallBgView;
      View smallBgView = ViewBindings.findChildViewById(rootView, id);
      if (smallBgView == null) {
        break missingId;
      }

      return new LayoutScanAnimationBinding((FrameLayout) rootView, bigBgView, ivNormal, smallBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
