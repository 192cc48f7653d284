/*
 * Wraps the course training header layout, which has no child views referenced from code, so the
 * holder exposes only its root.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalia.feature.course.R;

public final class ItemCourseTrainHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCourseTrainHeaderViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and, when asked, added by hand; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_course_train_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding bind(@NonNull View rootView) {
    // With no children to check, bind accepts any non-null View as the root, whatever its type,
    // and rejects only null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCourseTrainHeaderViewBinding(rootView);
  }
}
