/*
 * Gives screen code typed access to the views of a sleep detail layout. These are a title bar, an
 * info layout holding hour and minute values with unit labels, status and description labels, and
 * a RecyclerView. Both inflate methods pass the new root to bind. bind looks up the nine ids in
 * field order and stops at the first that is absent. It builds the object only when all are found,
 * so no public field is ever null.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_sleepinfo: the views its screen looks up, named as their ids.
 */
public final class ActivitySleepinfoBinding implements ViewBinding {
  /**
   * Root from bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView minuteUnit;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the sole caller and every argument has passed its null check.
   */
  private ActivitySleepinfoBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout infoLayout,
      @NonNull TextView hour,
      @NonNull TextView hourUnit,
      @NonNull TextView minute,
      @NonNull TextView minuteUnit,
      @NonNull TextView status,
      @NonNull TextView desc,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.infoLayout = infoLayout;
    this.hour = hour;
    this.hourUnit = hourUnit;
    this.minute = minute;
    this.minuteUnit = minuteUnit;
    this.status = status;
    this.desc = desc;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static ActivitySleepinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but false passed, the root gets the parent's layout parameters and
    // attaching is left to the code below.
    View root = inflater.inflate(R.layout.activity_sleepinfo, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, not the root itself.
   */
  @NonNull
  public static ActivitySleepinfoBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // hour is looked up from the root by its own id, not through infoLayout, so it is found
      // wherever it sits in the tree.
      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_unit;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.minute_unit;
      TextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though every child was
      // found.
      return new ActivitySleepinfoBinding((LinearLayout) rootView, mTopBar, infoLayout, hour, hourUnit, minute, minuteUnit, status, desc, recyclerView);
    }
    // Example: hour and hour_unit found but minute missing leaves id at R.id.minute, and the error
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
