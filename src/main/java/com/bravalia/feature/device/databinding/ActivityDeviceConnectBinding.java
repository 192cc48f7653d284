/*
 * Wraps a view tree inflated from the activity_device_connect layout, holding its
 * LinearLayoutCompat root plus a FrameLayout and a MyTitleBar found by id. Both inflate overloads
 * load the layout and pass it to bind, which looks up the two ids in order and either builds the
 * instance or throws naming the first missing one.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.device.R;

public final class ActivityDeviceConnectBinding implements ViewBinding {
@NonNull
private final LinearLayoutCompat rootView;

@NonNull
public final FrameLayout containerLayout;

@NonNull
public final MyTitleBar titleBar;

private ActivityDeviceConnectBinding(@NonNull LinearLayoutCompat rootView,
    @NonNull FrameLayout containerLayout, @NonNull MyTitleBar titleBar) {
  this.rootView = rootView;
  this.containerLayout = containerLayout;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
  return rootView;
}

@NonNull
public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent, if any, only supplies layout params here; the view is attached by addView, which
  // needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.activity_device_connect, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDeviceConnectBinding bind(@NonNull View rootView) {
  // Each lookup sets id first, so a missing view is reported by its resource name.
  int id;
  missingId: {
    id = R.id.container_layout;
    FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
    if (containerLayout == null) {
      break missingId;
    }

    id = R.id.title_bar;
    MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    // The cast requires the layout's root element to be a LinearLayoutCompat.
    return new ActivityDeviceConnectBinding((LinearLayoutCompat) rootView, containerLayout,
        titleBar);
  }
  // id is the id that failed, so title_bar is reported only when container_layout was found.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
