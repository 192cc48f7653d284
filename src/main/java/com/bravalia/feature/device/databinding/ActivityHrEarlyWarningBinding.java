/*
 * Inflates or wraps one layout and gives its screen typed references to fourteen child views plus
 * the root, each checked non-null when the binding is built. Both inflate overloads end in bind.
 * bind looks each child up by id in a fixed order and calls the private constructor only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. Nothing is shared
 * beyond the final fields, so a binding stays tied to the one view tree it was built from.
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
 * Binds R.layout.activity_hr_early_warning: the views its screen looks up, named as their ids.
 */
public final class ActivityHrEarlyWarningBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout because
   * bind cast it that way.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final SwitchCompat mSwitch1;

  @NonNull
  public final LinearLayout llTv2;

  @NonNull
  public final TextView tv2IntervalHr;

  @NonNull
  public final SwitchCompat mSwitch3;

  @NonNull
  public final LinearLayout llTv4;

  @NonNull
  public final TextView tvIntervalHrtv4;

  @NonNull
  public final LinearLayout llTv5;

  @NonNull
  public final TextView tvIntervalHrtv5;

  @NonNull
  public final SwitchCompat mSwitchtv6;

  @NonNull
  public final LinearLayout llIntervalHrtv7;

  @NonNull
  public final TextView tvIntervalHrtv7;

  @NonNull
  public final LinearLayout llIntervalHrtv8;

  @NonNull
  public final TextView tvIntervalHrtv8;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type: three
   * SwitchCompat, five LinearLayout and five TextView. A swap in the call in bind would still
   * compile but bind the wrong views, so that call must keep this order.
   */
  private ActivityHrEarlyWarningBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull SwitchCompat mSwitch1,
      @NonNull LinearLayout llTv2,
      @NonNull TextView tv2IntervalHr,
      @NonNull SwitchCompat mSwitch3,
      @NonNull LinearLayout llTv4,
      @NonNull TextView tvIntervalHrtv4,
      @NonNull LinearLayout llTv5,
      @NonNull TextView tvIntervalHrtv5,
      @NonNull SwitchCompat mSwitchtv6,
      @NonNull LinearLayout llIntervalHrtv7,
      @NonNull TextView tvIntervalHrtv7,
      @NonNull LinearLayout llIntervalHrtv8,
      @NonNull TextView tvIntervalHrtv8) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.mSwitch1 = mSwitch1;
    this.llTv2 = llTv2;
    this.tv2IntervalHr = tv2IntervalHr;
    this.mSwitch3 = mSwitch3;
    this.llTv4 = llTv4;
    this.tvIntervalHrtv4 = tvIntervalHrtv4;
    this.llTv5 = llTv5;
    this.tvIntervalHrtv5 = tvIntervalHrtv5;
    this.mSwitchtv6 = mSwitchtv6;
    this.llIntervalHrtv7 = llIntervalHrtv7;
    this.tvIntervalHrtv7 = tvIntervalHrtv7;
    this.llIntervalHrtv8 = llIntervalHrtv8;
    this.tvIntervalHrtv8 = tvIntervalHrtv8;
  }

  /**
   * Returns the same view that bind received, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityHrEarlyWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityHrEarlyWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent. Parent is still passed so that it can generate the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_hr_early_warning, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, including one inflated elsewhere. The final step
   * throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityHrEarlyWarningBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the id that
    // failed. For example, if the first three lookups succeed and tv2_interval_hr is absent, the
    // fourth break fires with id = R.id.tv2_interval_hr and no later view is searched.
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

      id = R.id.ll_tv2;
      LinearLayout llTv2 = ViewBindings.findChildViewById(rootView, id);
      if (llTv2 == null) {
        break missingId;
      }

      id = R.id.tv2_interval_hr;
      TextView tv2IntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (tv2IntervalHr == null) {
        break missingId;
      }

      id = R.id.m_switch3;
      SwitchCompat mSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch3 == null) {
        break missingId;
      }

      id = R.id.ll_tv4;
      LinearLayout llTv4 = ViewBindings.findChildViewById(rootView, id);
      if (llTv4 == null) {
        break missingId;
      }

      id = R.id.tv_interval_hrtv4;
      TextView tvIntervalHrtv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv4 == null) {
        break missingId;
      }

      id = R.id.ll_tv5;
      LinearLayout llTv5 = ViewBindings.findChildViewById(rootView, id);
      if (llTv5 == null) {
        break missingId;
      }

      id = R.id.tv_interval_hrtv5;
      TextView tvIntervalHrtv5 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv5 == null) {
        break missingId;
      }

      id = R.id.m_switchtv6;
      SwitchCompat mSwitchtv6 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv6 == null) {
        break missingId;
      }

      id = R.id.ll_interval_hrtv7;
      LinearLayout llIntervalHrtv7 = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHrtv7 == null) {
        break missingId;
      }

      id = R.id.tv_interval_hrtv7;
      TextView tvIntervalHrtv7 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv7 == null) {
        break missingId;
      }

      id = R.id.ll_interval_hrtv8;
      LinearLayout llIntervalHrtv8 = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHrtv8 == null) {
        break missingId;
      }

      id = R.id.tv_interval_hrtv8;
      TextView tvIntervalHrtv8 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv8 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast is what gives getRoot its
      // LinearLayout type.
      return new ActivityHrEarlyWarningBinding((LinearLayout) rootView, mTopBar, mSwitch1, llTv2, tv2IntervalHr, mSwitch3, llTv4, tvIntervalHrtv4, llTv5, tvIntervalHrtv5, mSwitchtv6, llIntervalHrtv7, tvIntervalHrtv7, llIntervalHrtv8, tvIntervalHrtv8);
    }
    // Turns the int id into a readable resource name, for example one ending in id/ll_tv4, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at binding time rather than
    // later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
