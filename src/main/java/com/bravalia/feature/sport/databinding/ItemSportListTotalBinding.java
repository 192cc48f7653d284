/*
 * Holds the four total texts of a summary row under a LinearLayout root. The inflate overloads
 * pass the inflated root to bind. bind finds the four ids beneath it in order and returns the
 * holder, or throws a NullPointerException naming the first id absent. Callers fill the totals
 * through the public fields.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.item_sport_list_total.
 */
public final class ItemSportListTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalKcal;

  /**
   * Private, so every instance comes from bind with all four texts found.
   */
  private ItemSportListTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalCount, @NonNull TextView tvTotalTime, @NonNull TextView tvTotalKcal) {
    this.rootView = rootView;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalKcal = tvTotalKcal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportListTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportListTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_list_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportListTotalBinding bind(@NonNull View rootView) {
    int id;
    // Suppose tv_total_time is missing. The first two lookups pass, id becomes tv_total_time, and
    // the break skips the constructor. The message then carries that id's resource name.
    missingId: {
      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_total_kcal;
      TextView tvTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKcal == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSportListTotalBinding((LinearLayout) rootView, tvTotalDistance, tvTotalCount, tvTotalTime, tvTotalKcal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
