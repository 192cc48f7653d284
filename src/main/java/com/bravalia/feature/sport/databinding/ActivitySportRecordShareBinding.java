/*
 * Collects the views of the activity_sport_record_share layout into one holder: a title bar, a
 * share frame, background and icon images, and six text views for name, sport type, time, data
 * value, unit and record name. bind walks those ten ids in the order listed. The inflate overloads
 * differ only in whether a parent supplies layout params and receives the new root. Nothing is
 * cached; each call inflates or binds afresh and returns a new holder.
 */
package com.bravalia.feature.sport.databinding;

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
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.activity_sport_record_share.
 */
public final class ActivitySportRecordShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind expects the view carrying m_top_bar to be a MyTitleBar; any other type fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView sportData;

  @NonNull
  public final TextView sportDataUnit;

  @NonNull
  public final TextView sportRecordName;

  private ActivitySportRecordShareBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar, @NonNull FrameLayout shareLayout, @NonNull ImageView bg, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView sportType, @NonNull TextView sportTime, @NonNull TextView sportData, @NonNull TextView sportDataUnit, @NonNull TextView sportRecordName) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.shareLayout = shareLayout;
    this.bg = bg;
    this.icon = icon;
    this.name = name;
    this.sportType = sportType;
    this.sportTime = sportTime;
    this.sportData = sportData;
    this.sportDataUnit = sportDataUnit;
    this.sportRecordName = sportRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_record_share, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordShareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the labelled block below breaks out with it still pointing at
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.share_layout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This and the next five lookups all fetch TextViews; a view with one of these ids that is
      // not a TextView fails with ClassCastException, not the missing-id error.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sport_type;
      TextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = R.id.sport_time;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_data;
      TextView sportData = ViewBindings.findChildViewById(rootView, id);
      if (sportData == null) {
        break missingId;
      }

      id = R.id.sport_data_unit;
      TextView sportDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportDataUnit == null) {
        break missingId;
      }

      id = R.id.sport_record_name;
      TextView sportRecordName = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordName == null) {
        break missingId;
      }

      // Every local is non-null here, so the holder's @NonNull fields hold once it exists.
      return new ActivitySportRecordShareBinding((LinearLayout) rootView, mTopBar, shareLayout, bg, icon, name, sportType, sportTime, sportData, sportDataUnit, sportRecordName);
    }
    // For example, a missing sport_data_unit stops the search after sport_data, and the message
    // names sport_data_unit, leaving sport_record_name unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
