/*
 * Holds typed references to the views of the training rest popup: the root, a progress layout, a
 * circular progress bar and three text views. The inflate overloads inflate layout_train_rest_pop
 * and pass the root to bind. bind casts the root, then looks up five children in a fixed order and
 * throws, naming the first one missing. restRoot and getRoot() return the same RelativeLayout.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.progress.CircleProgressBar;
import com.bravalia.feature.course.R;

public final class LayoutTrainRestPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout restRoot;

  @NonNull
  public final AppCompatTextView trainResetBtn;

  @NonNull
  public final CircleProgressBar trainResetCircleProgress;

  @NonNull
  public final RelativeLayout trainResetProgressLayout;

  @NonNull
  public final AppCompatTextView trainResetText;

  @NonNull
  public final AppCompatTextView trainResetTip;

  private LayoutTrainRestPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout restRoot, @NonNull AppCompatTextView trainResetBtn,
      @NonNull CircleProgressBar trainResetCircleProgress,
      @NonNull RelativeLayout trainResetProgressLayout,
      @NonNull AppCompatTextView trainResetText, @NonNull AppCompatTextView trainResetTip) {
    this.rootView = rootView;
    this.restRoot = restRoot;
    this.trainResetBtn = trainResetBtn;
    this.trainResetCircleProgress = trainResetCircleProgress;
    this.trainResetProgressLayout = trainResetProgressLayout;
    this.trainResetText = trainResetText;
    this.trainResetTip = trainResetTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainRestPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainRestPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_train_rest_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainRestPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched, so the break always carries the
    // missing view's id to the error path.
    missingId: {
      // The root is cast up front for restRoot, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is looked up.
      RelativeLayout restRoot = (RelativeLayout) rootView;

      id = R.id.trainResetBtn;
      AppCompatTextView trainResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainResetBtn == null) {
        break missingId;
      }

      // CircleProgressBar comes from com.bravalia.commonui.progress. The view with this id must be of
      // that class or the assignment fails.
      id = R.id.train_reset_circle_progress;
      CircleProgressBar trainResetCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (trainResetCircleProgress == null) {
        break missingId;
      }

      id = R.id.train_reset_progress_layout;
      // trainResetProgressLayout is found by id under the root and is a different field from
      // restRoot, which is the root itself.
      RelativeLayout trainResetProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainResetProgressLayout == null) {
        break missingId;
      }

      id = R.id.train_reset_text;
      AppCompatTextView trainResetText = ViewBindings.findChildViewById(rootView, id);
      if (trainResetText == null) {
        break missingId;
      }

      id = R.id.trainResetTip;
      AppCompatTextView trainResetTip = ViewBindings.findChildViewById(rootView, id);
      if (trainResetTip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as restRoot, so both fields point at
      // the same view.
      return new LayoutTrainRestPopBinding((RelativeLayout) rootView, restRoot, trainResetBtn,
          trainResetCircleProgress, trainResetProgressLayout, trainResetText, trainResetTip);
    }
    // Example: a layout holding trainResetBtn but lacking train_reset_circle_progress arrives here
    // with id equal to R.id.train_reset_circle_progress, and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
