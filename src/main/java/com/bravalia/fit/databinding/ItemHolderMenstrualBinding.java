/*
 * Wraps layout item_holder_menstrual: a LinearLayout root with a MenstrualView and three TextViews
 * with ids tv_pre, tv_tip and tv_value. The inflate overloads inflate the layout and hand it to
 * bind. bind resolves the four children in that order and builds the instance, or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.menstrual.view.MenstrualView;
import com.bravalia.fit.R;

public final class ItemHolderMenstrualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenstrualView menstrualView;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  private ItemHolderMenstrualBinding(@NonNull LinearLayout rootView,
      @NonNull MenstrualView menstrualView,
      @NonNull TextView tvPre,
      @NonNull TextView tvTip,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.menstrualView = menstrualView;
    this.tvPre = tvPre;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderMenstrualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_menstrual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderMenstrualBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menstrual_view;
      // The MenstrualView is looked up first, so its absence is the one reported even when text
      // views are missing too.
      MenstrualView menstrualView = ViewBindings.findChildViewById(rootView, id);
      if (menstrualView == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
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

      // All four children have been found at this point; only the cast of the root to LinearLayout
      // can still fail.
      return new ItemHolderMenstrualBinding((LinearLayout) rootView, menstrualView, tvPre, tvTip, tvValue);
    }
    // Example: menstrual_view and tv_pre are found but tv_tip is missing, so id stays R.id.tv_tip
    // and the message ends with id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
