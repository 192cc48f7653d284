/*
 * Wraps the item_pray_scene layout, giving typed access to its image, its two text views and its
 * root. Both inflate overloads end in bind, which checks the three children in order and casts the
 * root only after they are all found, so an absent child is always reported as a missing id first.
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

public final class ItemPraySceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemPraySceneIv;

  @NonNull
  public final AppCompatTextView itemPraySceneSura;

  @NonNull
  public final AppCompatTextView itemPraySceneTitle;

  private ItemPraySceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemPraySceneIv, @NonNull AppCompatTextView itemPraySceneSura,
      @NonNull AppCompatTextView itemPraySceneTitle) {
    this.rootView = rootView;
    this.itemPraySceneIv = itemPraySceneIv;
    this.itemPraySceneSura = itemPraySceneSura;
    this.itemPraySceneTitle = itemPraySceneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the explicit addView attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pray_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraySceneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // id is set before each search so the shared exception code after the label can name
      // whichever lookup failed.
      id = R.id.item_pray_scene_iv;
      AppCompatImageView itemPraySceneIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneIv == null) {
        break missingId;
      }

      id = R.id.item_pray_scene_sura;
      AppCompatTextView itemPraySceneSura = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneSura == null) {
        break missingId;
      }

      // The title is checked last and is named only when the image and the sura view are both
      // present.
      id = R.id.item_pray_scene_title;
      AppCompatTextView itemPraySceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneTitle == null) {
        break missingId;
      }

      // The root is cast here, after every child was found, and throws ClassCastException if it is
      // not a ConstraintLayout.
      return new ItemPraySceneBinding((ConstraintLayout) rootView, itemPraySceneIv,
          itemPraySceneSura, itemPraySceneTitle);
    }
    // getResourceName turns the stored id into its "package:id/name" form, for example ending in
    // ":id/item_pray_scene_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
