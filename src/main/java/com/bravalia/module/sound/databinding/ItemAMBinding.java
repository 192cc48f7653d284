/*
 * Holds typed references to the views of one item layout whose root is a ConstraintLayout. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up seven children
 * in a fixed order and throws NullPointerException naming the first id it cannot find. The root is
 * not exposed as a field, only through getRoot().
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.sound.R;

public final class ItemAMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemAMCv;

  @NonNull
  public final AppCompatImageView itemAMIv;

  @NonNull
  public final AppCompatTextView itemAMName;

  @NonNull
  public final AppCompatImageView itemAMPlayState;

  @NonNull
  public final AppCompatTextView itemAMSinger;

  @NonNull
  public final LottieAnimationView itemAmState;

  /**
   * Found by a child lookup, so it is a separate view from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemMusicLayout;

  private ItemAMBinding(@NonNull ConstraintLayout rootView, @NonNull CardView itemAMCv,
      @NonNull AppCompatImageView itemAMIv, @NonNull AppCompatTextView itemAMName,
      @NonNull AppCompatImageView itemAMPlayState, @NonNull AppCompatTextView itemAMSinger,
      @NonNull LottieAnimationView itemAmState, @NonNull ConstraintLayout itemMusicLayout) {
    this.rootView = rootView;
    this.itemAMCv = itemAMCv;
    this.itemAMIv = itemAMIv;
    this.itemAMName = itemAMName;
    this.itemAMPlayState = itemAMPlayState;
    this.itemAMSinger = itemAMSinger;
    this.itemAmState = itemAmState;
    this.itemMusicLayout = itemMusicLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the item's own root is returned, and parent only supplies its
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_a_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAMBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The seven lookups run in fixed order, and the first null leaves the block with id naming
    // that view. Only a complete set reaches the constructor, and each result is cast to its
    // variable's type, so a class mismatch throws ClassCastException.
    missingId: {
      id = R.id.item_a_m_cv;
      CardView itemAMCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAMCv == null) {
        break missingId;
      }

      id = R.id.item_a_m_iv;
      AppCompatImageView itemAMIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAMIv == null) {
        break missingId;
      }

      id = R.id.item_a_m_name;
      AppCompatTextView itemAMName = ViewBindings.findChildViewById(rootView, id);
      if (itemAMName == null) {
        break missingId;
      }

      id = R.id.item_a_m_play_state;
      AppCompatImageView itemAMPlayState = ViewBindings.findChildViewById(rootView, id);
      if (itemAMPlayState == null) {
        break missingId;
      }

      id = R.id.item_a_m_singer;
      AppCompatTextView itemAMSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemAMSinger == null) {
        break missingId;
      }

      id = R.id.item_am_state;
      LottieAnimationView itemAmState = ViewBindings.findChildViewById(rootView, id);
      if (itemAmState == null) {
        break missingId;
      }

      id = R.id.item_music_layout;
      ConstraintLayout itemMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemAMBinding((ConstraintLayout) rootView, itemAMCv, itemAMIv, itemAMName,
          itemAMPlayState, itemAMSinger, itemAmState, itemMusicLayout);
    }
    // Resolves the failing id to its resource name for the exception message, so the report names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
