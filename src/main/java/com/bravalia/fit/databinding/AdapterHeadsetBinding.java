/*
 * Binds the adapter_headset layout, rooted at a ConstraintLayout, to nine required child views:
 * three ImageViews, one AppCompatTextView and five TextViews. inflate takes an optional parent,
 * inflates unattached, and then calls bind, which looks the views up in a fixed order. The binding
 * is built only when every lookup succeeds. The first absent id ends the search and is reported in
 * a NullPointerException.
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

public final class AdapterHeadsetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the root passed to bind, cast to
   * ConstraintLayout.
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

  @NonNull
  public final TextView tvOtherBattle;

  @NonNull
  public final TextView tvRightBattle;

  /**
   * Private; only bind calls it, after each of the nine children has been found.
   */
  private AdapterHeadsetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBle,
      @NonNull ImageView ivBleState, @NonNull ImageView ivDel,
      @NonNull AppCompatTextView tvConnect, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState, @NonNull TextView tvLeftBattle,
      @NonNull TextView tvOtherBattle, @NonNull TextView tvRightBattle) {
    this.rootView = rootView;
    this.ivBle = ivBle;
    this.ivBleState = ivBleState;
    this.ivDel = ivDel;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvLeftBattle = tvLeftBattle;
    this.tvOtherBattle = tvOtherBattle;
    this.tvRightBattle = tvRightBattle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static AdapterHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, not the parent. The parent,
    // if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.adapter_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHeadsetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups follow declaration order. For example, if tv_device_state and tv_right_battle are
    // both missing, the five earlier lookups succeed, tv_device_state fails as the sixth, and only
    // it is named.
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
      // The generic lookup result is cast to AppCompatTextView on assignment, so a view with this
      // id of another type throws ClassCastException rather than returning null.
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

      id = R.id.tv_other_battle;
      TextView tvOtherBattle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBattle == null) {
        break missingId;
      }

      id = R.id.tv_right_battle;
      TextView tvRightBattle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even with all
      // children present.
      return new AdapterHeadsetBinding((ConstraintLayout) rootView, ivBle, ivBleState, ivDel,
          tvConnect, tvDeviceName, tvDeviceState, tvLeftBattle, tvOtherBattle, tvRightBattle);
    }
    // Converts the id of the failed lookup into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
