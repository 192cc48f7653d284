/*
 * Binds the layout_sport_map_main layout, whose RelativeLayout root holds an ImageButton and a
 * FrameLayout. Inflate and bind follow the same path: inflate the layout, look up both children by
 * id, then store them in final fields.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class LayoutSportMapMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final FrameLayout mFrameLayout;

  private LayoutSportMapMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivBack,
      @NonNull FrameLayout mFrameLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mFrameLayout = mFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportMapMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportMapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sport_map_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportMapMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // If iv_back is missing, the block exits before mFrameLayout is searched, so a layout lacking
    // both children reports only iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutSportMapMainBinding((RelativeLayout) rootView, ivBack, mFrameLayout);
    }
    // The failure is thrown rather than returned, so callers never receive a partly bound
    // instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
