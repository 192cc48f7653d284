/*
 * Binds the fragment_sport_share_card layout under a ScrollView root. It holds a FrameLayout at
 * share_layout, images at iv_bg and iv_user_avatar, nine text views from tv_user_name through
 * tv_calorie_value, and a RecyclerView at recyclerview. Either inflate overload yields the root
 * and passes it to bind. bind checks all thirteen IDs in field order, then either builds the
 * binding or throws a NullPointerException naming the first missing ID. The private constructor
 * stores each reference in a final field, so a binding keeps pointing at the views it was created
 * with.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_share_card.
 */
public final class FragmentSportShareCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * shareLayout is a FrameLayout nested below the ScrollView root and is distinct from getRoot().
   * The lookup searches each child's subtree, so it is found at any depth, not only as a direct
   * child.
   */
  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTypeTime;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvPaceTitle;

  @NonNull
  public final TextView tvPaceValue;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final TextView tvCalorieValue;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentSportShareCardBinding(@NonNull ScrollView rootView, @NonNull FrameLayout shareLayout, @NonNull ImageView ivBg, @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull TextView tvTypeTime, @NonNull TextView tvDistanceValue, @NonNull TextView tvDistanceUnit, @NonNull TextView tvTimeValue, @NonNull TextView tvPaceTitle, @NonNull TextView tvPaceValue, @NonNull TextView tvPaceUnit, @NonNull TextView tvCalorieValue, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivBg = ivBg;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.tvTypeTime = tvTypeTime;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvTimeValue = tvTimeValue;
    this.tvPaceTitle = tvPaceTitle;
    this.tvPaceValue = tvPaceValue;
    this.tvPaceUnit = tvPaceUnit;
    this.tvCalorieValue = tvCalorieValue;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root rather than shareLayout. The two are different views, so code
    // that works on only the nested FrameLayout must use shareLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSportShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent supplies layout params, then attaches explicitly only
    // when asked. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_sport_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportShareCardBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen sequential checks, a layout missing several IDs reports only the earliest in
    // this order. For example, if both iv_bg and tv_calorie_value are absent, only iv_bg appears
    // in the message. Adding iv_bg then exposes tv_calorie_value on the next bind.
    missingId: {
      id = R.id.share_layout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_type_time;
      TextView tvTypeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTime == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_pace_title;
      TextView tvPaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_value;
      TextView tvPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_pace_unit;
      TextView tvPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      TextView tvCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Nine arguments are
      // TextViews and two are ImageViews, so swapping two of the same type compiles yet binds
      // fields to the wrong views. The cast also requires the layout root to be a ScrollView.
      return new FragmentSportShareCardBinding((ScrollView) rootView, shareLayout, ivBg, ivUserAvatar, tvUserName, tvTypeTime, tvDistanceValue, tvDistanceUnit, tvTimeValue, tvPaceTitle, tvPaceValue, tvPaceUnit, tvCalorieValue, recyclerview);
    }
    // Reached only after a break, so id holds the failing ID. getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
