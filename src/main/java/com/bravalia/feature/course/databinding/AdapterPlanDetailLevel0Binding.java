/*
 * Binds the adapter_plan_detail_level_0 layout, a ConstraintLayout with three text views and one
 * image view, to typed fields. bind requires all four children; the inflate overloads only create
 * the root and delegate to it.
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

public final class AdapterPlanDetailLevel0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView weekNumber;

  /**
   * Private; bind is the only path that creates an instance, so every field is non-null.
   */
  private AdapterPlanDetailLevel0Binding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView name, @NonNull ImageView status, @NonNull TextView weekNumber) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.status = status;
    this.weekNumber = weekNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlanDetailLevel0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlanDetailLevel0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout parameters during inflation; attachment, if
    // requested, happens through addView next, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_plan_detail_level_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlanDetailLevel0Binding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds that view's ID, for example R.id.status when the image
    // is missing, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.weekNumber;
      TextView weekNumber = ViewBindings.findChildViewById(rootView, id);
      if (weekNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here.
      return new AdapterPlanDetailLevel0Binding((ConstraintLayout) rootView, date, name, status,
          weekNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
