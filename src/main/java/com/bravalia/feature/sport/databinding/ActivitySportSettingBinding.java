/*
 * Maps the activity_sport_setting layout to a holder with a title bar, a broadcast row made of a
 * layout, a content text and a Switch, and the cl_sport_permission layout. Calls flow from either
 * inflate overload into bind. bind searches the root's descendants for each of the five ids and
 * throws on the first that is absent; the root itself must be a LinearLayout.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.activity_sport_setting.
 */
public final class ActivitySportSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout broadcastLayout;

  @NonNull
  public final TextView broadcastContentTv;

  /**
   * A platform Switch, so bind expects the broadcast_switch view to be this widget type or a
   * subclass of it.
   */
  @NonNull
  public final Switch broadcastSwitch;

  @NonNull
  public final LinearLayout clSportPermission;

  /**
   * Only bind calls this, passing the checked views unchanged.
   */
  private ActivitySportSettingBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar, @NonNull LinearLayout broadcastLayout, @NonNull TextView broadcastContentTv, @NonNull Switch broadcastSwitch, @NonNull LinearLayout clSportPermission) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.broadcastLayout = broadcastLayout;
    this.broadcastContentTv = broadcastContentTv;
    this.broadcastSwitch = broadcastSwitch;
    this.clSportPermission = clSportPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned root is the layout's
    // own LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSettingBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below without repeating the
    // throw.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.broadcast_layout;
      LinearLayout broadcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_content_tv;
      TextView broadcastContentTv = ViewBindings.findChildViewById(rootView, id);
      if (broadcastContentTv == null) {
        break missingId;
      }

      id = R.id.broadcast_switch;
      Switch broadcastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastSwitch == null) {
        break missingId;
      }

      id = R.id.cl_sport_permission;
      LinearLayout clSportPermission = ViewBindings.findChildViewById(rootView, id);
      if (clSportPermission == null) {
        break missingId;
      }

      return new ActivitySportSettingBinding((LinearLayout) rootView, mTopBar, broadcastLayout, broadcastContentTv, broadcastSwitch, clSportPermission);
    }
    // Resolves the numeric id to its resource name, so the message shows, for instance, the
    // broadcast_content_tv entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
