/*
 * Holds typed references to the views of the course page card layout, so callers skip repeated
 * lookups. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind resolves the children in a fixed order and either builds the holder or throws,
 * naming the first absent id. rootCard and getRoot() return the same CardView.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;

public final class ItemCoursePageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView tvCourseGrade;

  @NonNull
  public final TextView tvCourseKacl;

  @NonNull
  public final TextView tvCourseMin;

  @NonNull
  public final TextView tvCourseTitle;

  private ItemCoursePageBinding(@NonNull CardView rootView, @NonNull CardView rootCard,
      @NonNull TextView tvCourseGrade, @NonNull TextView tvCourseKacl,
      @NonNull TextView tvCourseMin, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.tvCourseGrade = tvCourseGrade;
    this.tvCourseKacl = tvCourseKacl;
    this.tvCourseMin = tvCourseMin;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_course_page, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any child lookup.
      CardView rootCard = (CardView) rootView;

      id = R.id.tv_course_grade;
      TextView tvCourseGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseGrade == null) {
        break missingId;
      }

      id = R.id.tv_course_kacl;
      TextView tvCourseKacl = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseKacl == null) {
        break missingId;
      }

      id = R.id.tv_course_min;
      TextView tvCourseMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMin == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      return new ItemCoursePageBinding((CardView) rootView, rootCard, tvCourseGrade, tvCourseKacl,
          tvCourseMin, tvCourseTitle);
    }
    // Example: if tv_course_grade is found but tv_course_kacl is not, id still holds
    // R.id.tv_course_kacl, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
