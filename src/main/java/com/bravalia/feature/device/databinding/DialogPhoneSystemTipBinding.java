/*
 * Wraps an inflated dialog_phone_system_tip tree, exposing its bt_setting and bt_complete_setting
 * text views under a LinearLayout root. The inflate overloads create the tree and end in bind,
 * which resolves both ids in order, throws naming the first one missing, and otherwise casts the
 * root and returns the binding.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.dialog_phone_system_tip: the views its screen looks up, named as their ids.
 */
public final class DialogPhoneSystemTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSetting;

  @NonNull
  public final TextView btCompleteSetting;

  /**
   * Private, so each instance has passed bind's null checks for both views.
   */
  private DialogPhoneSystemTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btSetting,
      @NonNull TextView btCompleteSetting) {
    this.rootView = rootView;
    this.btSetting = btSetting;
    this.btCompleteSetting = btCompleteSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneSystemTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSystemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent without attaching; addView
    // then attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_system_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSystemTipBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // bt_setting is resolved first, so when both ids are missing the message names bt_setting.
      id = R.id.bt_setting;
      TextView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.bt_complete_setting;
      TextView btCompleteSetting = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteSetting == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast.
      return new DialogPhoneSystemTipBinding((LinearLayout) rootView, btSetting, btCompleteSetting);
    }
    // The int id becomes its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
