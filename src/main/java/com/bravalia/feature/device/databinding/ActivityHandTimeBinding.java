/*
 * Gives callers typed handles to the title bar, a SwitchCompat and one LinearLayout/TextView pair
 * from R.layout.activity_hand_time. Either inflate overload passes the new root to bind. bind
 * looks up the four ids in order and throws at the first missing one; on success the private
 * constructor stores them beside the LinearLayout root.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_hand_time: the views its screen looks up, named as their ids.
 */
public final class ActivityHandTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * An appcompat SwitchCompat; this class sets neither its checked state nor a listener. The field
   * name follows the id m_switchtv1 as written.
   */
  @NonNull
  public final SwitchCompat mSwitchtv1;

  /**
   * Looked up separately from tvIntervalWashTime. bind checks ll_interval_wash_time first, so if
   * both ids are absent the exception names this one.
   */
  @NonNull
  public final LinearLayout llIntervalWashTime;

  @NonNull
  public final TextView tvIntervalWashTime;

  /**
   * Only bind calls this, after each of its four view arguments has passed a null check.
   */
  private ActivityHandTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull SwitchCompat mSwitchtv1,
      @NonNull LinearLayout llIntervalWashTime,
      @NonNull TextView tvIntervalWashTime) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.mSwitchtv1 = mSwitchtv1;
    this.llIntervalWashTime = llIntervalWashTime;
    this.tvIntervalWashTime = tvIntervalWashTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root even when parent is given. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_hand_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandTimeBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_switchtv1;
      SwitchCompat mSwitchtv1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv1 == null) {
        break missingId;
      }

      id = R.id.ll_interval_wash_time;
      LinearLayout llIntervalWashTime = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalWashTime == null) {
        break missingId;
      }

      id = R.id.tv_interval_wash_time;
      TextView tvIntervalWashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalWashTime == null) {
        break missingId;
      }

      return new ActivityHandTimeBinding((LinearLayout) rootView, mTopBar, mSwitchtv1, llIntervalWashTime, tvIntervalWashTime);
    }
    // Example: if m_switchtv1 is missing, m_top_bar is found first and id is left at
    // R.id.m_switchtv1, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
