/*
 * Wraps a view tree inflated from the activity_device_notify layout, holding its LinearLayout root
 * and ten views found by id: four Switches, three AppCompatTextViews, a nested LinearLayout, a
 * RecyclerView and a MyTitleBar. Both inflate overloads load the layout and hand the root to bind,
 * so bindings made from a fresh inflation and from an existing view go through the same checks.
 * bind looks up the ten ids in a fixed order and either builds the binding or throws naming the
 * first id not found, so every public field is non-null once a binding exists.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.device.R;

/**
 * All references are final and assigned once in the private constructor; the binding holds no
 * other state.
 */
public final class ActivityDeviceNotifyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppCompatTextView deviceNotifyConfirm;

@NonNull
public final Switch deviceNotifySwitch;

@NonNull
public final AppCompatTextView deviceNotifySwitchDesc;

@NonNull
public final AppCompatTextView deviceNotifySwitchTitle;

@NonNull
public final Switch hideNotificationSwitch;

@NonNull
public final LinearLayout llPushSettings;

@NonNull
public final Switch notificationSwitch;

@NonNull
public final Switch redDotSwitch;

/**
 * bind attaches no adapter, so this RecyclerView shows nothing until one is set elsewhere.
 */
@NonNull
public final RecyclerView rvDeviceNotify;

@NonNull
public final MyTitleBar titleBar;

private ActivityDeviceNotifyBinding(@NonNull LinearLayout rootView,
    @NonNull AppCompatTextView deviceNotifyConfirm, @NonNull Switch deviceNotifySwitch,
    @NonNull AppCompatTextView deviceNotifySwitchDesc,
    @NonNull AppCompatTextView deviceNotifySwitchTitle, @NonNull Switch hideNotificationSwitch,
    @NonNull LinearLayout llPushSettings, @NonNull Switch notificationSwitch,
    @NonNull Switch redDotSwitch, @NonNull RecyclerView rvDeviceNotify,
    @NonNull MyTitleBar titleBar) {
  this.rootView = rootView;
  this.deviceNotifyConfirm = deviceNotifyConfirm;
  this.deviceNotifySwitch = deviceNotifySwitch;
  this.deviceNotifySwitchDesc = deviceNotifySwitchDesc;
  this.deviceNotifySwitchTitle = deviceNotifySwitchTitle;
  this.hideNotificationSwitch = hideNotificationSwitch;
  this.llPushSettings = llPushSettings;
  this.notificationSwitch = notificationSwitch;
  this.redDotSwitch = redDotSwitch;
  this.rvDeviceNotify = rvDeviceNotify;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDeviceNotifyBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDeviceNotifyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false lets parent provide layout params without attaching;
  // attachment happens at addView only when attachToParent is true, and then parent must not be
  // null.
  View root = inflater.inflate(R.layout.activity_device_notify, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be the root of this layout, a LinearLayout, since it is cast unchecked when the
 * binding is built.
 */
@NonNull
public static ActivityDeviceNotifyBinding bind(@NonNull View rootView) {
  // Each lookup sets id first, so a missing view is reported by its resource name.
  int id;
  // A failed lookup leaves this block by break, skipping the constructor and landing on the throw;
  // the block returns only when all ten views were found.
  missingId: {
    id = R.id.device_notify_confirm;
    AppCompatTextView deviceNotifyConfirm = ViewBindings.findChildViewById(rootView, id);
    if (deviceNotifyConfirm == null) {
      break missingId;
    }

    id = R.id.device_notify_switch;
    Switch deviceNotifySwitch = ViewBindings.findChildViewById(rootView, id);
    if (deviceNotifySwitch == null) {
      break missingId;
    }

    id = R.id.device_notify_switch_desc;
    AppCompatTextView deviceNotifySwitchDesc = ViewBindings.findChildViewById(rootView, id);
    if (deviceNotifySwitchDesc == null) {
      break missingId;
    }

    id = R.id.device_notify_switch_title;
    AppCompatTextView deviceNotifySwitchTitle = ViewBindings.findChildViewById(rootView, id);
    if (deviceNotifySwitchTitle == null) {
      break missingId;
    }

    id = R.id.hide_notification_switch;
    Switch hideNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
    if (hideNotificationSwitch == null) {
      break missingId;
    }

    id = R.id.ll_push_settings;
    LinearLayout llPushSettings = ViewBindings.findChildViewById(rootView, id);
    if (llPushSettings == null) {
      break missingId;
    }

    id = R.id.notification_switch;
    Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
    if (notificationSwitch == null) {
      break missingId;
    }

    id = R.id.red_dot_switch;
    Switch redDotSwitch = ViewBindings.findChildViewById(rootView, id);
    if (redDotSwitch == null) {
      break missingId;
    }

    id = R.id.rv_device_notify;
    RecyclerView rvDeviceNotify = ViewBindings.findChildViewById(rootView, id);
    if (rvDeviceNotify == null) {
      break missingId;
    }

    // title_bar is looked up last, so a layout missing both it and an earlier id reports the
    // earlier one.
    id = R.id.title_bar;
    MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    return new ActivityDeviceNotifyBinding((LinearLayout) rootView, deviceNotifyConfirm,
        deviceNotifySwitch, deviceNotifySwitchDesc, deviceNotifySwitchTitle, hideNotificationSwitch,
        llPushSettings, notificationSwitch, redDotSwitch, rvDeviceNotify, titleBar);
  }
  // getResourceName turns the failing id into its full resource name for the message; a layout
  // lacking red_dot_switch reports that id after the seven lookups before it succeeded.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
