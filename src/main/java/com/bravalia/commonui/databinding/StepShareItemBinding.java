/*
 * Holds the share step item's FrameLayout root and its two ImageViews, imageView and
 * selectPosition. inflate produces the root from R.layout.step_share_item, and bind fetches each
 * view by id. bind throws with the id's resource name when a view is absent.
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
 * Binding for step_share_item.
 */
public final class StepShareItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectPosition;

  private StepShareItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull ImageView selectPosition) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectPosition = selectPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflating, so the returned binding always wraps the
    // item's own root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.step_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepShareItemBinding bind(@NonNull View rootView) {
    // The first id that findChildViewById cannot resolve stops the lookups, and the id variable
    // then names it in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.select_position;
      ImageView selectPosition = ViewBindings.findChildViewById(rootView, id);
      if (selectPosition == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast then requires the root itself to be a
      // FrameLayout.
      return new StepShareItemBinding((FrameLayout) rootView, imageView, selectPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
