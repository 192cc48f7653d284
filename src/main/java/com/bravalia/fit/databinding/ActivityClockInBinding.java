/*
 * Binds activity_clock_in, whose ConstraintLayout root holds a FrameLayout, an ImageView, a
 * SheetLayout, a TextView and a MyTitleBar. Both inflate overloads end in bind, which requires all
 * five ids. It fails on the first one absent, in the order fl_map_container, iv_clockIn,
 * sheet_layout, tv_clock_in, view_title. A successful bind returns final references tied to that
 * one view tree; inflating again yields a separate binding over separate views.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.view.SheetLayout;
import com.bravalia.fit.R;

public final class ActivityClockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final ImageView ivClockIn;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final TextView tvClockIn;

  @NonNull
  public final MyTitleBar viewTitle;

  private ActivityClockInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMapContainer, @NonNull ImageView ivClockIn,
      @NonNull SheetLayout sheetLayout, @NonNull TextView tvClockIn,
      @NonNull MyTitleBar viewTitle) {
    this.rootView = rootView;
    this.flMapContainer = flMapContainer;
    this.ivClockIn = ivClockIn;
    this.sheetLayout = sheetLayout;
    this.tvClockIn = tvClockIn;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false. When attaching is requested it happens through
    // addView, so the method returns the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      // An id that exists in R but is not found under this root yields null here, which ends bind
      // with the error below.
      id = R.id.iv_clockIn;
      ImageView ivClockIn = ViewBindings.findChildViewById(rootView, id);
      if (ivClockIn == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.tv_clock_in;
      TextView tvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.view_title;
      MyTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityClockInBinding((ConstraintLayout) rootView, flMapContainer, ivClockIn,
          sheetLayout, tvClockIn, viewTitle);
    }
    // For example, if sheet_layout is absent, fl_map_container and iv_clockIn have already been
    // found, id holds R.id.sheet_layout, and the message ends in ":id/sheet_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
