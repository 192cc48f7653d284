/*
 * Wraps an inflated activity_weather tree in an object exposing its title bar, the m_switch
 * SwitchCompat, the item_temperature container and four text views. The inflate overloads create
 * the tree and hand its root to bind; bind may also be called on a root inflated elsewhere. bind
 * resolves seven ids in a fixed order, breaks out at the first view not found and throws with that
 * id's resource name, and otherwise casts the root to LinearLayout and returns the binding, whose
 * getRoot yields that root.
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
 * Binds R.layout.activity_weather: the views its screen looks up, named as their ids.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  /**
   * Typed SwitchCompat, so the layout's m_switch must be that class or a subclass; a plain
   * framework Switch fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat mSwitch;

  @NonNull
  public final LinearLayout itemTemperature;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTip;

  /**
   * Only reachable from bind, after each argument has been null-checked.
   */
  private ActivityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv1,
      @NonNull SwitchCompat mSwitch,
      @NonNull LinearLayout itemTemperature,
      @NonNull TextView tvTemperature,
      @NonNull TextView tvText,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.mSwitch = mSwitch;
    this.itemTemperature = itemTemperature;
    this.tvTemperature = tvTemperature;
    this.tvText = tvText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is a separate addView call,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so at any break it holds exactly the id
      // that was not found.
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.m_switch;
      SwitchCompat mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      LinearLayout itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityWeatherBinding((LinearLayout) rootView, mTopBar, tv1, mSwitch, itemTemperature, tvTemperature, tvText, tvTip);
    }
    // Converts the int id into a name of the form package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
