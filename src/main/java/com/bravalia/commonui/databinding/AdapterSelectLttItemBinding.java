/*
 * Binds the LinearLayout root of adapter_select_ltt_item to its ImageView and name TextView.
 * inflate builds the view tree and defers to bind; bind finds both children by id, in order, and
 * either returns a complete binding or throws naming the first absent id.
 */
package com.bravalia.commonui.databinding;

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

import com.bravalia.commonui.R;

/**
 * Binding for adapter_select_ltt_item.
 */
public final class AdapterSelectLttItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvName;

  private AdapterSelectLttItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectLttItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectLttItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the same result as attaching
    // directly, but the caller must supply a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_select_ltt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectLttItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: iv_collect first, then tv_name. If both are absent, only
    // iv_collect is reported, because the block is left at the first null.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException here, after both children were found.
      return new AdapterSelectLttItemBinding((LinearLayout) rootView, ivCollect, tvName);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
