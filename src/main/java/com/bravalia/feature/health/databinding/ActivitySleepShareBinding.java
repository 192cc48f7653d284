/*
 * Gives screen code typed access to the views of a sleep share layout. It covers a title bar, a
 * scroll view, an icon with name and time labels, score labels, a rating bar, a sleep chart and
 * two linear layouts. It also holds a nested binding for an included list. Both inflate methods
 * pass the new root to bind. bind resolves each id in field order and stops at the first one
 * missing. The last view found is handed to LayoutSleepDetailListBinding.bind, and the object is
 * built only after all of them.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.chart.SleepChart;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_sleep_share: the views its screen looks up, named as their ids.
 */
public final class ActivitySleepShareBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind got; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final LinearLayout sleepColorLayout;

  @NonNull
  public final LinearLayout sleepListLayout;

  /**
   * A binding rather than a view: it wraps the view found under sleep_detail_list, and its own
   * fields are reached through it.
   */
  @NonNull
  public final LayoutSleepDetailListBinding sleepDetailList;

  /**
   * Private: only bind builds this, with the nested binding already made and every view non-null.
   */
  private ActivitySleepShareBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView icon,
      @NonNull TextView userName,
      @NonNull TextView time,
      @NonNull TextView point,
      @NonNull TextView pointDesc,
      @NonNull RatingBar ratingBar,
      @NonNull SleepChart mSleepBarDayChart,
      @NonNull LinearLayout sleepColorLayout,
      @NonNull LinearLayout sleepListLayout,
      @NonNull LayoutSleepDetailListBinding sleepDetailList) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.icon = icon;
    this.userName = userName;
    this.time = time;
    this.point = point;
    this.pointDesc = pointDesc;
    this.ratingBar = ratingBar;
    this.mSleepBarDayChart = mSleepBarDayChart;
    this.sleepColorLayout = sleepColorLayout;
    this.sleepListLayout = sleepListLayout;
    this.sleepDetailList = sleepDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attaching happens below, at most once.
    View root = inflater.inflate(R.layout.activity_sleep_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, so the root's own id does not count as a match.
   */
  @NonNull
  public static ActivitySleepShareBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_desc;
      TextView pointDesc = ViewBindings.findChildViewById(rootView, id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Found like the plain widgets: any view with this id is accepted as a SleepChart without
      // further checks here.
      id = R.id.mSleepBarDayChart;
      SleepChart mSleepBarDayChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDayChart == null) {
        break missingId;
      }

      id = R.id.sleep_color_layout;
      LinearLayout sleepColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepColorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_list_layout;
      LinearLayout sleepListLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepListLayout == null) {
        break missingId;
      }

      id = R.id.sleep_detail_list;
      // Looked up as a plain View because only its id is checked here; the nested binding works
      // out its own children.
      View sleepDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailListView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets the included root. A
      // missing view inside the include is not caught by this block's label.
      LayoutSleepDetailListBinding sleepDetailList = LayoutSleepDetailListBinding.bind(sleepDetailListView);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySleepShareBinding((LinearLayout) rootView, mTopBar, nestedScrollView, icon, userName, time, point, pointDesc, ratingBar, mSleepBarDayChart, sleepColorLayout, sleepListLayout, sleepDetailList);
    }
    // Example: all views present except rating_bar leaves id at R.id.rating_bar, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
