/*
 * Gives screen code typed access to the views of a date-picking layout: a title bar, two frame
 * layouts around a date label and an image, a calendar and a next label. Both inflate methods
 * build the tree and hand its root to bind. bind looks up the seven views one by one, in field
 * order, and stops at the first that is absent. Only when all seven are found does it build the
 * object, so its fields are never null afterwards.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.haibin.calendarview.CalendarView;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_menstrual_set_start: the views its screen looks up, named as their ids.
 */
public final class ActivityMenstrualSetStartBinding implements ViewBinding {
  /**
   * The LinearLayout bind received; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView tvNext;

  /**
   * Reached only from bind, after every argument passed its null check, so each field is set once
   * and never null.
   */
  private ActivityMenstrualSetStartBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull FrameLayout flLeft,
      @NonNull TextView tvDate,
      @NonNull FrameLayout flRight,
      @NonNull ImageView ivRight,
      @NonNull CalendarView calendarView,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.flLeft = flLeft;
    this.tvDate = tvDate;
    this.flRight = flRight;
    this.ivRight = ivRight;
    this.calendarView = calendarView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMenstrualSetStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualSetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; false defers attaching to the step below so
    // it happens at most once.
    View root = inflater.inflate(R.layout.activity_menstrual_set_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, for example one a caller inflated itself.
   * The lookups search the views under rootView, not rootView itself.
   */
  @NonNull
  public static ActivityMenstrualSetStartBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      // ivRight is looked up from the root by its own id, not through flRight, so it is found
      // wherever it sits in this tree.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ActivityMenstrualSetStartBinding((LinearLayout) rootView, mTopBar, flLeft, tvDate, flRight, ivRight, calendarView, tvNext);
    }
    // Example: if fl_left, tv_date and the rest exist but iv_right does not, id is R.id.iv_right
    // here and the error ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
