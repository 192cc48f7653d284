/*
 * Binds the adapter_other layout, rooted at a ConstraintLayout, to seven required child views. Its
 * ids and field types match the first seven of AdapterHeadsetBinding but leave out tv_other_battle
 * and tv_right_battle, so code shared between the two bindings can rely only on these seven.
 * inflate inflates unattached, optionally attaches, and calls bind, which returns a complete
 * binding or throws naming the first absent id.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class AdapterOtherBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvLeftBattle;

  /**
   * Private; bind calls it only after all seven children have been found non-null.
   */
  private AdapterOtherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBle,
      @NonNull ImageView ivBleState, @NonNull ImageView ivDel,
      @NonNull AppCompatTextView tvConnect, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState, @NonNull TextView tvLeftBattle) {
    this.rootView = rootView;
    this.ivBle = ivBle;
    this.ivBleState = ivBleState;
    this.ivDel = ivDel;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvLeftBattle = tvLeftBattle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static AdapterOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.adapter_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOtherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Views are checked in declaration order. For example, if only tv_device_state is missing, the
    // five lookups before it succeed, it fails as the sixth, and tv_left_battle is never checked.
    missingId: {
      id = R.id.iv_ble;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      // Assigning the generic result casts it to AppCompatTextView, so a view of another type
      // under this id throws ClassCastException.
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_left_battle;
      TextView tvLeftBattle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new AdapterOtherBinding((ConstraintLayout) rootView, ivBle, ivBleState, ivDel,
          tvConnect, tvDeviceName, tvDeviceState, tvLeftBattle);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
