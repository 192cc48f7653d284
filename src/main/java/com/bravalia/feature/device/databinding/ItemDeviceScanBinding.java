/*
 * Inflates or wraps the item_device_scan layout and gives typed access to its three TextViews
 * through final fields. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves tv_name, tv_mac and tv_connect in that order. A missing id stops the process with an
 * error naming that id; otherwise bind returns a binding whose root is the LinearLayout it was
 * given.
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

/** View binding of R.layout.item_device_scan. */
public final class ItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvConnect;

  private ItemDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvMac, @NonNull TextView tvConnect) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvMac = tvMac;
    this.tvConnect = tvConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScanBinding bind(@NonNull View rootView) {
    // The labeled block breaks out at the first failed lookup, leaving id set to the id that was
    // not found. Falling out of the block can only mean a view is missing, because success returns
    // from inside it.
    int id;
    missingId: {
    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_mac;
    TextView tvMac = ViewBindings.findChildViewById(rootView, id);
    if (tvMac == null) {
      break missingId;
    }

    id = R.id.tv_connect;
    TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
    if (tvConnect == null) {
      break missingId;
    }

      // The root must be a LinearLayout, or the cast fails even though all three children were
      // found.
      return new ItemDeviceScanBinding((LinearLayout) rootView, tvName, tvMac, tvConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
