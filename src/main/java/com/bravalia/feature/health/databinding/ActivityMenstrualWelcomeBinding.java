/*
 * Gives screen code typed access to the two views of a welcome layout, a title bar and a next
 * label, plus its LinearLayout root. Inflate builds the tree and passes it to bind. bind returns
 * an instance only when both ids resolve under the root; otherwise it throws naming the first one
 * missing.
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

import com.bravalia.commonui.MyTitleBar;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_menstrual_welcome: the views its screen looks up, named as their ids.
 */
public final class ActivityMenstrualWelcomeBinding implements ViewBinding {
  /**
   * Cast from bind's argument; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvNext;

  private ActivityMenstrualWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityMenstrualWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_menstrual_welcome, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualWelcomeBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMenstrualWelcomeBinding((LinearLayout) rootView, mTopBar, tvNext);
    }
    // id names the failed lookup: with mTopBar present and tv_next absent, it is R.id.tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
