/*
 * Gives screen code typed access to the views of a step goal layout. These are a title bar, a goal
 * label, a calorie label, a seek bar, three duration labels and a save label. Both inflate methods
 * pass the new root to bind. bind resolves the eight ids in field order, stops at the first one
 * missing and throws with its name. Otherwise it builds the object, so every public field is
 * non-null.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_set_step_goal: the views its screen looks up, named as their ids.
 */
public final class ActivitySetStepGoalBinding implements ViewBinding {
  /**
   * The LinearLayout root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView stepGoal;

  @NonNull
  public final TextView calorieTv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView walkDuration;

  @NonNull
  public final TextView runDuration;

  @NonNull
  public final TextView cycleDuration;

  @NonNull
  public final TextView save;

  /**
   * Private: only bind calls this, after every view has been found.
   */
  private ActivitySetStepGoalBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView stepGoal,
      @NonNull TextView calorieTv,
      @NonNull SeekBar seekBar,
      @NonNull TextView walkDuration,
      @NonNull TextView runDuration,
      @NonNull TextView cycleDuration,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.stepGoal = stepGoal;
    this.calorieTv = calorieTv;
    this.seekBar = seekBar;
    this.walkDuration = walkDuration;
    this.runDuration = runDuration;
    this.cycleDuration = cycleDuration;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays unattached.
   */
  @NonNull
  public static ActivitySetStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false gets that parent's layout parameters without attaching; the addView
    // below attaches once, only if asked.
    View root = inflater.inflate(R.layout.activity_set_step_goal, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView only, so an id placed on the root itself would not be
   * found.
   */
  @NonNull
  public static ActivitySetStepGoalBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.step_goal;
      TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.calorie_tv;
      TextView calorieTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.walk_duration;
      TextView walkDuration = ViewBindings.findChildViewById(rootView, id);
      if (walkDuration == null) {
        break missingId;
      }

      id = R.id.run_duration;
      TextView runDuration = ViewBindings.findChildViewById(rootView, id);
      if (runDuration == null) {
        break missingId;
      }

      id = R.id.cycle_duration;
      TextView cycleDuration = ViewBindings.findChildViewById(rootView, id);
      if (cycleDuration == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // All eight views exist at this point; the cast still throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySetStepGoalBinding((LinearLayout) rootView, mTopBar, stepGoal, calorieTv, seekBar, walkDuration, runDuration, cycleDuration, save);
    }
    // Example: with the first five views found but no run_duration, id is R.id.run_duration and
    // getResourceName gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
