/*
 * Binds the layout_mine_item layout: a LinearLayoutCompat root holding four ConstraintLayout
 * sections. inflate builds the layout and passes its root to bind. bind finds each section by id
 * in order and constructs the binding only if all four exist; otherwise it throws naming the first
 * missing id.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class LayoutMineItemBinding implements ViewBinding {
  /**
   * Root is a LinearLayoutCompat, matching the cast in bind and the type returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All four sections share the ConstraintLayout type, so each matching id in the layout must be
   * that class or its lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final ConstraintLayout clUserData;

  private LayoutMineItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clSetting,
      @NonNull ConstraintLayout clSuggest, @NonNull ConstraintLayout clUserData) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clSetting = clSetting;
    this.clSuggest = clSuggest;
    this.clUserData = clUserData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attachment to a given parent,
    // when asked for, happens by hand.
    View root = inflater.inflate(R.layout.layout_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run about, setting, suggest, then user data. If cl_suggest is missing, the exception
    // names it, and cl_user_data is never searched.
    missingId: {
      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_suggest;
      ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.cl_user_data;
      ConstraintLayout clUserData = ViewBindings.findChildViewById(rootView, id);
      if (clUserData == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat assumes that root type. Any other root throws
      // ClassCastException after all four lookups have passed.
      return new LayoutMineItemBinding((LinearLayoutCompat) rootView, clAbout, clSetting, clSuggest,
          clUserData);
    }
    // Reached only by a break, with id holding the section id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
