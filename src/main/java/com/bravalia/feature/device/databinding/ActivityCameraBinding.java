/*
 * Holds the camera screen's CameraView and its switch and take buttons, under a FrameLayout root.
 * inflate builds the layout and calls bind. bind looks up the three views by id and returns the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.otaliastudios.cameraview.CameraView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_camera: the views its screen looks up, named as their ids.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, so bind must receive a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final Button btnTake;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull CameraView cameraView,
      @NonNull Button btnSwitch, @NonNull Button btnTake) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.btnSwitch = btnSwitch;
    this.btnTake = btnTake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the root itself. Attaching is done by addView
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // camera_view is checked first, then btn_switch, then btn_take; only the first missing one
      // is named.
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_take;
      Button btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCameraBinding((FrameLayout) rootView, cameraView, btnSwitch, btnTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
