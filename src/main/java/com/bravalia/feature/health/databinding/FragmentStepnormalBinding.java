/*
 * Wraps the fragment_stepnormal layout, whose root is a NestedScrollView, so its screen reaches
 * twenty-four views as typed fields. inflate builds the tree and hands its root to bind, and bind
 * can also be called on a tree built elsewhere. bind looks each id up below the root in a fixed
 * order and stops at the first one not found, throwing a NullPointerException with that id's
 * resource name. Unlike the heart, sleep and weight statistics bindings, it wraps no included
 * layout in a nested binding: every field is a view found directly. Once bind returns, all fields
 * are set and final.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.chart.IndicatorBarChart;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.fragment_stepnormal: the views its screen looks up, named as their ids.
 */
public final class FragmentStepnormalBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than LinearLayout, so getRoot returns that type and bind
   * casts the root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivRight;

  /**
   * stepDayLayout and stepNormalLayout are two separate LinearLayout containers found by their own
   * ids. Binding both does not decide which one is shown; that is left to the code that uses this
   * binding.
   */
  @NonNull
  public final LinearLayout stepDayLayout;

  /**
   * Bound as an android ProgressBar; its range and value are not set here.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView totalStep;

  @NonNull
  public final TextView stepGoal;

  @NonNull
  public final ImageView stepGoalEdit;

  @NonNull
  public final TextView stepGoalDesc;

  @NonNull
  public final TextView stepGo;

  @NonNull
  public final LinearLayout stepNormalLayout;

  @NonNull
  public final TextView normalTotalStep;

  @NonNull
  public final TextView avgStep;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvStep;

  /**
   * Its field name keeps the id spelling mNormalBarChart, and the view must be an
   * IndicatorBarChart for the assignment in bind to succeed.
   */
  @NonNull
  public final IndicatorBarChart mNormalBarChart;

  @NonNull
  public final TextView kcalTv;

  @NonNull
  public final TextView kcalUnit;

  @NonNull
  public final TextView kcalDesc;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final TextView distanceDesc;

  @NonNull
  public final TextView stepFrom;

  /**
   * Found and stored as is: no adapter or layout manager is set by this class, so the using code
   * must supply both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, and bind passes all twenty-five arguments by position. Most are TextView, so swapping
   * two TextView arguments still compiles but puts views in the wrong fields; keep this order
   * matched to the call in bind.
   */
  private FragmentStepnormalBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivLast,
      @NonNull TextView tvDay,
      @NonNull ImageView ivRight,
      @NonNull LinearLayout stepDayLayout,
      @NonNull ProgressBar progress,
      @NonNull TextView totalStep,
      @NonNull TextView stepGoal,
      @NonNull ImageView stepGoalEdit,
      @NonNull TextView stepGoalDesc,
      @NonNull TextView stepGo,
      @NonNull LinearLayout stepNormalLayout,
      @NonNull TextView normalTotalStep,
      @NonNull TextView avgStep,
      @NonNull TextView tvTime,
      @NonNull TextView tvStep,
      @NonNull IndicatorBarChart mNormalBarChart,
      @NonNull TextView kcalTv,
      @NonNull TextView kcalUnit,
      @NonNull TextView kcalDesc,
      @NonNull TextView distanceTv,
      @NonNull TextView distanceUnit,
      @NonNull TextView distanceDesc,
      @NonNull TextView stepFrom,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.tvDay = tvDay;
    this.ivRight = ivRight;
    this.stepDayLayout = stepDayLayout;
    this.progress = progress;
    this.totalStep = totalStep;
    this.stepGoal = stepGoal;
    this.stepGoalEdit = stepGoalEdit;
    this.stepGoalDesc = stepGoalDesc;
    this.stepGo = stepGo;
    this.stepNormalLayout = stepNormalLayout;
    this.normalTotalStep = normalTotalStep;
    this.avgStep = avgStep;
    this.tvTime = tvTime;
    this.tvStep = tvStep;
    this.mNormalBarChart = mNormalBarChart;
    this.kcalTv = kcalTv;
    this.kcalUnit = kcalUnit;
    this.kcalDesc = kcalDesc;
    this.distanceTv = distanceTv;
    this.distanceUnit = distanceUnit;
    this.distanceDesc = distanceDesc;
    this.stepFrom = stepFrom;
    this.recyclerView = recyclerView;
  }

  /**
   * Covariant return: callers get the NestedScrollView type directly, with no cast from View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached; the caller adds getRoot() where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false in every case so the root handed to bind is the scroll view itself, not
    // the parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_stepnormal, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it and a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepnormalBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Each step sets id before searching, so a break always leaves id naming the lookup that
      // failed.
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.step_day_layout;
      LinearLayout stepDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepDayLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.total_step;
      TextView totalStep = ViewBindings.findChildViewById(rootView, id);
      if (totalStep == null) {
        break missingId;
      }

      id = R.id.step_goal;
      TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.step_goal_edit;
      ImageView stepGoalEdit = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalEdit == null) {
        break missingId;
      }

      id = R.id.step_goal_desc;
      TextView stepGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalDesc == null) {
        break missingId;
      }

      id = R.id.step_go;
      TextView stepGo = ViewBindings.findChildViewById(rootView, id);
      if (stepGo == null) {
        break missingId;
      }

      id = R.id.step_normal_layout;
      LinearLayout stepNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepNormalLayout == null) {
        break missingId;
      }

      // normal_total_step and total_step are different ids bound to different fields; changing one
      // does not affect the other.
      id = R.id.normal_total_step;
      TextView normalTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (normalTotalStep == null) {
        break missingId;
      }

      id = R.id.avg_step;
      TextView avgStep = ViewBindings.findChildViewById(rootView, id);
      if (avgStep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      IndicatorBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.kcal_tv;
      TextView kcalTv = ViewBindings.findChildViewById(rootView, id);
      if (kcalTv == null) {
        break missingId;
      }

      id = R.id.kcal_unit;
      TextView kcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (kcalUnit == null) {
        break missingId;
      }

      id = R.id.kcal_desc;
      TextView kcalDesc = ViewBindings.findChildViewById(rootView, id);
      if (kcalDesc == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distance_desc;
      TextView distanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (distanceDesc == null) {
        break missingId;
      }

      id = R.id.step_from;
      TextView stepFrom = ViewBindings.findChildViewById(rootView, id);
      if (stepFrom == null) {
        break missingId;
      }

      // recycler_view is the last lookup, so every other id is already confirmed present before it
      // is searched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the cast throws
      // ClassCastException if bind was given a root that is not a NestedScrollView.
      return new FragmentStepnormalBinding((NestedScrollView) rootView, ivLast, tvDay, ivRight, stepDayLayout, progress, totalStep, stepGoal, stepGoalEdit, stepGoalDesc, stepGo, stepNormalLayout, normalTotalStep, avgStep, tvTime, tvStep, mNormalBarChart, kcalTv, kcalUnit, kcalDesc, distanceTv, distanceUnit, distanceDesc, stepFrom, recyclerView);
    }
    // e.g. if only kcal_unit is absent, the lookups through kcal_tv succeed, id is left at
    // R.id.kcal_unit, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
