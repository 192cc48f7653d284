/*
 * Gives typed access to the fragment_device_connect layout: a LinearLayout root plus ten views,
 * namely two ImageViews, seven TextViews and one nested LinearLayout. Callers get an instance by
 * inflating through either inflate overload or by handing an existing root to bind, and every
 * route ends in bind. bind looks up each id in turn and reaches the private constructor only when
 * all ten were found, so no public field of an instance is ever null.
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

/** View binding of R.layout.fragment_device_connect. */
public final class FragmentDeviceConnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * very view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceConnectTypeIv;

  @NonNull
  public final ImageView deviceConnectStateImg;

  @NonNull
  public final TextView deviceConnectState;

  @NonNull
  public final TextView deviceConnectStateDesc;

  @NonNull
  public final TextView deviceConnectBleName;

  @NonNull
  public final TextView deviceConnectFailTip;

  @NonNull
  public final TextView deviceConnectSuccess;

  /**
   * Looked up with a LinearLayout target type, so the view carrying device_connect_fail_btn_layout
   * must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout deviceConnectFailBtnLayout;

  @NonNull
  public final TextView deviceConnectCancel;

  @NonNull
  public final TextView deviceConnectRetry;

  private FragmentDeviceConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceConnectTypeIv, @NonNull ImageView deviceConnectStateImg, @NonNull TextView deviceConnectState, @NonNull TextView deviceConnectStateDesc, @NonNull TextView deviceConnectBleName, @NonNull TextView deviceConnectFailTip, @NonNull TextView deviceConnectSuccess, @NonNull LinearLayout deviceConnectFailBtnLayout, @NonNull TextView deviceConnectCancel, @NonNull TextView deviceConnectRetry) {
    this.rootView = rootView;
    this.deviceConnectTypeIv = deviceConnectTypeIv;
    this.deviceConnectStateImg = deviceConnectStateImg;
    this.deviceConnectState = deviceConnectState;
    this.deviceConnectStateDesc = deviceConnectStateDesc;
    this.deviceConnectBleName = deviceConnectBleName;
    this.deviceConnectFailTip = deviceConnectFailTip;
    this.deviceConnectSuccess = deviceConnectSuccess;
    this.deviceConnectFailBtnLayout = deviceConnectFailBtnLayout;
    this.deviceConnectCancel = deviceConnectCancel;
    this.deviceConnectRetry = deviceConnectRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; parent, if given,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_device_connect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
    // Ids are checked in field order, so if several views are missing the message names only the
    // earliest, e.g. a missing type icon is reported even when retry is missing too.
    id = R.id.device_connect_type_iv;
    ImageView deviceConnectTypeIv = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectTypeIv == null) {
      break missingId;
    }

    id = R.id.device_connect_state_img;
    ImageView deviceConnectStateImg = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectStateImg == null) {
      break missingId;
    }

    id = R.id.device_connect_state;
    TextView deviceConnectState = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectState == null) {
      break missingId;
    }

    id = R.id.device_connect_state_desc;
    TextView deviceConnectStateDesc = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectStateDesc == null) {
      break missingId;
    }

    id = R.id.device_connect_ble_name;
    TextView deviceConnectBleName = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectBleName == null) {
      break missingId;
    }

    id = R.id.device_connect_fail_tip;
    TextView deviceConnectFailTip = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectFailTip == null) {
      break missingId;
    }

    id = R.id.device_connect_success;
    TextView deviceConnectSuccess = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectSuccess == null) {
      break missingId;
    }

    id = R.id.device_connect_fail_btn_layout;
    LinearLayout deviceConnectFailBtnLayout = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectFailBtnLayout == null) {
      break missingId;
    }

    id = R.id.device_connect_cancel;
    TextView deviceConnectCancel = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectCancel == null) {
      break missingId;
    }

    id = R.id.device_connect_retry;
    TextView deviceConnectRetry = ViewBindings.findChildViewById(rootView, id);
    if (deviceConnectRetry == null) {
      break missingId;
    }

      // Reached only after all ten lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new FragmentDeviceConnectBinding((LinearLayout) rootView, deviceConnectTypeIv, deviceConnectStateImg, deviceConnectState, deviceConnectStateDesc, deviceConnectBleName, deviceConnectFailTip, deviceConnectSuccess, deviceConnectFailBtnLayout, deviceConnectCancel, deviceConnectRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so nothing forces callers to handle it; it surfaces from bind or
    // from whichever inflate overload called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
