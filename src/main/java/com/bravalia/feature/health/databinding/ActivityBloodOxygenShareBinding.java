/*
 * Holds typed references to the views of the blood oxygen share layout, found once when the layout
 * is inflated or bound. Both inflate overloads create the view tree and hand it to bind. bind
 * looks up each required id under the root and either builds the object or throws, naming the id
 * it could not find. Its views are a title bar, a scroll view, a card container, an avatar, a
 * name, a chart image and a tab strip.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.google.android.material.tabs.TabLayout;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_blood_oxygen_share: the views its screen looks up, named as their ids.
 */
public final class ActivityBloodOxygenShareBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView shareLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private: only bind creates instances, after every lookup has succeeded, so no field is ever
   * null.
   */
  private ActivityBloodOxygenShareBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout container,
      @NonNull ImageView icon,
      @NonNull TextView userName,
      @NonNull ImageView shareLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.container = container;
    this.icon = icon;
    this.userName = userName;
    this.shareLayout = shareLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodOxygenShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodOxygenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand lets a parent supply layout params while bind
    // still gets the layout's own root. attachToParent true needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_oxygen_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodOxygenShareBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // findChildViewById searches the root's descendants but not the root itself. id is set before
    // each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ImageView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityBloodOxygenShareBinding((LinearLayout) rootView, mTopBar, nestedScrollView, container, icon, userName, shareLayout, tabLayout);
    }
    // getResourceName returns the full package:type/entry name, so a missing tab strip is reported
    // as "Missing required view with ID: " followed by a name ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
