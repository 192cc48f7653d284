/*
 * Inflates or wraps the item_language layout and gives typed access to its two TextViews, tv_zh
 * and tv_languages. Each inflate overload inflates the layout and passes the root to bind. bind
 * looks up the two views in that order and returns a binding whose fields are all non-null. If a
 * view is missing, it throws an error naming the first absent id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_language: the views its screen looks up, named as their ids.
 */
public final class ItemLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the LinearLayout handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZh;

  @NonNull
  public final TextView tvLanguages;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvZh,
      @NonNull TextView tvLanguages) {
    this.rootView = rootView;
    this.tvZh = tvZh;
    this.tvLanguages = tvLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that the attachToParent branch below is the only place the root
    // is added to parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.tv_zh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        // If tv_zh is absent, tv_languages is never searched and the error names tv_zh.
        break missingId;
      }

      id = R.id.tv_languages;
      TextView tvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguages == null) {
        break missingId;
      }

      // Built only after both lookups succeed and the root casts to LinearLayout.
      return new ItemLanguageBinding((LinearLayout) rootView, tvZh, tvLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
