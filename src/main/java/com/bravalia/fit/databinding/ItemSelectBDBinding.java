/*
 * Binds the item_select_b_d layout, whose root is a LinearLayoutCompat holding one image and one
 * text view. inflate creates the layout and passes the root to bind. bind finds both children by
 * id and builds the binding only if both exist, throwing with the missing id's name otherwise.
 */
package com.bravalia.fit.databinding;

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

import com.bravalia.fit.R;

public final class ItemSelectBDBinding implements ViewBinding {
  /**
   * Root is a LinearLayoutCompat, and getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemSelectBDImg;

  @NonNull
  public final AppCompatTextView itemSelectBDTv;

  private ItemSelectBDBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemSelectBDImg, @NonNull AppCompatTextView itemSelectBDTv) {
    this.rootView = rootView;
    this.itemSelectBDImg = itemSelectBDImg;
    this.itemSelectBDTv = itemSelectBDTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. Attaching, when requested, is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_b_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBDBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The image is checked first, so when both views are missing the exception names
    // item_select_b_d_img.
    missingId: {
      id = R.id.item_select_b_d_img;
      AppCompatImageView itemSelectBDImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBDImg == null) {
        break missingId;
      }

      id = R.id.item_select_b_d_tv;
      AppCompatTextView itemSelectBDTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBDTv == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat requires that type as the layout's root element, or a
      // ClassCastException is thrown here.
      return new ItemSelectBDBinding((LinearLayoutCompat) rootView, itemSelectBDImg, itemSelectBDTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
