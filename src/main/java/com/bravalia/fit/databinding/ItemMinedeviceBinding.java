/*
 * Finds thirteen child views of the item_minedevice layout by id and keeps them as typed public
 * fields, with the top LinearLayout kept as the root. Callers either use inflate, which builds the
 * layout and passes its root to bind, or call bind directly on a view already inflated from that
 * layout. bind is the only caller of the private constructor, so an instance exists only when
 * every listed view was found. Otherwise bind throws, naming the first missing id. The class keeps
 * no state beyond these final references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class ItemMinedeviceBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException once all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivBleStatus;

  /**
   * Declared as AppCompatImageView, unlike the other images. findChildViewById returns a generic
   * type, so the view with this id must really be that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayoutCompat llReconnectLayout;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, which has already checked every argument against null, so all fields
   * refer to views of the same inflated layout.
   */
  private ItemMinedeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBleState, @NonNull ImageView ivBleStatus,
      @NonNull AppCompatImageView ivDel, @NonNull ImageView ivDeviceImage,
      @NonNull ConstraintLayout llMain, @NonNull LinearLayoutCompat llReconnectLayout,
      @NonNull LinearLayout llState, @NonNull AppCompatTextView tvBattery, @NonNull TextView tvBle,
      @NonNull AppCompatTextView tvConnect, @NonNull TextView tvDeviceMac,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBleState = ivBleState;
    this.ivBleStatus = ivBleStatus;
    this.ivDel = ivDel;
    this.ivDeviceImage = ivDeviceImage;
    this.llMain = llMain;
    this.llReconnectLayout = llReconnectLayout;
    this.llState = llState;
    this.tvBattery = tvBattery;
    this.tvBle = tvBle;
    this.tvConnect = tvConnect;
    this.tvDeviceMac = tvDeviceMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinedeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinedeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent, and that root is what bind needs. A given parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_minedevice, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinedeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: any null lookup breaks to the code after it with id still holding the id that
    // failed. Lookups therefore run in the listed order and stop at the first miss. For example,
    // if tv_ble is absent, the seven earlier lookups had succeeded and the exception names tv_ble.
    missingId: {
      id = R.id.iv_battery;
      // findChildViewById looks for the id below rootView, among its descendants, and returns null
      // when nothing matches.
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_bleStatus;
      ImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_reconnect_layout;
      LinearLayoutCompat llReconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReconnectLayout == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMinedeviceBinding((LinearLayout) rootView, ivBattery, ivBleState, ivBleStatus,
          ivDel, ivDeviceImage, llMain, llReconnectLayout, llState, tvBattery, tvBle, tvConnect,
          tvDeviceMac, tvName);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
