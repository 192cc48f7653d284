/*
 * Holds typed references to the views of the activity_main layout, so callers can skip repeated id
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by id and wraps the status bar include in its own StatusbarBinding. It throws,
 * naming the first id in its check order that it cannot find. The object is immutable after
 * construction, and getRoot returns the FrameLayout that the whole tree hangs from.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.fit.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Exposes the included status bar as its own binding, not as a raw View, so its children are
   * reached through the fields of statusBarLayout.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvDeviceState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned non-null; the final fields are never reassigned.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivAdd, @NonNull ImageView ivChange, @NonNull AppCompatImageView ivQrcode,
      @NonNull AppCompatImageView ivSearch, @NonNull StatusbarBinding statusBarLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvDeviceState,
      @NonNull TextView tvName, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivAdd = ivAdd;
    this.ivChange = ivChange;
    this.ivQrcode = ivQrcode;
    this.ivSearch = ivSearch;
    this.statusBarLayout = statusBarLayout;
    this.tabLayout = tabLayout;
    this.tvDeviceState = tvDeviceState;
    this.tvName = tvName;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's own layout_ attributes get no
    // container to become layout params; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params. Passing
    // true would make inflate return the parent instead of the layout root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with null this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Found as a plain View because it is the root of an included layout that is then bound as a
      // whole; if status_bar_layout is absent, the error names it before StatusbarBinding.bind
      // runs.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      AppCompatTextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's FrameLayout root; a View of another type fails
      // here with ClassCastException, even after all lookups succeed.
      return new ActivityMainBinding((FrameLayout) rootView, cl, ivAdd, ivChange, ivQrcode,
          ivSearch, binding_statusBarLayout, tabLayout, tvDeviceState, tvName, viewPage);
    }
    // Turns the numeric id of the failed lookup into its package:type/entry name; for example, a
    // tree lacking tv_name but holding every earlier view yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
