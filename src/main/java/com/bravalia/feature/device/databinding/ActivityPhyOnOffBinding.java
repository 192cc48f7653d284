/*
 * Inflates or wraps one layout and gives its screen a title bar and four SwitchCompat views, each
 * checked non-null, plus the root. Both inflate overloads pass through bind. bind looks the
 * children up in a fixed order and builds the binding through the private constructor only when
 * all five exist; otherwise it throws, naming the first absent id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_phy_on_off: the views its screen looks up, named as their ids.
 */
public final class ActivityPhyOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final SwitchCompat mSwitch1;

  @NonNull
  public final SwitchCompat mSwitch2;

  @NonNull
  public final SwitchCompat mSwitch3;

  @NonNull
  public final SwitchCompat mSwitch4;

  /**
   * All four switch parameters share one type. Their order here and in the call in bind must
   * match, or the fields point at the wrong switches with no compile error.
   */
  private ActivityPhyOnOffBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull SwitchCompat mSwitch1,
      @NonNull SwitchCompat mSwitch2,
      @NonNull SwitchCompat mSwitch3,
      @NonNull SwitchCompat mSwitch4) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.mSwitch1 = mSwitch1;
    this.mSwitch2 = mSwitch2;
    this.mSwitch3 = mSwitch3;
    this.mSwitch4 = mSwitch4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhyOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhyOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. Attaching, when asked for,
    // happens below, so root is what bind receives.
    View root = inflater.inflate(R.layout.activity_phy_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhyOnOffBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Lookups run from the title bar through switches 1 to 4. For example, with m_switch3 absent,
    // the first three succeed, id is left at R.id.m_switch3 for the message, and m_switch4 is
    // never searched.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_switch1;
      SwitchCompat mSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch1 == null) {
        break missingId;
      }

      id = R.id.m_switch2;
      SwitchCompat mSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch2 == null) {
        break missingId;
      }

      id = R.id.m_switch3;
      SwitchCompat mSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch3 == null) {
        break missingId;
      }

      id = R.id.m_switch4;
      SwitchCompat mSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch4 == null) {
        break missingId;
      }

      // Reached only once all five lookups have returned views. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPhyOnOffBinding((LinearLayout) rootView, mTopBar, mSwitch1, mSwitch2, mSwitch3, mSwitch4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
