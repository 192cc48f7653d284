/*
 * Maps one inflated layout onto typed, final fields: a TextView, two RulerView widgets, a title
 * bar and two more TextViews. Each inflate path builds R.layout.activity_setheight and calls bind,
 * which finds the six children by id. The object is created only when every view is present;
 * otherwise bind throws with the first missing id. Callers then reach the views through the public
 * fields and the tree through getRoot.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.view.RulerView;
import com.bravalia.feature.user.R;

public final class ActivitySetheightBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's root tag must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * rulerHeight and rulerWeight share one class and differ only by id, so swapping ruler_height
   * and ruler_weight in the layout would swap them with no error.
   */
  @NonNull
  public final RulerView rulerHeight;

  @NonNull
  public final RulerView rulerWeight;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final TextView typeText;

  /**
   * The two RulerView parameters sit side by side; their order here must match the call in bind.
   */
  private ActivitySetheightBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull RulerView rulerHeight, @NonNull RulerView rulerWeight,
      @NonNull MyTitleBar titleBar, @NonNull TextView typeDesc, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.titleBar = titleBar;
    this.typeDesc = typeDesc;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_setheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetheightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several views are missing, only the first in this order (btn_next, then ruler_height, and
    // so on) appears in the exception.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ruler_height;
      RulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.ruler_weight;
      RulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySetheightBinding((LinearLayout) rootView, btnNext, rulerHeight, rulerWeight,
          titleBar, typeDesc, typeText);
    }
    // getResourceName resolves the failed id into a "package:id/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
