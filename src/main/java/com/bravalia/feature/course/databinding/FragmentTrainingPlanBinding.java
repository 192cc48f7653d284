/*
 * Binds the views of the fragment_training_plan layout to typed fields, so callers reach each
 * child without calling findViewById themselves. A caller either inflates the layout through one
 * of the inflate overloads, which end in bind, or passes an already inflated root to bind
 * directly. bind looks up all nineteen required children in a fixed order and builds the instance
 * only when every one is found. The first absent child stops the search and is reported by
 * resource name. A finished instance holds only final references and shares no state with other
 * instances.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;

/**
 * The constructor is private, so instances come only from bind, and every public field points at a
 * view that bind has checked is non-null.
 */
public final class FragmentTrainingPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as LinearLayoutCompat so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnLookPlan;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clNoPlan;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout llPlan;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvCumulativeConsume;

  @NonNull
  public final TextView tvCumulativeRunning;

  @NonNull
  public final TextView tvCumulativeTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvTip02;

  @NonNull
  public final TextView tvTip1;

  private FragmentTrainingPlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnLookPlan, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clNoPlan, @NonNull ImageView imageView, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout llPlan, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerview2, @NonNull TextView tip,
      @NonNull TextView tvCumulativeConsume, @NonNull TextView tvCumulativeRunning,
      @NonNull TextView tvCumulativeTime, @NonNull TextView tvDuration, @NonNull TextView tvKcal,
      @NonNull TextView tvRunning, @NonNull TextView tvTip01, @NonNull TextView tvTip02,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.btnLookPlan = btnLookPlan;
    this.cl01 = cl01;
    this.clNoPlan = clNoPlan;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.llPlan = llPlan;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.tip = tip;
    this.tvCumulativeConsume = tvCumulativeConsume;
    this.tvCumulativeRunning = tvCumulativeRunning;
    this.tvCumulativeTime = tvCumulativeTime;
    this.tvDuration = tvDuration;
    this.tvKcal = tvKcal;
    this.tvRunning = tvRunning;
    this.tvTip01 = tvTip01;
    this.tvTip02 = tvTip02;
    this.tvTip1 = tvTip1;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, and returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into layout params,
   * so the container that later receives the view must supply them.
   */
  @NonNull
  public static FragmentTrainingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the add goes
   * straight to parent.addView.
   */
  @NonNull
  public static FragmentTrainingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while still passing false lets LayoutInflater build layout params that
    // suit parent without attaching. bind then receives the layout root; attaching here would
    // return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_training_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in a fixed order and returns a filled binding only if each one is found.
   * The cast of rootView to LinearLayoutCompat throws ClassCastException if a root of another type
   * is passed.
   */
  @NonNull
  public static FragmentTrainingPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block and skips the constructor call, leaving id set to the
    // id that failed. The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.btnLookPlan;
      TextView btnLookPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnLookPlan == null) {
        break missingId;
      }

      id = R.id.cl01;
      ConstraintLayout cl01 = ViewBindings.findChildViewById(rootView, id);
      if (cl01 == null) {
        break missingId;
      }

      id = R.id.clNoPlan;
      ConstraintLayout clNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (clNoPlan == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llPlan;
      ConstraintLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvCumulativeConsume;
      TextView tvCumulativeConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeConsume == null) {
        break missingId;
      }

      id = R.id.tvCumulativeRunning;
      TextView tvCumulativeRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeRunning == null) {
        break missingId;
      }

      id = R.id.tvCumulativeTime;
      TextView tvCumulativeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // If both tvKcal and tvTip1 were absent, the search would stop here, and the exception would
      // name only tvKcal; tvTip1 would be reported only once tvKcal exists.
      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tvTip02;
      TextView tvTip02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip02 == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every argument is non-null.
      return new FragmentTrainingPlanBinding((LinearLayoutCompat) rootView, btnLookPlan, cl01,
          clNoPlan, imageView, ivArrow, llPlan, progressBar, recyclerview, recyclerview2, tip,
          tvCumulativeConsume, tvCumulativeRunning, tvCumulativeTime, tvDuration, tvKcal, tvRunning,
          tvTip01, tvTip02, tvTip1);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException instead of returning a partly bound object, which keeps
    // the fields' @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
