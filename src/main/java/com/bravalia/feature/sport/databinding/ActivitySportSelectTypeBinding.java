/*
 * Gives typed access to the activity_sport_select_type layout: a value text, a unit text and the
 * rv_type_sport RecyclerView under a LinearLayout root. The inflate methods produce the view tree
 * and hand it to bind, which fails fast on the first id it cannot find.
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
 * Binding for R.layout.activity_sport_select_type.
 */
public final class ActivitySportSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVal;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final RecyclerView rvTypeSport;

  private ActivitySportSelectTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVal,
      @NonNull TextView tvUnit, @NonNull RecyclerView rvTypeSport) {
    this.rootView = rootView;
    this.tvVal = tvVal;
    this.tvUnit = tvUnit;
    this.rvTypeSport = rvTypeSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent leads to a NullPointerException at addView. With a parent,
   * the view is inflated detached and then added.
   */
  @NonNull
  public static ActivitySportSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in the order tv_val, tv_unit, rv_type_sport; id always holds the one most
    // recently attempted.
    missingId: {
      id = R.id.tv_val;
      TextView tvVal = ViewBindings.findChildViewById(rootView, id);
      if (tvVal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.rv_type_sport;
      RecyclerView rvTypeSport = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeSport == null) {
        break missingId;
      }

      return new ActivitySportSelectTypeBinding((LinearLayout) rootView, tvVal, tvUnit, rvTypeSport);
    }
    // If tv_unit were missing, tv_val would already be found, id would equal R.id.tv_unit, and the
    // exception text would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
