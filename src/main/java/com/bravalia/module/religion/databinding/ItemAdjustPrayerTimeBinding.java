/*
 * Wraps the item_adjust_prayer_time layout, giving typed access to its two image buttons named add
 * and sub, its minute text, a second image and text pair, and its root. Both inflate overloads end
 * in bind, which checks the five child ids in a fixed order and builds the binding only when all
 * are found. A missing child stops the checks at once, so only the first missing id is reported,
 * even if several are absent.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemAdjustPrayerTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemAdjustPrayerAdd;

  /**
   * The same object as the private root; bind fills both from one cast.
   */
  @NonNull
  public final ConstraintLayout itemAdjustPrayerLayout;

  @NonNull
  public final AppCompatTextView itemAdjustPrayerMinute;

  @NonNull
  public final AppCompatImageView itemAdjustPrayerSub;

  @NonNull
  public final AppCompatImageView itemAdjustPrayerWeatherIv;

  @NonNull
  public final AppCompatTextView itemAdjustPrayerWeatherTv;

  private ItemAdjustPrayerTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemAdjustPrayerAdd,
      @NonNull ConstraintLayout itemAdjustPrayerLayout,
      @NonNull AppCompatTextView itemAdjustPrayerMinute,
      @NonNull AppCompatImageView itemAdjustPrayerSub,
      @NonNull AppCompatImageView itemAdjustPrayerWeatherIv,
      @NonNull AppCompatTextView itemAdjustPrayerWeatherTv) {
    this.rootView = rootView;
    this.itemAdjustPrayerAdd = itemAdjustPrayerAdd;
    this.itemAdjustPrayerLayout = itemAdjustPrayerLayout;
    this.itemAdjustPrayerMinute = itemAdjustPrayerMinute;
    this.itemAdjustPrayerSub = itemAdjustPrayerSub;
    this.itemAdjustPrayerWeatherIv = itemAdjustPrayerWeatherIv;
    this.itemAdjustPrayerWeatherTv = itemAdjustPrayerWeatherTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_adjust_prayer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Each lookup sets id before searching, so if it fails, the shared exception code below
      // names exactly this view.
      id = R.id.item_adjust_prayer_add;
      AppCompatImageView itemAdjustPrayerAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerAdd == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a root of the wrong type is only noticed if
      // the add image exists.
      ConstraintLayout itemAdjustPrayerLayout = (ConstraintLayout) rootView;

      id = R.id.item_adjust_prayer_minute;
      AppCompatTextView itemAdjustPrayerMinute = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerMinute == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_sub;
      AppCompatImageView itemAdjustPrayerSub = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerSub == null) {
        break missingId;
      }

      // A missing image here is reported even when the later text view is also missing, since the
      // checks stop at the first null.
      id = R.id.item_adjust_prayer_weather_iv;
      AppCompatImageView itemAdjustPrayerWeatherIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerWeatherIv == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_weather_tv;
      AppCompatTextView itemAdjustPrayerWeatherTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerWeatherTv == null) {
        break missingId;
      }

      // The root fills both the private root and itemAdjustPrayerLayout, and the five children
      // follow in the constructor's order.
      return new ItemAdjustPrayerTimeBinding((ConstraintLayout) rootView, itemAdjustPrayerAdd,
          itemAdjustPrayerLayout, itemAdjustPrayerMinute, itemAdjustPrayerSub,
          itemAdjustPrayerWeatherIv, itemAdjustPrayerWeatherTv);
    }
    // getResourceName turns the stored int id back into its "package:id/name" form for the
    // message, for example ending in ":id/item_adjust_prayer_sub".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
