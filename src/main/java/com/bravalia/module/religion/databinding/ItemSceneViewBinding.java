/*
 * Gives typed access to the item_scene_view layout, a LinearLayoutCompat root holding an image and
 * a text view. inflate builds the tree and passes it to bind, which looks up both children by id.
 * bind either returns a binding or throws, naming the id that was missing.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemSceneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the root view cast in bind, not a separate child, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayoutCompat itemKoranContent;

  @NonNull
  public final AppCompatImageView itemSceneRight;

  @NonNull
  public final AppCompatTextView itemSceneTv;

  private ItemSceneViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemKoranContent, @NonNull AppCompatImageView itemSceneRight,
      @NonNull AppCompatTextView itemSceneTv) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemSceneRight = itemSceneRight;
    this.itemSceneTv = itemSceneTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root itself. addView below
    // attaches it only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_scene_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id message.
      LinearLayoutCompat itemKoranContent = (LinearLayoutCompat) rootView;

      id = R.id.item_scene_right;
      AppCompatImageView itemSceneRight = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneRight == null) {
        break missingId;
      }

      id = R.id.item_scene_tv;
      AppCompatTextView itemSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneTv == null) {
        break missingId;
      }

      return new ItemSceneViewBinding((LinearLayoutCompat) rootView, itemKoranContent,
          itemSceneRight, itemSceneTv);
    }
    // getResourceName yields the full package:type/entry form of the id, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
