/*
 * Binds the item_ai_history layout: a LinearLayout root, one ImageView and one TextView. Whether
 * reached through inflate or called directly, bind builds the object only after both views are
 * found.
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
 * Binds R.layout.item_ai_history: the views its screen looks up, named as their ids.
 */
public final class ItemAiHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id, item_ai_aidl_iv, as ItemAiDialPlateBinding; each binding searches only below
   * its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final ImageView itemAiAidlIv;

  @NonNull
  public final TextView itemAiAidlTv;

  private ItemAiHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAiAidlIv,
      @NonNull TextView itemAiAidlTv) {
    this.rootView = rootView;
    this.itemAiAidlIv = itemAiAidlIv;
    this.itemAiAidlTv = itemAiAidlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.item_ai_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHistoryBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.item_ai_aidl_iv;
      ImageView itemAiAidlIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlIv == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_tv;
      TextView itemAiAidlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlTv == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; a root of another type than LinearLayout fails the
      // cast.
      return new ItemAiHistoryBinding((LinearLayout) rootView, itemAiAidlIv, itemAiAidlTv);
    }
    // For example, a missing text view yields a name ending in id/item_ai_aidl_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
