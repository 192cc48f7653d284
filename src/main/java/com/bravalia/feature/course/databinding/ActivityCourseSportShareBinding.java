/*
 * Binds the course sport share layout, rooted in a LinearLayoutCompat, to a TabLayout, a
 * MyTitleBar and a ViewPager2. inflate inflates R.layout.activity_course_sport_share and passes
 * the root to bind. bind checks each child in turn and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.course.R;

/**
 * Built only through bind, since the constructor is private, so all three view fields are set and
 * non-null.
 */
public final class ActivityCourseSportShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCourseSportShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabLayout, @NonNull MyTitleBar topBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added to
   * parent here, which requires a non-null parent.
   */
  @NonNull
  public static ActivityCourseSportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_sport_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSportShareBinding bind(@NonNull View rootView) {
    // The lookups run in the order tabLayout, topBar, viewPager2. With both tabLayout and
    // viewPager2 missing, only R.id.tabLayout is reported, because the block is left at the first
    // failure.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must be a LinearLayoutCompat or the
      // cast throws ClassCastException.
      return new ActivityCourseSportShareBinding((LinearLayoutCompat) rootView, tabLayout, topBar,
          viewPager2);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
