/*
 * Inflates or wraps the item_clock layout and keeps direct references to its two TextViews and its
 * SwitchCompat, so callers read fields instead of repeating id lookups. Both inflate overloads end
 * in bind. bind searches under the root for each view by id, in a fixed order, and builds the
 * binding only when all three are found. Otherwise it throws an error naming the first id it could
 * not find. The root must be a LinearLayout, because bind casts it to one.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_clock: the views its screen looks up, named as their ids.
 */
public final class ItemClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final SwitchCompat mSwitch;

  private ItemClockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime,
      @NonNull TextView tvTip,
      @NonNull SwitchCompat mSwitch) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.mSwitch = mSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params for
    // the root; the attach itself is left to addView below.
    View root = inflater.inflate(R.layout.item_clock, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      // If tv_time is present but tv_tip is absent, the break leaves id at R.id.tv_tip, so the
      // error names tv_tip and m_switch is never looked up.
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.m_switch;
      SwitchCompat mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      return new ItemClockBinding((LinearLayout) rootView, tvTime, tvTip, mSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
