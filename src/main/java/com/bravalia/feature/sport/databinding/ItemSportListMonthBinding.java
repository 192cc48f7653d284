/*
 * Binds the item_sport_list_month layout to seven typed final fields under a LinearLayout root:
 * four LinearLayouts, two TextViews and one ImageView. The inflate methods produce the root and
 * pass it to bind. bind resolves the ids in order and throws at the first one missing, so callers
 * of a returned binding never see null fields.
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
 * Binding for R.layout.item_sport_list_month.
 */
public final class ItemSportListMonthBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthSummary;

  @NonNull
  public final LinearLayout foldLayout;

  @NonNull
  public final ImageView ivFold;

  /**
   * typeContainer and recordContainer are held as plain LinearLayouts, and this class adds no
   * children to them.
   */
  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final LinearLayout recordContainer;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private ItemSportListMonthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout monthLayout, @NonNull TextView tvMonth, @NonNull TextView tvMonthSummary, @NonNull LinearLayout foldLayout, @NonNull ImageView ivFold, @NonNull LinearLayout typeContainer, @NonNull LinearLayout recordContainer) {
    this.rootView = rootView;
    this.monthLayout = monthLayout;
    this.tvMonth = tvMonth;
    this.tvMonthSummary = tvMonthSummary;
    this.foldLayout = foldLayout;
    this.ivFold = ivFold;
    this.typeContainer = typeContainer;
    this.recordContainer = recordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes are not applied until the caller adds the
   * view.
   */
  @NonNull
  public static ItemSportListMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own view; parent, if given, shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_sport_list_month, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView or
   * a found view has an unexpected type.
   */
  @NonNull
  public static ItemSportListMonthBinding bind(@NonNull View rootView) {
    int id;
    // For example, with month_layout, tv_month and tv_month_summary found but fold_layout absent,
    // the break leaves id as R.id.fold_layout and the later lookups are skipped.
    missingId: {
      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_summary;
      TextView tvMonthSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthSummary == null) {
        break missingId;
      }

      id = R.id.fold_layout;
      LinearLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.record_container;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      return new ItemSportListMonthBinding((LinearLayout) rootView, monthLayout, tvMonth, tvMonthSummary, foldLayout, ivFold, typeContainer, recordContainer);
    }
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
