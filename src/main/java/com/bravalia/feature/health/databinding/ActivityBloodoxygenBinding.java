/*
 * Holds typed references to the views of the blood oxygen screen layout: a title bar, a tab strip
 * and a ViewPager2. Both inflate overloads end in bind. bind looks up the three ids under the root
 * in order and builds the object only when all of them are present, otherwise it throws with the
 * first missing id.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.google.android.material.tabs.TabLayout;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_bloodoxygen: the views its screen looks up, named as their ids.
 */
public final class ActivityBloodoxygenBinding implements ViewBinding {
  /**
   * Private; callers get the root from getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so only bind creates instances, after all three views were found.
   */
  private ActivityBloodoxygenBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodoxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodoxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached so bind sees the layout root. attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bloodoxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodoxygenBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Searches run over the root's descendants only. With both the tab strip and the pager
    // missing, only tab_layout is reported, because it is checked first.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new ActivityBloodoxygenBinding((LinearLayout) rootView, mTopBar, tabLayout, viewPage);
    }
    // The message holds the full package:id/name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
