/*
 * Inflates or wraps the item_device_msg layout and exposes its ImageView, its TextView and an
 * android.widget.Switch as fields. Each inflate path hands the inflated root to bind. bind finds
 * the three children by id and fails with an error naming the first one it cannot find. The
 * private constructor is reached only from bind, so no instance exists with a missing view.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.device.R;

/** View binding of R.layout.item_device_msg. */
public final class ItemDeviceMsgBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts the given root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Switch notifySwitch;

  private ItemDeviceMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull Switch notifySwitch) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.notifySwitch = notifySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent; attaching
    // happens only through the addView that follows.
    View root = inflater.inflate(R.layout.item_device_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMsgBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null the break carries the
    // current id to the message below. For example, with iv_icon and tv_name found but
    // notify_switch absent, the error names notify_switch.
    int id;
    missingId: {
    id = R.id.iv_icon;
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivIcon == null) {
      break missingId;
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.notify_switch;
    Switch notifySwitch = ViewBindings.findChildViewById(rootView, id);
    if (notifySwitch == null) {
      break missingId;
    }

      return new ItemDeviceMsgBinding((LinearLayout) rootView, ivIcon, tvName, notifySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
