/*
 * Wraps the tree inflated from R.layout.activity_menstrual: a LinearLayout root with twelve
 * required views below it, including a MyTitleBar, two ImageViews, seven TextViews, a CalendarView
 * from com.haibin.calendarview and a RecyclerView. The inflate overloads create the tree and hand
 * it to bind, which can also wrap a tree inflated elsewhere. bind resolves all twelve ids in a
 * fixed order and either returns a binding with every field filled or throws naming the first id
 * it could not find, so callers never get a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.haibin.calendarview.CalendarView;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_menstrual: the views its screen looks up, named as their ids.
 */
public final class ActivityMenstrualBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so a caller can show the
   * whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivRight;

  /**
   * The CalendarView found under R.id.calendar_view, typed as the com.haibin.calendarview class
   * rather than android.widget.CalendarView, so the layout must declare that exact class.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView tvMenstrualTitle;

  @NonNull
  public final TextView tvMenstrualValue;

  @NonNull
  public final TextView tvCycleValue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvAdv;

  /**
   * The RecyclerView found under R.id.rv_adv, the last of the twelve lookups in bind.
   */
  @NonNull
  public final RecyclerView rvAdv;

  /**
   * Private, with one parameter per field plus the root; bind calls it only after all twelve
   * lookups succeed, keeping every field non-null.
   */
  private ActivityMenstrualBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull ImageView ivLeft,
      @NonNull TextView tvDate,
      @NonNull ImageView ivRight,
      @NonNull CalendarView calendarView,
      @NonNull TextView tvMenstrualTitle,
      @NonNull TextView tvMenstrualValue,
      @NonNull TextView tvCycleValue,
      @NonNull TextView tvTips,
      @NonNull TextView tvReset,
      @NonNull TextView tvAdv,
      @NonNull RecyclerView rvAdv) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ivLeft = ivLeft;
    this.tvDate = tvDate;
    this.ivRight = ivRight;
    this.calendarView = calendarView;
    this.tvMenstrualTitle = tvMenstrualTitle;
    this.tvMenstrualValue = tvMenstrualValue;
    this.tvCycleValue = tvCycleValue;
    this.tvTips = tvTips;
    this.tvReset = tvReset;
    this.tvAdv = tvAdv;
    this.rvAdv = rvAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout root, not the parent, which bind
    // must receive; the parent, if given, still supplies layout params, and addView below throws
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_menstrual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Twelve lookups in declared order, from mTopBar to rv_adv; the first null stops the block,
      // so if calendar_view and tv_tips are both absent, only calendar_view is reported.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Fifth lookup; if this view is missing, the seven later ids are never checked.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_title;
      TextView tvMenstrualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualTitle == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_value;
      TextView tvMenstrualValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualValue == null) {
        break missingId;
      }

      id = R.id.tv_cycle_value;
      TextView tvCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleValue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMenstrualBinding((LinearLayout) rootView, mTopBar, ivLeft, tvDate, ivRight, calendarView, tvMenstrualTitle, tvMenstrualValue, tvCycleValue, tvTips, tvReset, tvAdv, rvAdv);
    }
    // Maps the failed numeric id back to its package-qualified name, e.g. ending in
    // id/calendar_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
