/*
 * Inflates or wraps one layout and gives its screen a title bar and two TextViews, plus the root.
 * Both inflate overloads end in bind. bind looks up the three children in a fixed order and calls
 * the private constructor only when all of them are found; otherwise it throws with the first
 * missing id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_phone_system_settings: the views its screen looks up, named as their ids.
 */
public final class ActivityPhoneSystemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView btSetting;

  @NonNull
  public final TextView btComplete;

  /**
   * Only bind calls this. btSetting and btComplete share a type, so swapping them in the call in
   * bind would compile yet point each field at the other view.
   */
  private ActivityPhoneSystemSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull TextView btSetting,
      @NonNull TextView btComplete) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btSetting = btSetting;
    this.btComplete = btComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root, not parent. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_phone_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // If title_bar is present but bt_setting is missing, the second break fires while id is
    // R.id.bt_setting. The message then names that resource, and bt_complete is never searched.
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      TextView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.bt_complete;
      TextView btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityPhoneSystemSettingsBinding((LinearLayout) rootView, titleBar, btSetting, btComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
