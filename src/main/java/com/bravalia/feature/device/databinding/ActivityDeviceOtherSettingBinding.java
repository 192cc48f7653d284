/*
 * Binds a settings screen with a LinearLayout root: a title bar and four text rows, for heart-rate
 * warning, an on/off option, language and hand washing. inflate builds the tree and passes it to
 * bind. bind resolves the five ids in order and returns a holder only when all are found;
 * otherwise it throws for the earliest missing id. The holder exposes only final view references
 * into that one tree.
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
 * Binds R.layout.activity_device_other_setting: the views its screen looks up, named as their ids.
 */
public final class ActivityDeviceOtherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvHrEarlyWarning;

  @NonNull
  public final TextView tvPhyOnOff;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvWashHand;

  /**
   * Four parameters share the TextView type, so bind must pass them in this exact order for each
   * field to hold its intended row.
   */
  private ActivityDeviceOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvHrEarlyWarning,
      @NonNull TextView tvPhyOnOff,
      @NonNull TextView tvLanguage,
      @NonNull TextView tvWashHand) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvHrEarlyWarning = tvHrEarlyWarning;
    this.tvPhyOnOff = tvPhyOnOff;
    this.tvLanguage = tvLanguage;
    this.tvWashHand = tvWashHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment follows the flag rather than the inflater, so true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_device_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Checks run from m_top_bar to tv_wash_hand; a view found earlier is discarded if a later
    // lookup fails.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_hr_early_warning;
      TextView tvHrEarlyWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHrEarlyWarning == null) {
        break missingId;
      }

      id = R.id.tv_phy_on_off;
      TextView tvPhyOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPhyOnOff == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_wash_hand;
      TextView tvWashHand = ViewBindings.findChildViewById(rootView, id);
      if (tvWashHand == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, which is why each field can be
      // @NonNull.
      return new ActivityDeviceOtherSettingBinding((LinearLayout) rootView, mTopBar, tvHrEarlyWarning, tvPhyOnOff, tvLanguage, tvWashHand);
    }
    // For example, if tv_language is absent, the first three checks pass and the message names
    // tv_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
