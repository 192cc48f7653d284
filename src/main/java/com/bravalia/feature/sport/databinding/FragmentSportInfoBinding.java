/*
 * Binds the fragment_sport_info layout: text views at tv_distance, tv_distance_unit and tv_time,
 * and a RecyclerView at rv_info, under a LinearLayout root. Both inflate paths end in bind, which
 * resolves the four IDs in that order and returns a binding only when all exist. The first absent
 * ID becomes the subject of the thrown NullPointerException.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_info.
 */
public final class FragmentSportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RecyclerView rvInfo;

  /**
   * Only stores references. The constructor is private and reached only from bind, after each
   * argument has passed its null check.
   */
  private FragmentSportInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvTime, @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvTime = tvTime;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if tv_distance is missing, the break fires on the first check while id still
      // equals R.id.tv_distance. The later three lookups never run, and the message names
      // tv_distance even if others are missing too.
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      return new FragmentSportInfoBinding((LinearLayout) rootView, tvDistance, tvDistanceUnit, tvTime, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
