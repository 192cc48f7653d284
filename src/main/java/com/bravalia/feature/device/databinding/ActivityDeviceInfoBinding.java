/*
 * Wraps a view tree inflated from the activity_device_info layout, holding its LinearLayoutCompat
 * root, a MyTitleBar and two AppCompatTextViews found by id. inflate loads the layout and passes
 * it to bind, which resolves title_bar, tv_device_mac and tv_device_name in that order; a binding
 * is returned only when all three are present, otherwise bind throws naming the first absent id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.device.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
@NonNull
private final LinearLayoutCompat rootView;

@NonNull
public final MyTitleBar titleBar;

@NonNull
public final AppCompatTextView tvDeviceMac;

@NonNull
public final AppCompatTextView tvDeviceName;

/**
 * Private, so instances come only from bind after every lookup has succeeded.
 */
private ActivityDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
    @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvDeviceMac,
    @NonNull AppCompatTextView tvDeviceName) {
  this.rootView = rootView;
  this.titleBar = titleBar;
  this.tvDeviceMac = tvDeviceMac;
  this.tvDeviceName = tvDeviceName;
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
  return rootView;
}

@NonNull
public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root receives no layout params from a container during inflation.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_device_info, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
  // Each lookup sets id first, so a missing view is reported by its resource name.
  int id;
  missingId: {
    id = R.id.title_bar;
    MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_device_mac;
    AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
    if (tvDeviceMac == null) {
      break missingId;
    }

    id = R.id.tv_device_name;
    AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
    if (tvDeviceName == null) {
      break missingId;
    }

    // Reached only when all three lookups returned views; the cast fails if the root element is
    // not a LinearLayoutCompat.
    return new ActivityDeviceInfoBinding((LinearLayoutCompat) rootView, titleBar, tvDeviceMac,
        tvDeviceName);
  }
  // With tv_device_mac missing, id is R.id.tv_device_mac here and tv_device_name is never looked
  // up.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
