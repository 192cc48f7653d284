/*
 * Binds the activity_google_map layout, whose root is a ConstraintLayout, and exposes seven
 * children as final fields: a FrameLayout container, an ImageView, a SheetLayout, three TextViews
 * and a MyTitleBar. Callers get an instance from inflate or bind. Both end in bind, which checks
 * each ID in declaration order before calling the private constructor, so every field stays
 * non-null for the life of the binding. The first ID that cannot be resolved ends binding with a
 * NullPointerException carrying that ID's resource name.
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

public final class ActivityGoogleMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final ImageView ivMazuIcon;

  @NonNull
  public final SheetLayout sheetLayout;

  @NonNull
  public final TextView tvGoMap;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationKm;

  @NonNull
  public final MyTitleBar viewTitle;

  /**
   * Only bind calls this, after all seven lookups have succeeded.
   */
  private ActivityGoogleMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMapContainer, @NonNull ImageView ivMazuIcon,
      @NonNull SheetLayout sheetLayout, @NonNull TextView tvGoMap,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationKm,
      @NonNull MyTitleBar viewTitle) {
    this.rootView = rootView;
    this.flMapContainer = flMapContainer;
    this.ivMazuIcon = ivMazuIcon;
    this.sheetLayout = sheetLayout;
    this.tvGoMap = tvGoMap;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationKm = tvLocationKm;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is left unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view itself; the result is always the
    // layout root, which the next step attaches if asked.
    View root = inflater.inflate(R.layout.activity_google_map, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The seven lookups run in this order; if several views are absent, only the first in this
      // sequence is reported.
      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.iv_mazu_icon;
      ImageView ivMazuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMazuIcon == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_map;
      TextView tvGoMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMap == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_km;
      TextView tvLocationKm = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationKm == null) {
        break missingId;
      }

      id = R.id.view_title;
      MyTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even when all
      // seven children were found.
      return new ActivityGoogleMapBinding((ConstraintLayout) rootView, flMapContainer, ivMazuIcon,
          sheetLayout, tvGoMap, tvLocationAddress, tvLocationKm, viewTitle);
    }
    // Runs only after a break, when id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
