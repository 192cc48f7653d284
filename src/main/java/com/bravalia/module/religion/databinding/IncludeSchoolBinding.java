/*
 * Wraps the include_school layout, exposing its image view, its text view and its root as typed
 * fields. Both inflate overloads end in bind, which looks up each required child by id and throws
 * with the name of the first one it cannot find. timeSchoolLayout and the private root are one
 * object, so code may use either.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class IncludeSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView timeSchoolIv;

  @NonNull
  public final ConstraintLayout timeSchoolLayout;

  @NonNull
  public final TextView timeSchoolTv;

  private IncludeSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView timeSchoolIv, @NonNull ConstraintLayout timeSchoolLayout,
      @NonNull TextView timeSchoolTv) {
    this.rootView = rootView;
    this.timeSchoolIv = timeSchoolIv;
    this.timeSchoolLayout = timeSchoolLayout;
    this.timeSchoolTv = timeSchoolTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSchoolBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The image is looked up before the root is cast, so a missing image is reported as a
      // missing id even when the root has the wrong type.
      id = R.id.time_school_iv;
      AppCompatImageView timeSchoolIv = ViewBindings.findChildViewById(rootView, id);
      if (timeSchoolIv == null) {
        break missingId;
      }

      // The root is the layout itself, and the cast throws ClassCastException for any root that is
      // not a ConstraintLayout.
      ConstraintLayout timeSchoolLayout = (ConstraintLayout) rootView;

      id = R.id.time_school_tv;
      TextView timeSchoolTv = ViewBindings.findChildViewById(rootView, id);
      if (timeSchoolTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as timeSchoolLayout.
      return new IncludeSchoolBinding((ConstraintLayout) rootView, timeSchoolIv, timeSchoolLayout,
          timeSchoolTv);
    }
    // The label holds the last id tried, so the message names the first child that was not found,
    // for example one ending in ":id/time_school_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
