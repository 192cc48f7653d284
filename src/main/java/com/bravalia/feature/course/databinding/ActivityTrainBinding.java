/*
 * Binds the training screen's layout to typed view references, either by inflating the layout or
 * by wrapping a root that is already inflated. Both inflate overloads lead into bind. bind looks
 * up each view by ID under the root, checks that every required one exists, wraps the two pop-up
 * sub-layouts in their own binding types and passes everything to the private constructor. Four
 * views are looked up without a check and stay null when absent, so callers must null-test those
 * fields before use.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.progress.CircleProgressBar;
import com.bravalia.feature.course.R;
import com.bravalia.feature.course.widget.SegmentProgressBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances are immutable: every field is final and set once by the constructor, which only bind
 * calls.
 */
public final class ActivityTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no view with this ID; bind does not reject that case.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @Nullable
  public final GifImageView gifImageView;

  @NonNull
  public final LinearLayoutCompat llTrainHeart;

  /**
   * Wraps the view found under the popRest ID in its own binding, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTrainRestPopBinding popRest;

  @NonNull
  public final LayoutTrainStopPopBinding popStop;

  @NonNull
  public final SegmentProgressBar segmentProgressBar;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final LinearLayoutCompat trainCalorieLayout;

  @NonNull
  public final AppCompatTextView trainCalorieTv;

  /**
   * May be null, like container, gifImageView and trainSeekLayout; these four are the only views
   * bind looks up without a null check.
   */
  @Nullable
  public final CircleProgressBar trainCircleProgress;

  @NonNull
  public final AppCompatTextView trainDescSchedule;

  @NonNull
  public final AppCompatTextView trainDuration;

  @NonNull
  public final AppCompatTextView trainHeartTv;

  @NonNull
  public final AppCompatImageView trainNext;

  @NonNull
  public final AppCompatImageView trainPause;

  @NonNull
  public final AppCompatImageView trainPrevious;

  @NonNull
  public final AppCompatImageView trainRotate;

  @Nullable
  public final ConstraintLayout trainSeekLayout;

  @NonNull
  public final ImageView trainShare;

  /**
   * Private, so an instance can only come from bind, after the required views have been verified.
   */
  private ActivityTrainBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout container, @NonNull FrameLayout frameLayout,
      @Nullable GifImageView gifImageView, @NonNull LinearLayoutCompat llTrainHeart,
      @NonNull LayoutTrainRestPopBinding popRest, @NonNull LayoutTrainStopPopBinding popStop,
      @NonNull SegmentProgressBar segmentProgressBar, @NonNull MyTitleBar topBar,
      @NonNull LinearLayoutCompat trainCalorieLayout, @NonNull AppCompatTextView trainCalorieTv,
      @Nullable CircleProgressBar trainCircleProgress, @NonNull AppCompatTextView trainDescSchedule,
      @NonNull AppCompatTextView trainDuration, @NonNull AppCompatTextView trainHeartTv,
      @NonNull AppCompatImageView trainNext, @NonNull AppCompatImageView trainPause,
      @NonNull AppCompatImageView trainPrevious, @NonNull AppCompatImageView trainRotate,
      @Nullable ConstraintLayout trainSeekLayout, @NonNull ImageView trainShare) {
    this.rootView = rootView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.gifImageView = gifImageView;
    this.llTrainHeart = llTrainHeart;
    this.popRest = popRest;
    this.popStop = popStop;
    this.segmentProgressBar = segmentProgressBar;
    this.topBar = topBar;
    this.trainCalorieLayout = trainCalorieLayout;
    this.trainCalorieTv = trainCalorieTv;
    this.trainCircleProgress = trainCircleProgress;
    this.trainDescSchedule = trainDescSchedule;
    this.trainDuration = trainDuration;
    this.trainHeartTv = trainHeartTv;
    this.trainNext = trainNext;
    this.trainPause = trainPause;
    this.trainPrevious = trainPrevious;
    this.trainRotate = trainRotate;
    this.trainSeekLayout = trainSeekLayout;
    this.trainShare = trainShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must then place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters suited to that parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_train, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainBinding bind(@NonNull View rootView) {
    // Holds the ID of the required view most recently looked up; a failed lookup leaves the block
    // at once, so this ID names the first missing view.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below; the only normal exit is the return at its end.
    missingId: {
      // Optional in some layout variants, so it may be null.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // Required views are checked in the order written, and lookups after the first missing one
      // never run, so a single failure reports only one missing ID.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, R.id.gifImageView);

      id = R.id.llTrainHeart;
      LinearLayoutCompat llTrainHeart = ViewBindings.findChildViewById(rootView, id);
      if (llTrainHeart == null) {
        break missingId;
      }

      id = R.id.popRest;
      // Fetched as a plain View; it is wrapped in its nested binding only after the null check
      // passes.
      View popRest = ViewBindings.findChildViewById(rootView, id);
      if (popRest == null) {
        break missingId;
      }
      LayoutTrainRestPopBinding binding_popRest = LayoutTrainRestPopBinding.bind(popRest);

      id = R.id.popStop;
      // Same pattern as popRest: null check first, then wrapping in the stop pop-up binding.
      View popStop = ViewBindings.findChildViewById(rootView, id);
      if (popStop == null) {
        break missingId;
      }
      LayoutTrainStopPopBinding binding_popStop = LayoutTrainStopPopBinding.bind(popStop);

      id = R.id.segmentProgressBar;
      SegmentProgressBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trainCalorieLayout;
      LinearLayoutCompat trainCalorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainCalorieLayout == null) {
        break missingId;
      }

      id = R.id.trainCalorieTv;
      AppCompatTextView trainCalorieTv = ViewBindings.findChildViewById(rootView, id);
      if (trainCalorieTv == null) {
        break missingId;
      }

      // Unchecked lookup: a missing trainCircleProgress leaves the field null instead of failing
      // the bind.
      CircleProgressBar trainCircleProgress = ViewBindings.findChildViewById(rootView,
          R.id.trainCircleProgress);

      id = R.id.trainDescSchedule;
      AppCompatTextView trainDescSchedule = ViewBindings.findChildViewById(rootView, id);
      if (trainDescSchedule == null) {
        break missingId;
      }

      id = R.id.trainDuration;
      AppCompatTextView trainDuration = ViewBindings.findChildViewById(rootView, id);
      if (trainDuration == null) {
        break missingId;
      }

      id = R.id.trainHeartTv;
      AppCompatTextView trainHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (trainHeartTv == null) {
        break missingId;
      }

      id = R.id.trainNext;
      AppCompatImageView trainNext = ViewBindings.findChildViewById(rootView, id);
      if (trainNext == null) {
        break missingId;
      }

      id = R.id.trainPause;
      AppCompatImageView trainPause = ViewBindings.findChildViewById(rootView, id);
      if (trainPause == null) {
        break missingId;
      }

      id = R.id.trainPrevious;
      AppCompatImageView trainPrevious = ViewBindings.findChildViewById(rootView, id);
      if (trainPrevious == null) {
        break missingId;
      }

      id = R.id.trainRotate;
      AppCompatImageView trainRotate = ViewBindings.findChildViewById(rootView, id);
      if (trainRotate == null) {
        break missingId;
      }

      // Also unchecked, so the constructor may receive null here.
      ConstraintLayout trainSeekLayout = ViewBindings.findChildViewById(rootView,
          R.id.trainSeekLayout);

      id = R.id.trainShare;
      ImageView trainShare = ViewBindings.findChildViewById(rootView, id);
      if (trainShare == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even after all lookups have succeeded.
      return new ActivityTrainBinding((ConstraintLayout) rootView, container, frameLayout,
          gifImageView, llTrainHeart, binding_popRest, binding_popStop, segmentProgressBar, topBar,
          trainCalorieLayout, trainCalorieTv, trainCircleProgress, trainDescSchedule, trainDuration,
          trainHeartTv, trainNext, trainPause, trainPrevious, trainRotate, trainSeekLayout,
          trainShare);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry; for example,
    // if trainShare is absent, id still equals R.id.trainShare and the message ends in that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
