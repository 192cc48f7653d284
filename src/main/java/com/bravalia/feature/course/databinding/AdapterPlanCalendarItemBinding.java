/*
 * Binds the adapter_plan_calendar_item layout: a RelativeLayout root holding three plain
 * background views and a text view, all required. inflate produces the root, bind verifies the
 * four children and builds the immutable holder, and a missing child ends in a
 * NullPointerException naming its ID.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;

public final class AdapterPlanCalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View normalBgView;

  @NonNull
  public final View smallBgView;

  @NonNull
  public final TextView text;

  /**
   * The three background views are typed only as View, so only general View operations, such as
   * visibility or background changes, are available on them through this binding.
   */
  private AdapterPlanCalendarItemBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull View normalBgView, @NonNull View smallBgView, @NonNull TextView text) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.normalBgView = normalBgView;
    this.smallBgView = smallBgView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlanCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlanCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_plan_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlanCalendarItemBinding bind(@NonNull View rootView) {
    // Records the ID under test so the message after the block names the first absent view; for
    // example, a missing smallBgView stops the checks before text is looked up.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.normalBgView;
      View normalBgView = ViewBindings.findChildViewById(rootView, id);
      if (normalBgView == null) {
        break missingId;
      }

      id = R.id.smallBgView;
      View smallBgView = ViewBindings.findChildViewById(rootView, id);
      if (smallBgView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdapterPlanCalendarItemBinding((RelativeLayout) rootView, bgView, normalBgView,
          smallBgView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
