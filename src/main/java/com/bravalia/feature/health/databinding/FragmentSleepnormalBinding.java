/*
 * Wraps the fragment_sleepnormal layout so its screen reaches thirteen views as typed fields.
 * inflate builds the tree and passes the root to bind, and bind can also be called on a tree built
 * elsewhere. bind looks the ids up in a fixed order and stops at the first one not found, throwing
 * a NullPointerException with that id's resource name. Two charts are typed as SleepChart and
 * IndicatorBarChart. The sleep_detail_list view is wrapped in its own
 * LayoutSleepDetailListBinding, so that included layout's views are reached through a nested
 * binding. The root must be a LinearLayout for the final cast.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.chart.IndicatorBarChart;
import com.bravalia.commonui.chart.SleepChart;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.fragment_sleepnormal: the views its screen looks up, named as their ids.
 */
public final class FragmentSleepnormalBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so the tree is added to or returned from a fragment
   * as a single view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as LinearLayout despite its tv prefix; if the layout's view with this id were another
   * type, the assignment in bind would throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout tvSelectLayout;

  @NonNull
  public final TextView tvSelectHour;

  @NonNull
  public final TextView tvSelectMin;

  @NonNull
  public final TextView noData;

  /**
   * The two chart fields keep the ids' own spelling, mSleepBarDayChart and mSleepBarNormalChart,
   * because each field is named after its id.
   */
  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final IndicatorBarChart mSleepBarNormalChart;

  @NonNull
  public final LinearLayout sleepColorLayout;

  @NonNull
  public final TextView sleepDesc;

  @NonNull
  public final LinearLayout sleepDetailLayout;

  /**
   * Held as a nested binding, not a View, so callers go through sleepDetailList for the included
   * layout's children and through its own getRoot for the included view itself.
   */
  @NonNull
  public final LayoutSleepDetailListBinding sleepDetailList;

  /**
   * Private; bind is the only caller and passes arguments by position, so the order here must
   * match the order of the arguments in that call.
   */
  private FragmentSleepnormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLast,
      @NonNull TextView tvTime,
      @NonNull ImageView ivRight,
      @NonNull LinearLayout tvSelectLayout,
      @NonNull TextView tvSelectHour,
      @NonNull TextView tvSelectMin,
      @NonNull TextView noData,
      @NonNull SleepChart mSleepBarDayChart,
      @NonNull IndicatorBarChart mSleepBarNormalChart,
      @NonNull LinearLayout sleepColorLayout,
      @NonNull TextView sleepDesc,
      @NonNull LinearLayout sleepDetailLayout,
      @NonNull LayoutSleepDetailListBinding sleepDetailList) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.tvTime = tvTime;
    this.ivRight = ivRight;
    this.tvSelectLayout = tvSelectLayout;
    this.tvSelectHour = tvSelectHour;
    this.tvSelectMin = tvSelectMin;
    this.noData = noData;
    this.mSleepBarDayChart = mSleepBarDayChart;
    this.mSleepBarNormalChart = mSleepBarNormalChart;
    this.sleepColorLayout = sleepColorLayout;
    this.sleepDesc = sleepDesc;
    this.sleepDetailLayout = sleepDetailLayout;
    this.sleepDetailList = sleepDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned root is the layout's own root even when
    // attaching; a given parent only supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_sleepnormal, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepnormalBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: if both tv_time and
      // no_data are missing, the break at tv_time fires first and no_data is never searched.
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_select_layout;
      LinearLayout tvSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_hour;
      TextView tvSelectHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHour == null) {
        break missingId;
      }

      id = R.id.tv_select_min;
      TextView tvSelectMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMin == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.mSleepBarDayChart;
      SleepChart mSleepBarDayChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDayChart == null) {
        break missingId;
      }

      id = R.id.mSleepBarNormalChart;
      IndicatorBarChart mSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.sleep_color_layout;
      LinearLayout sleepColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepColorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_desc;
      TextView sleepDesc = ViewBindings.findChildViewById(rootView, id);
      if (sleepDesc == null) {
        break missingId;
      }

      id = R.id.sleep_detail_layout;
      LinearLayout sleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailLayout == null) {
        break missingId;
      }

      id = R.id.sleep_detail_list;
      // Found as a plain View and handed to LayoutSleepDetailListBinding.bind; no error raised
      // there is caught here, so it reaches the caller unchanged.
      View sleepDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailListView == null) {
        break missingId;
      }
      LayoutSleepDetailListBinding sleepDetailList = LayoutSleepDetailListBinding.bind(sleepDetailListView);

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentSleepnormalBinding((LinearLayout) rootView, ivLast, tvTime, ivRight, tvSelectLayout, tvSelectHour, tvSelectMin, noData, mSleepBarDayChart, mSleepBarNormalChart, sleepColorLayout, sleepDesc, sleepDetailLayout, sleepDetailList);
    }
    // id is the one whose lookup just failed; e.g. if every view up to sleep_detail_layout is
    // found but sleep_detail_list is not, the message names sleep_detail_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
