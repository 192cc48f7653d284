/*
 * Binds item_course_content, a ConstraintLayout root with one ShapeableImageView and six text
 * views, to typed fields. Both inflate overloads end in bind, which checks the seven children in a
 * fixed order. It then returns a complete binding or throws for the first absent id. Instances
 * hold only final references taken at bind time.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.feature.course.R;

/**
 * The private constructor means a binding exists only after bind has found each child, so callers
 * can read every field without null checks.
 */
public final class ItemCourseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvShare;

  private ItemCourseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView tvComment,
      @NonNull TextView tvJoinNum, @NonNull TextView tvKcal, @NonNull TextView tvName,
      @NonNull TextView tvPraise, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvComment = tvComment;
    this.tvJoinNum = tvJoinNum;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until some container gives the
   * view layout params.
   */
  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps bind pointed at the item root. If parent
    // were returned instead, the lookups would search the wrong tree and the ConstraintLayout cast
    // would fail.
    View root = inflater.inflate(R.layout.item_course_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvJoinNum;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      // If tvKcal and tvShare are both absent, the search ends here and the message names only
      // tvKcal; tvShare is reported on a later bind once this id exists.
      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPraise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ItemCourseContentBinding((ConstraintLayout) rootView, imageView, tvComment,
          tvJoinNum, tvKcal, tvName, tvPraise, tvShare);
    }
    // Resolves the id from the failed lookup into its "package:id/name" form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
