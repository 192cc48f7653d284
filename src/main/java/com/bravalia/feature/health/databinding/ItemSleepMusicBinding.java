/*
 * Holds the views of one item_sleep_music row: two images, three texts and a RecyclerView under a
 * LinearLayout root. Every path ends in bind, which looks up the six children in a fixed order and
 * builds the holder only when all are found, so a caller never gets a half-filled binding. The two
 * inflate overloads differ only in whether a parent shapes and receives the root.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.item_sleep_music: the views its screen looks up, named as their ids.
 */
public final class ItemSleepMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvDuration;

  /**
   * Only found here; this class sets neither its layout manager nor its adapter, so the caller
   * must.
   */
  @NonNull
  public final RecyclerView labelsView;

  @NonNull
  public final ImageView ivPlay;

  private ItemSleepMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover,
      @NonNull TextView tvName,
      @NonNull TextView tvNum,
      @NonNull TextView tvDuration,
      @NonNull RecyclerView labelsView,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvDuration = tvDuration;
    this.labelsView = labelsView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one; the caller supplies them when it
    // adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepMusicBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // id is set before each lookup so that, after a break, it still holds the missing view's id,
    // e.g. a layout without tv_num fails with that name after iv_cover and tv_name were found.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.labels_view;
      RecyclerView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      // Unlike the others this id is camel-case, so the layout must declare exactly ivPlay.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      return new ItemSleepMusicBinding((LinearLayout) rootView, ivCover, tvName, tvNum, tvDuration, labelsView, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
