/*
 * Holds the three text views of one layout_health_card and its LinearLayout root, found once so
 * callers set the title, value and unit without searching. inflate creates the tree and hands it
 * to bind, which also accepts a tree inflated elsewhere. Lookups run title, value, unit, and the
 * first absent one aborts with its resource name.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.layout_health_card: the views its screen looks up, named as their ids.
 */
public final class LayoutHealthCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  private LayoutHealthCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvValue,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching: the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_health_card, parent, false);
    // inflate above never attaches, so the root is added here at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthCardBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new LayoutHealthCardBinding((LinearLayout) rootView, tvTitle, tvValue, tvUnit);
    }
    // getResourceName turns the int id into its full name (package:id/entry), so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
