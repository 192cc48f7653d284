/*
 * Binds the course go layout: inflate inflates R.layout.activity_course_go and passes its root to
 * bind, which finds the image and text views by id and returns a binding. The countdownRoot field
 * is not looked up by id. It is the root view itself, so countdownRoot and getRoot() refer to the
 * same ConstraintLayout.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;

public final class ActivityCourseGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageView;

  @NonNull
  public final ConstraintLayout countdownRoot;

  @NonNull
  public final AppCompatTextView tvRolling1;

  private ActivityCourseGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImageView, @NonNull ConstraintLayout countdownRoot,
      @NonNull AppCompatTextView tvRolling1) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.countdownRoot = countdownRoot;
    this.tvRolling1 = tvRolling1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and in that case parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityCourseGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGoBinding bind(@NonNull View rootView) {
    // Only two lookups can fail here. If bgImageView is missing, id still holds R.id.bgImageView
    // when the block is left, and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.bgImageView;
      AppCompatImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // The root layout itself serves as the countdown container
      ConstraintLayout countdownRoot = (ConstraintLayout) rootView;

      id = R.id.tvRolling1;
      AppCompatTextView tvRolling1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRolling1 == null) {
        break missingId;
      }

      // The first argument and countdownRoot are the same cast rootView. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCourseGoBinding((ConstraintLayout) rootView, bgImageView, countdownRoot,
          tvRolling1);
    }
    // Builds the message from the resource name of the id that failed, then throws rather than
    // returning a binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
