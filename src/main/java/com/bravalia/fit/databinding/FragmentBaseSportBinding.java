/*
 * Gives typed access to the views of the fragment_base_sport layout, whose root is a
 * NestedStatusScrollView with constraint layouts, image views, a CommonNotifyView and three text
 * views below it. Callers create a binding through an inflate overload, which inflates the layout
 * and passes it to bind, or they call bind directly on a view they already hold. bind looks up the
 * ten children in a fixed order and stops at the first one that is absent, so a returned binding
 * has every field set. The binding keeps only references to views that belong to the inflated
 * tree.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.expand.NestedStatusScrollView;
import com.bravalia.commonui.view.CommonNotifyView;
import com.bravalia.fit.R;

public final class FragmentBaseSportBinding implements ViewBinding {
  @NonNull
  private final NestedStatusScrollView rootView;

  @NonNull
  public final ConstraintLayout clKm;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivSportBg;

  @NonNull
  public final CommonNotifyView sportNotifyView;

  @NonNull
  public final TextView tvTotalUnit;

  @NonNull
  public final TextView tvTotalValueTip;

  @NonNull
  public final TextView tvValue;

  private FragmentBaseSportBinding(@NonNull NestedStatusScrollView rootView,
      @NonNull ConstraintLayout clKm, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivMusic, @NonNull ImageView ivPlay, @NonNull ImageView ivSet,
      @NonNull ImageView ivSportBg, @NonNull CommonNotifyView sportNotifyView,
      @NonNull TextView tvTotalUnit, @NonNull TextView tvTotalValueTip, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clKm = clKm;
    this.clMain = clMain;
    this.ivMusic = ivMusic;
    this.ivPlay = ivPlay;
    this.ivSet = ivSet;
    this.ivSportBg = ivSportBg;
    this.sportNotifyView = sportNotifyView;
    this.tvTotalUnit = tvTotalUnit;
    this.tvTotalValueTip = tvTotalValueTip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public NestedStatusScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller is responsible for
    // placing it in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below leaves the choice of attaching with the caller,
    // while a non-null parent still supplies layout params for the root. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_base_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on a break id is the first id not found. If iv_set
    // is absent after cl_km, cl_main, iv_music and iv_play were found, the error names iv_set and
    // the last four views are not searched.
    missingId: {
      id = R.id.cl_km;
      ConstraintLayout clKm = ViewBindings.findChildViewById(rootView, id);
      if (clKm == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_sport_bg;
      ImageView ivSportBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSportBg == null) {
        break missingId;
      }

      id = R.id.sport_notify_view;
      CommonNotifyView sportNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (sportNotifyView == null) {
        break missingId;
      }

      id = R.id.tv_total_unit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_value_tip;
      TextView tvTotalValueTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueTip == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // NestedStatusScrollView.
      return new FragmentBaseSportBinding((NestedStatusScrollView) rootView, clKm, clMain, ivMusic,
          ivPlay, ivSet, ivSportBg, sportNotifyView, tvTotalUnit, tvTotalValueTip, tvValue);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
