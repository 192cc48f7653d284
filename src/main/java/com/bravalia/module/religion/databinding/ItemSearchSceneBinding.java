/*
 * Gives typed access to the item_search_scene layout: a ConstraintLayout root with three text
 * views. The inflate overloads create the tree and delegate to bind. bind casts the root, then
 * resolves item_scene_order_number, item_search_scene_tv and item_search_tv in that order. It
 * stops at the first one missing and throws an exception carrying that id's resource name.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemSearchSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view itself, so it and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout itemKoranContent;

  @NonNull
  public final AppCompatTextView itemSceneOrderNumber;

  @NonNull
  public final AppCompatTextView itemSearchSceneTv;

  @NonNull
  public final AppCompatTextView itemSearchTv;

  private ItemSearchSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemKoranContent,
      @NonNull AppCompatTextView itemSceneOrderNumber, @NonNull AppCompatTextView itemSearchSceneTv,
      @NonNull AppCompatTextView itemSearchTv) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemSceneOrderNumber = itemSceneOrderNumber;
    this.itemSearchSceneTv = itemSearchSceneTv;
    this.itemSearchTv = itemSearchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than the parent, and bind needs
    // that root. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_search_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout itemKoranContent = (ConstraintLayout) rootView;

      id = R.id.item_scene_order_number;
      AppCompatTextView itemSceneOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneOrderNumber == null) {
        break missingId;
      }

      id = R.id.item_search_scene_tv;
      AppCompatTextView itemSearchSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchSceneTv == null) {
        break missingId;
      }

      id = R.id.item_search_tv;
      // A view that has this id but is not an AppCompatTextView fails with ClassCastException at
      // this assignment, and never reaches the null check.
      AppCompatTextView itemSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTv == null) {
        break missingId;
      }

      return new ItemSearchSceneBinding((ConstraintLayout) rootView, itemKoranContent,
          itemSceneOrderNumber, itemSearchSceneTv, itemSearchTv);
    }
    // Only ids that break out of the block reach this point, and id still holds the last one
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
