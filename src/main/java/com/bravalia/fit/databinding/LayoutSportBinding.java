/*
 * Gives typed access to four TextView children and a CircleScaleProgress child of layout_sport.
 * Callers either inflate the layout or bind a view that is already inflated. bind finds all five
 * children before it builds the instance, so every public field is non-null once construction
 * succeeds. getRoot returns the ConstraintLayout root.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.CircleScaleProgress;
import com.bravalia.fit.R;

public final class LayoutSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepKacl;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvTargetStep;

  @NonNull
  public final CircleScaleProgress viewStepProgress;

  /**
   * Private, so the only way in is through bind, which passes only views it has already found in
   * the root's tree.
   */
  private LayoutSportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvStepCount,
      @NonNull TextView tvStepKacl, @NonNull TextView tvStepValue, @NonNull TextView tvTargetStep,
      @NonNull CircleScaleProgress viewStepProgress) {
    this.rootView = rootView;
    this.tvStepCount = tvStepCount;
    this.tvStepKacl = tvStepKacl;
    this.tvStepValue = tvStepValue;
    this.tvTargetStep = tvTargetStep;
    this.viewStepProgress = viewStepProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView runs below, so the view handed to bind is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.layout_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The five lookups run in a fixed order. If tv_step_kacl is missing, tv_step_value and the
    // later children are never looked up, and the message names tv_step_kacl.
    missingId: {
      id = R.id.tv_step_count;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_step_kacl;
      TextView tvStepKacl = ViewBindings.findChildViewById(rootView, id);
      if (tvStepKacl == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_target_step;
      TextView tvTargetStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStep == null) {
        break missingId;
      }

      id = R.id.view_step_progress;
      CircleScaleProgress viewStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewStepProgress == null) {
        break missingId;
      }

      return new LayoutSportBinding((ConstraintLayout) rootView, tvStepCount, tvStepKacl,
          tvStepValue, tvTargetStep, viewStepProgress);
    }
    // getResourceName turns the id kept at the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
