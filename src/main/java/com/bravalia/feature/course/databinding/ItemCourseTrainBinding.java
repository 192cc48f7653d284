/*
 * Holds typed references to the icon, title, content and video-count text of the course training
 * row. Either inflate overload inflates item_course_train and hands the root to bind. bind finds
 * four children under it in a fixed order and fails on the first one missing, so a returned
 * instance always has every field set.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;

public final class ItemCourseTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCourseTrainContent;

  @NonNull
  public final TextView tvCourseTrainTitle;

  @NonNull
  public final TextView tvVideoNum;

  private ItemCourseTrainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCourseTrainContent, @NonNull TextView tvCourseTrainTitle,
      @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCourseTrainContent = tvCourseTrainContent;
    this.tvCourseTrainTitle = tvCourseTrainTitle;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent supply layout params; addView below then
    // attaches the view, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_course_train_content;
      TextView tvCourseTrainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTrainContent == null) {
        break missingId;
      }

      id = R.id.tv_course_train_title;
      TextView tvCourseTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTrainTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a root of another type is reported as
      // ClassCastException only once all four children are found.
      return new ItemCourseTrainBinding((ConstraintLayout) rootView, ivIcon, tvCourseTrainContent,
          tvCourseTrainTitle, tvVideoNum);
    }
    // Example: a layout lacking tv_course_train_title but holding iv_icon and
    // tv_course_train_content gets here with id set to R.id.tv_course_train_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
