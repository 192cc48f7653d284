/*
 * Wraps the tree inflated from R.layout.activity_heart_rate_setting: a LinearLayout root holding a
 * MyTitleBar, a SwitchCompat and four TextViews. Unlike most of the bindings here, the title bar
 * is looked up under R.id.title_bar and exposed as titleBar. Inflation always passes through bind,
 * which resolves the six ids in order and throws at the first absent one, so a binding it returns
 * has every field set and none reassigned later.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_heart_rate_setting: the views its screen looks up, named as their ids.
 */
public final class ActivityHeartRateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.title_bar, not R.id.mTopBar, so this layout must declare that id for bind to
   * succeed.
   */
  @NonNull
  public final MyTitleBar titleBar;

  /**
   * The SwitchCompat found under R.id.hr_warn_switch; bind looks it up second, right after the
   * title bar.
   */
  @NonNull
  public final SwitchCompat hrWarnSwitch;

  @NonNull
  public final TextView tvHeartState01;

  @NonNull
  public final TextView tvHighHint;

  @NonNull
  public final TextView tvHeartState02;

  @NonNull
  public final TextView tvLowHint;

  /**
   * Private: only bind creates instances, and only after all six views are found.
   */
  private ActivityHeartRateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull SwitchCompat hrWarnSwitch,
      @NonNull TextView tvHeartState01,
      @NonNull TextView tvHighHint,
      @NonNull TextView tvHeartState02,
      @NonNull TextView tvLowHint) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hrWarnSwitch = hrWarnSwitch;
    this.tvHeartState01 = tvHeartState01;
    this.tvHighHint = tvHighHint;
    this.tvHeartState02 = tvHeartState02;
    this.tvLowHint = tvLowHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than the parent; manual attaching
    // follows and throws at addView if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_heart_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateSettingBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.hr_warn_switch;
      SwitchCompat hrWarnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hrWarnSwitch == null) {
        break missingId;
      }

      // The four TextViews are checked in the order tv_heart_state01, tv_high_hint,
      // tv_heart_state02, tv_low_hint; if tv_high_hint and tv_low_hint are both absent, the error
      // names tv_high_hint.
      id = R.id.tv_heart_state01;
      TextView tvHeartState01 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartState01 == null) {
        break missingId;
      }

      id = R.id.tv_high_hint;
      TextView tvHighHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHighHint == null) {
        break missingId;
      }

      id = R.id.tv_heart_state02;
      TextView tvHeartState02 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartState02 == null) {
        break missingId;
      }

      id = R.id.tv_low_hint;
      TextView tvLowHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLowHint == null) {
        break missingId;
      }

      // The LinearLayout cast is tried only after all six views exist, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new ActivityHeartRateSettingBinding((LinearLayout) rootView, titleBar, hrWarnSwitch, tvHeartState01, tvHighHint, tvHeartState02, tvLowHint);
    }
    // Converts the failed id into its package-qualified resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
