/*
 * Binds item_course_detail_share, whose ConstraintLayout root holds a divider view, an icon
 * ImageView and three text views. inflate ends in bind, which resolves the five children in order
 * and only then builds the instance. A missing child stops the search and is named in a
 * NullPointerException.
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

public final class ItemCourseDetailShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so a view of any class under the divider id satisfies this binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCourseTrainContent;

  @NonNull
  public final TextView tvCourseTrainTitle;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Only stores references; the non-null guarantee comes from the checks in bind.
   */
  private ItemCourseDetailShareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull TextView tvCourseTrainContent,
      @NonNull TextView tvCourseTrainTitle, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.divider = divider;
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

  /**
   * Without a parent, the root's layout_ attributes produce no layout params at inflation time.
   */
  @NonNull
  public static ItemCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get params that fit parent, while bind still
    // receives the item root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_course_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids here mix snake_case, such as iv_icon, with camelCase, such as tvVideoNum. Each
      // field name is the camelCase form, so a renamed id in the layout must be matched by these
      // R.id references.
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

      // Reached only when all five lookups returned views.
      return new ItemCourseDetailShareBinding((ConstraintLayout) rootView, divider, ivIcon,
          tvCourseTrainContent, tvCourseTrainTitle, tvVideoNum);
    }
    // Uses the id of the lookup that failed; getResourceName gives its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
