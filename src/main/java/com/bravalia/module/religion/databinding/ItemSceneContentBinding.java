/*
 * Gives typed access to the item_scene_content layout: its root and three child views. A caller
 * either uses an inflate overload, which builds the view tree and hands it to bind, or passes an
 * already built view straight to bind. bind returns an instance only when every required child is
 * found, and otherwise throws naming the first id it could not find. All fields are final and set
 * once through the private constructor, so one binding always refers to the views of a single
 * tree.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemSceneContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCollectState;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout itemKoranContent;

  @NonNull
  public final AppCompatTextView itemSceneContentTv;

  @NonNull
  public final ConstraintLayout itemSceneFrameLayout;

  private ItemSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCollectState, @NonNull ConstraintLayout itemKoranContent,
      @NonNull AppCompatTextView itemSceneContentTv,
      @NonNull ConstraintLayout itemSceneFrameLayout) {
    this.rootView = rootView;
    this.itemCollectState = itemCollectState;
    this.itemKoranContent = itemKoranContent;
    this.itemSceneContentTv = itemSceneContentTv;
    this.itemSceneFrameLayout = itemSceneFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false so the call returns the layout root rather
   * than the parent, while the parent still supplies layout params. Attaching is then done by
   * hand, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_collect_state;
      AppCompatImageView itemCollectState = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectState == null) {
        break missingId;
      }

      // This cast runs only after item_collect_state has been found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemKoranContent = (ConstraintLayout) rootView;

      id = R.id.item_scene_content_tv;
      AppCompatTextView itemSceneContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneContentTv == null) {
        break missingId;
      }

      id = R.id.item_scene_frameLayout;
      ConstraintLayout itemSceneFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneFrameLayout == null) {
        break missingId;
      }

      return new ItemSceneContentBinding((ConstraintLayout) rootView, itemCollectState,
          itemKoranContent, itemSceneContentTv, itemSceneFrameLayout);
    }
    // Ids are checked in the order above, so if both item_collect_state and item_scene_content_tv
    // are absent, only item_collect_state is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
