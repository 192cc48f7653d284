/*
 * Binds the item_card_bag layout, keeping its LinearLayout root, an ImageView ivCard and a
 * TextView tvName. Both inflate overloads pass the new tree to bind, the only place instances are
 * built, and only after both ids are found.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_card_bag: the views its screen looks up, named as their ids.
 */
public final class ItemCardBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvName;

  private ItemCardBagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCard,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a root the caller still has to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.item_card_bag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBagBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.iv_card;
      // iv_card is checked before tv_name, so when both are missing the error names iv_card.
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException in this cast.
      return new ItemCardBagBinding((LinearLayout) rootView, ivCard, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
