/*
 * Binds the adapter_plan_detail_level_1 layout: a ConstraintLayout root plus two text views, two
 * image views and a ShapeableImageView from the Material library. Unlike the other bindings here,
 * one public field, cl01, is the root itself rather than a looked-up child, so bind casts the root
 * before checking the five required children.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.feature.course.R;

public final class AdapterPlanDetailLevel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and cl01 are interchangeable.
   */
  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final TextView detailDesc;

  @NonNull
  public final ImageView detailFinish;

  @NonNull
  public final ShapeableImageView detailImage;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final ImageView ivLock;

  /**
   * The constructor receives the root twice, once as rootView and once as cl01.
   */
  private AdapterPlanDetailLevel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl01, @NonNull TextView detailDesc, @NonNull ImageView detailFinish,
      @NonNull ShapeableImageView detailImage, @NonNull TextView detailName,
      @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.cl01 = cl01;
    this.detailDesc = detailDesc;
    this.detailFinish = detailFinish;
    this.detailImage = detailImage;
    this.detailName = detailName;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlanDetailLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlanDetailLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters suited to that parent;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_plan_detail_level_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlanDetailLevel1Binding bind(@NonNull View rootView) {
    // Holds the ID of the child being checked; the first failing lookup leaves it set so the
    // message below can name it.
    int id;
    missingId: {
      // The root view itself is cl01.
      ConstraintLayout cl01 = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child could be reported.
      id = R.id.detail_desc;
      TextView detailDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailDesc == null) {
        break missingId;
      }

      id = R.id.detail_finish;
      ImageView detailFinish = ViewBindings.findChildViewById(rootView, id);
      if (detailFinish == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ShapeableImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so both arguments are identical.
      return new AdapterPlanDetailLevel1Binding((ConstraintLayout) rootView, cl01, detailDesc,
          detailFinish, detailImage, detailName, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
