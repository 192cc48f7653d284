/*
 * Gives typed access to the two required views of the dial image selection layout. Both inflate
 * overloads pass through bind, which finds each child in turn before calling the private
 * constructor, so a binding never holds a missing child.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.layout_dial_select_img: the views its screen looks up, named as their ids.
 */
public final class LayoutDialSelectImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvSelectBgNum;

  private LayoutDialSelectImgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImg,
      @NonNull TextView tvSelectBgNum) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.tvSelectBgNum = tvSelectBgNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but false stops the inflater from attaching
    // it; the addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dial_select_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialSelectImgBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      // Lookups follow field order, so if both views are missing the error names rv_img.
      id = R.id.tv_select_bg_num;
      TextView tvSelectBgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBgNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutDialSelectImgBinding((LinearLayout) rootView, rvImg, tvSelectBgNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
