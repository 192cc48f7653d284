/*
 * Binds one item_ai_dial_plate layout: a LinearLayout root with a CardView, two ImageViews and a
 * TextView. Both inflate overloads hand the new tree to bind, which checks the four ids in field
 * order and builds the object only when all exist, throwing for the first missing one.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_ai_dial_plate: the views its screen looks up, named as their ids.
 */
public final class ItemAiDialPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view with id item_ai_cv must be one.
   */
  @NonNull
  public final CardView itemAiCv;

  @NonNull
  public final ImageView itemAiAidlIv;

  @NonNull
  public final ImageView itemAiAidlSelect;

  @NonNull
  public final TextView itemAiAidlTv;

  private ItemAiDialPlateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView itemAiCv,
      @NonNull ImageView itemAiAidlIv,
      @NonNull ImageView itemAiAidlSelect,
      @NonNull TextView itemAiAidlTv) {
    this.rootView = rootView;
    this.itemAiCv = itemAiCv;
    this.itemAiAidlIv = itemAiAidlIv;
    this.itemAiAidlSelect = itemAiAidlSelect;
    this.itemAiAidlTv = itemAiAidlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDialPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDialPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters
    // without adding it.
    View root = inflater.inflate(R.layout.item_ai_dial_plate, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDialPlateBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.item_ai_cv;
      CardView itemAiCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiCv == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_iv;
      // Lookups search the whole tree below the root, so this ImageView is found whether or not it
      // sits inside the card.
      ImageView itemAiAidlIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlIv == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_select;
      ImageView itemAiAidlSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlSelect == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_tv;
      TextView itemAiAidlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlTv == null) {
        break missingId;
      }

      // All four views are present here; the cast to LinearLayout throws ClassCastException for
      // any other root type.
      return new ItemAiDialPlateBinding((LinearLayout) rootView, itemAiCv, itemAiAidlIv, itemAiAidlSelect, itemAiAidlTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
