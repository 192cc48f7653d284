/*
 * Binds the training-plan screen's layout, rooted in a LinearLayout, to typed references for its
 * eleven child views, among them a title bar, a button and three RecyclerViews. The inflate
 * overloads produce a root view and pass it to bind, which requires every one of the eleven
 * children. The first child not found stops the bind with a NullPointerException naming its
 * resource ID.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.course.R;

/**
 * Every child field is non-null once built, because bind accepts no missing view and makes no
 * unchecked lookups for this layout.
 */
public final class ActivityTrainplanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPlanTv;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout planCalendarLayout;

  @NonNull
  public final RecyclerView planCalendarRecyclerView;

  @NonNull
  public final RecyclerView planExerciseRecyclerView;

  @NonNull
  public final RecyclerView planRunRecyclerView;

  @NonNull
  public final TextView tip02;

  @NonNull
  public final TextView tipRemind;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView weekTitle1;

  /**
   * Only bind calls this, after each of the eleven lookups has passed its null check.
   */
  private ActivityTrainplanBinding(@NonNull LinearLayout rootView, @NonNull Button addPlanTv,
      @NonNull ConstraintLayout clRemind, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout planCalendarLayout, @NonNull RecyclerView planCalendarRecyclerView,
      @NonNull RecyclerView planExerciseRecyclerView, @NonNull RecyclerView planRunRecyclerView,
      @NonNull TextView tip02, @NonNull TextView tipRemind, @NonNull TextView tvRemindTime,
      @NonNull TextView weekTitle1) {
    this.rootView = rootView;
    this.addPlanTv = addPlanTv;
    this.clRemind = clRemind;
    this.mTopBar = mTopBar;
    this.planCalendarLayout = planCalendarLayout;
    this.planCalendarRecyclerView = planCalendarRecyclerView;
    this.planExerciseRecyclerView = planExerciseRecyclerView;
    this.planRunRecyclerView = planRunRecyclerView;
    this.tip02 = tip02;
    this.tipRemind = tipRemind;
    this.tvRemindTime = tvRemindTime;
    this.weekTitle1 = weekTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainplanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets layout parameters match the parent, while attaching
    // stays under this method's control.
    View root = inflater.inflate(R.layout.activity_trainplan, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainplanBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the code after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.addPlanTv;
      Button addPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlanTv == null) {
        break missingId;
      }

      id = R.id.clRemind;
      ConstraintLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase; renaming the ID in the layout
      // changes the R.id constant this line depends on.
      id = R.id.plan_calendar_layout;
      LinearLayout planCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (planCalendarLayout == null) {
        break missingId;
      }

      id = R.id.plan_calendar_recyclerView;
      RecyclerView planCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_exercise_recyclerView;
      RecyclerView planExerciseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planExerciseRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_run_recyclerView;
      RecyclerView planRunRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRunRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip02;
      TextView tip02 = ViewBindings.findChildViewById(rootView, id);
      if (tip02 == null) {
        break missingId;
      }

      id = R.id.tipRemind;
      TextView tipRemind = ViewBindings.findChildViewById(rootView, id);
      if (tipRemind == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.weekTitle1;
      TextView weekTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle1 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means this binding cannot wrap a layout whose root is of
      // another type.
      return new ActivityTrainplanBinding((LinearLayout) rootView, addPlanTv, clRemind, mTopBar,
          planCalendarLayout, planCalendarRecyclerView, planExerciseRecyclerView,
          planRunRecyclerView, tip02, tipRemind, tvRemindTime, weekTitle1);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name such
    // as package:id/tip02 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
