/*
 * Wraps the item_prayer_time layout, giving typed access to its remind image, its time text, an
 * image and text pair and its root. Both inflate overloads end in bind, which casts the root,
 * checks the four child ids in order and throws with the first one it cannot find.
 * itemPrayerLayout and the private root are the same view, so changes made through either show on
 * both.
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

public final class ItemPrayerTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind with the root itself rather than with a child found by id.
   */
  @NonNull
  public final ConstraintLayout itemPrayerLayout;

  @NonNull
  public final AppCompatImageView itemPrayerRemindIv;

  @NonNull
  public final AppCompatTextView itemPrayerTimeTv;

  @NonNull
  public final AppCompatImageView itemPrayerWeatherIv;

  @NonNull
  public final AppCompatTextView itemPrayerWeatherTv;

  private ItemPrayerTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemPrayerLayout,
      @NonNull AppCompatImageView itemPrayerRemindIv, @NonNull AppCompatTextView itemPrayerTimeTv,
      @NonNull AppCompatImageView itemPrayerWeatherIv,
      @NonNull AppCompatTextView itemPrayerWeatherTv) {
    this.rootView = rootView;
    this.itemPrayerLayout = itemPrayerLayout;
    this.itemPrayerRemindIv = itemPrayerRemindIv;
    this.itemPrayerTimeTv = itemPrayerTimeTv;
    this.itemPrayerWeatherIv = itemPrayerWeatherIv;
    this.itemPrayerWeatherTv = itemPrayerWeatherTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params without attaching; addView attaches only
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_prayer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerTimeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // searched.
      ConstraintLayout itemPrayerLayout = (ConstraintLayout) rootView;

      // The remind image is searched first, so its absence is reported even if other children are
      // also missing.
      id = R.id.item_prayer_remind_iv;
      AppCompatImageView itemPrayerRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerRemindIv == null) {
        break missingId;
      }

      id = R.id.item_prayer_time_tv;
      AppCompatTextView itemPrayerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerTimeTv == null) {
        break missingId;
      }

      id = R.id.item_prayer_weather_iv;
      AppCompatImageView itemPrayerWeatherIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerWeatherIv == null) {
        break missingId;
      }

      id = R.id.item_prayer_weather_tv;
      AppCompatTextView itemPrayerWeatherTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerWeatherTv == null) {
        break missingId;
      }

      // The cast root goes in twice, as root and as itemPrayerLayout, followed by the four
      // children in constructor order.
      return new ItemPrayerTimeBinding((ConstraintLayout) rootView, itemPrayerLayout,
          itemPrayerRemindIv, itemPrayerTimeTv, itemPrayerWeatherIv, itemPrayerWeatherTv);
    }
    // The message uses the id of the lookup that failed, for example one ending in
    // ":id/item_prayer_weather_tv" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
