/*
 * Wraps layout item_device_features, holding its LinearLayout root, an ImageView with id
 * iv_feats_icon and a TextView with id tv_name. bind looks the two up in that order and either
 * builds the instance or throws a NullPointerException naming the first missing id. Both inflate
 * overloads end in bind.
 */
package com.bravalia.fit.databinding;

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

import com.bravalia.fit.R;

public final class ItemDeviceFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeatsIcon;

  @NonNull
  public final TextView tvName;

  private ItemDeviceFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeatsIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFeatsIcon = ivFeatsIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_features, parent, false);
    // Inflating with attachToRoot false and attaching afterwards keeps the returned view as the
    // inflated layout itself, which bind needs; inflating with attach would return the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_feats_icon;
      ImageView ivFeatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatsIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDeviceFeaturesBinding((LinearLayout) rootView, ivFeatsIcon, tvName);
    }
    // The resource name gives a readable id, such as one ending in id/tv_name, instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
