/*
 * Binds a layout whose root view is itself the ViewPager2, so there is nothing to search and
 * rootView and viewPager are the same object. bind rejects a null root explicitly and then casts
 * the view, so a root of any other type throws a ClassCastException.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bravalia.module.gpt.R;

public final class ActivityGptBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGptBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGptBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a Java caller from passing null, so a null root is
    // rejected here with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityGptBinding((ViewPager2) rootView, (ViewPager2) rootView);
  }
}
