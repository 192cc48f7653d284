/*
 * Keeps typed references to the root and the three required child views of the
 * activity_camera_history layout. inflate builds the view tree without attaching it, adds it to
 * the given parent only when attachToParent is true, and then calls bind. bind resolves the IDs in
 * a fixed order and stops at the first one it cannot find.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityCameraHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityCameraHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCamera, @NonNull TextView tvNone,
      @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.rvCamera = rvCamera;
    this.tvNone = tvNone;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root to search from.
    View root = inflater.inflate(R.layout.activity_camera_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from here carries the failing ID in id; a layout without tv_none, for example, exits
    // at the second lookup.
    missingId: {
      id = R.id.rv_camera;
      RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new ActivityCameraHistoryBinding((LinearLayoutCompat) rootView, rvCamera, tvNone,
          viewTitleBar);
    }
    // Reports the missing view by resource name through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
