/*
 * Holds direct references to the five named children of the layout_none layout, so callers avoid
 * repeated id lookups. Both inflate methods end in bind, which finds each child in turn and only
 * then calls the private constructor. getRoot hands back the LinearLayoutCompat root unchanged.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class LayoutNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivNoneIcon;

  @NonNull
  public final TextView tvNoneTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ConstraintLayout viewNone;

  private LayoutNoneBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivNoneIcon,
      @NonNull TextView tvNoneTitle, @NonNull TextView tvTip, @NonNull TextView tvValue,
      @NonNull ConstraintLayout viewNone) {
    this.rootView = rootView;
    this.ivNoneIcon = ivNoneIcon;
    this.tvNoneTitle = tvNoneTitle;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
    this.viewNone = viewNone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than the
    // parent, while the parent still supplies layout params. Attaching is done by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first failure, so only one missing id is reported. For example, if the
    // icon exists but tv_none_title does not, id still holds R.id.tv_none_title when the block is
    // left.
    missingId: {
      id = R.id.iv_none_icon;
      ImageView ivNoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_none_title;
      TextView tvNoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_none;
      ConstraintLayout viewNone = ViewBindings.findChildViewById(rootView, id);
      if (viewNone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new LayoutNoneBinding((LinearLayoutCompat) rootView, ivNoneIcon, tvNoneTitle, tvTip,
          tvValue, viewNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
