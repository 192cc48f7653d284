/*
 * Wraps the activity_sport_go layout in a ViewBinding. Its root FrameLayout also serves as the
 * countdown container, and its one looked-up child is the tv_rolling text. Both inflate overloads
 * end in bind, which resolves that child and either builds the holder or throws, naming the
 * missing id.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.activity_sport_go.
 */
public final class ActivitySportGoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout countdownRoot;

  @NonNull
  public final TextView tvRolling;

  private ActivitySportGoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout countdownRoot,
      @NonNull TextView tvRolling) {
    this.rootView = rootView;
    this.countdownRoot = countdownRoot;
    this.tvRolling = tvRolling;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. The view is added
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: the root itself is cast, so countdownRoot and getRoot() return the
      // same object. A root that is not a FrameLayout fails with ClassCastException before
      // tv_rolling is checked.
      FrameLayout countdownRoot = (FrameLayout) rootView;

      id = R.id.tv_rolling;
      TextView tvRolling = ViewBindings.findChildViewById(rootView, id);
      if (tvRolling == null) {
        break missingId;
      }

      return new ActivitySportGoBinding((FrameLayout) rootView, countdownRoot, tvRolling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
