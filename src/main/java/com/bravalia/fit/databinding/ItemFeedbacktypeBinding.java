/*
 * Wraps layout item_feedbacktype: a LinearLayout root containing another LinearLayout with id
 * ll_main and two TextViews with ids tv_type_name and tip. bind resolves the three in that order,
 * each only if the one before was found. It builds the instance or throws naming the first missing
 * id, and both inflate overloads end in bind.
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

import com.bravalia.fit.R;

public final class ItemFeedbacktypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tip;

  private ItemFeedbacktypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain,
      @NonNull TextView tvTypeName,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvTypeName = tvTypeName;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacktypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacktypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedbacktype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacktypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ll_main is missing, tv_type_name and tip are never looked up, so each call reports at
      // most one missing id.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ItemFeedbacktypeBinding((LinearLayout) rootView, llMain, tvTypeName, tip);
    }
    // getResourceName needs an id that exists in the resources; that holds here because every
    // value assigned to id is an R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
