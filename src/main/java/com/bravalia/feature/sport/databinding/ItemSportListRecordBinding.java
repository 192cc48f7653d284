/*
 * Holds the six views of one record row, an image and five texts, under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks each id up under the root in a fixed order and builds
 * the holder only when all six are found. Otherwise it throws, naming the first id it could not
 * find. Callers then fill the row through the public fields.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.item_sport_list_record.
 */
public final class ItemSportListRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPace;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ItemSportListRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType, @NonNull TextView tvType, @NonNull TextView tvTime, @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvPace) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvType = tvType;
    this.tvTime = tvTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvPace = tvPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that its layout params are applied to the root;
    // attaching is then done by hand. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportListRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor, and id still holds
    // the lookup that failed. iv_type is checked first, so if both it and tv_pace are missing,
    // iv_type is the id reported.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ItemSportListRecordBinding((LinearLayout) rootView, ivType, tvType, tvTime, tvDistance, tvDuration, tvPace);
    }
    // The message names the failing view by resource name instead of its bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
