/*
 * Binds activity_pathrecord, a CoordinatorLayout whose content is two included layouts, each
 * exposed as its own nested binding rather than as single views. bind finds the root of each
 * include by id and passes it to LayoutSportMapBottomBinding.bind or
 * LayoutSportMapMainBinding.bind. Callers reach the included widgets through mainLayout and
 * mapLayout.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class ActivityPathrecordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The main_layout id is bound with LayoutSportMapBottomBinding, and map_layout with
   * LayoutSportMapMainBinding, so the field types follow the included layouts, not the field
   * names.
   */
  @NonNull
  public final LayoutSportMapBottomBinding mainLayout;

  @NonNull
  public final LayoutSportMapMainBinding mapLayout;

  private ActivityPathrecordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutSportMapBottomBinding mainLayout,
      @NonNull LayoutSportMapMainBinding mapLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pathrecord, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathrecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // This nested bind runs before map_layout is checked, so its own lookups happen even if
      // map_layout then turns out to be missing.
      LayoutSportMapBottomBinding binding_mainLayout = LayoutSportMapBottomBinding.bind(mainLayout);

      id = R.id.map_layout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      LayoutSportMapMainBinding binding_mapLayout = LayoutSportMapMainBinding.bind(mapLayout);

      // Both nested bindings exist by this point; the cast requires the bound view to be a
      // CoordinatorLayout.
      return new ActivityPathrecordBinding((CoordinatorLayout) rootView, binding_mainLayout,
          binding_mapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
