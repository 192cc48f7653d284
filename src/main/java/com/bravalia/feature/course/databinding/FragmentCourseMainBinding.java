/*
 * Binds the course main layout, whose root is a SmartRefreshLayout, to typed fields. inflate loads
 * the layout and passes the root to bind. bind looks up each child by id and builds the binding
 * through the private constructor. Unlike the other children, smartRefreshLayout is not looked up:
 * it is the root view cast to its type, so it and getRoot() return the same object. A missing
 * child makes bind throw a NullPointerException naming its id.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCourseMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clAllCourse;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * Same object as rootView, so refresh settings made through either reference affect the one
   * layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tip;

  /**
   * smartRefreshLayout and rootView receive the same reference from bind.
   */
  private FragmentCourseMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clAllCourse, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull ImageView ivArrow, @NonNull RecyclerView rvCourse,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.clAllCourse = clAllCourse;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.rvCourse = rvCourse;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root, which bind must
    // cast to SmartRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_course_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the value of the failed lookup. For example, a missing ivArrow
    // leaves id equal to R.id.ivArrow.
    missingId: {
      id = R.id.clAllCourse;
      ConstraintLayout clAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (clAllCourse == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.rvCourse;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an id lookup, with no null check. It also leaves
      // id unchanged, so a later failure is still reported under its own id.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // Runs after the cast, so a missing tip is reported as R.id.tip.
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast a second time here, and that value becomes rootView, matching the
      // smartRefreshLayout argument.
      return new FragmentCourseMainBinding((SmartRefreshLayout) rootView, clAllCourse, frameLayout,
          imageView, ivArrow, rvCourse, smartRefreshLayout, tip);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
