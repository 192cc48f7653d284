/*
 * Binds the views of the fragment_religion_data layout. inflate builds the view tree, and bind
 * looks up thirteen required children by id. Only when all thirteen are present does bind store
 * them, with the root, in final public fields. The root must be a ConstraintLayout, since bind
 * casts it to one. Callers can inflate through this class or pass bind a root inflated elsewhere;
 * either way the returned object holds direct references, so later code reads views from the
 * fields with no further findViewById calls.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.module.religion.R;

public final class FragmentReligionDataBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dataNoContentIv;

  @NonNull
  public final ConstraintLayout religionDataBottomLayout;

  /**
   * Chart widget from the MPAndroidChart library, stored as laid out; nothing here sets data on
   * it.
   */
  @NonNull
  public final BarChart religionDataChart;

  @NonNull
  public final AppCompatTextView religionDataCount;

  @NonNull
  public final AppCompatTextView religionDataCountTitle;

  @NonNull
  public final AppCompatTextView religionDataDes;

  @NonNull
  public final AppCompatTextView religionDataHistory;

  @NonNull
  public final AppCompatImageView religionDataIv;

  @NonNull
  public final AppCompatTextView religionDataMax;

  @NonNull
  public final AppCompatTextView religionDataZanzhu;

  @NonNull
  public final ConstraintLayout religionDataZanzhuLayout;

  @NonNull
  public final ShapeableImageView religionUserHead;

  @NonNull
  public final RelativeLayout religionUserHeadLayout;

  private FragmentReligionDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dataNoContentIv,
      @NonNull ConstraintLayout religionDataBottomLayout, @NonNull BarChart religionDataChart,
      @NonNull AppCompatTextView religionDataCount,
      @NonNull AppCompatTextView religionDataCountTitle, @NonNull AppCompatTextView religionDataDes,
      @NonNull AppCompatTextView religionDataHistory, @NonNull AppCompatImageView religionDataIv,
      @NonNull AppCompatTextView religionDataMax, @NonNull AppCompatTextView religionDataZanzhu,
      @NonNull ConstraintLayout religionDataZanzhuLayout,
      @NonNull ShapeableImageView religionUserHead,
      @NonNull RelativeLayout religionUserHeadLayout) {
    // Only bind calls this private constructor, and only after every lookup returned non-null, so
    // none of these fields is null.
    this.rootView = rootView;
    this.dataNoContentIv = dataNoContentIv;
    this.religionDataBottomLayout = religionDataBottomLayout;
    this.religionDataChart = religionDataChart;
    this.religionDataCount = religionDataCount;
    this.religionDataCountTitle = religionDataCountTitle;
    this.religionDataDes = religionDataDes;
    this.religionDataHistory = religionDataHistory;
    this.religionDataIv = religionDataIv;
    this.religionDataMax = religionDataMax;
    this.religionDataZanzhu = religionDataZanzhu;
    this.religionDataZanzhuLayout = religionDataZanzhuLayout;
    this.religionUserHead = religionUserHead;
    this.religionUserHeadLayout = religionUserHeadLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_* attributes, since there is no
    // parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be resolved, but attaching happens separately
    // below. inflate with attach true would return the parent instead of the new root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.fragment_religion_data, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in alphabetical order of the id names, so when several views are missing only
    // the first in that order is reported. For example, if both religion_data_chart and
    // religion_user_head are absent, id still holds R.id.religion_data_chart when the block is
    // left.
    missingId: {
      id = R.id.data_no_content_iv;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // straight to the declared widget class. A view with this id but a different class therefore
      // fails here with ClassCastException, not through the missing-id path.
      AppCompatImageView dataNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (dataNoContentIv == null) {
        break missingId;
      }

      id = R.id.religion_data_bottom_layout;
      ConstraintLayout religionDataBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (religionDataBottomLayout == null) {
        break missingId;
      }

      id = R.id.religion_data_chart;
      BarChart religionDataChart = ViewBindings.findChildViewById(rootView, id);
      if (religionDataChart == null) {
        break missingId;
      }

      id = R.id.religion_data_count;
      AppCompatTextView religionDataCount = ViewBindings.findChildViewById(rootView, id);
      if (religionDataCount == null) {
        break missingId;
      }

      id = R.id.religion_data_count_title;
      AppCompatTextView religionDataCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (religionDataCountTitle == null) {
        break missingId;
      }

      id = R.id.religion_data_des;
      AppCompatTextView religionDataDes = ViewBindings.findChildViewById(rootView, id);
      if (religionDataDes == null) {
        break missingId;
      }

      id = R.id.religion_data_history;
      AppCompatTextView religionDataHistory = ViewBindings.findChildViewById(rootView, id);
      if (religionDataHistory == null) {
        break missingId;
      }

      id = R.id.religion_data_iv;
      AppCompatImageView religionDataIv = ViewBindings.findChildViewById(rootView, id);
      if (religionDataIv == null) {
        break missingId;
      }

      id = R.id.religion_data_max;
      AppCompatTextView religionDataMax = ViewBindings.findChildViewById(rootView, id);
      if (religionDataMax == null) {
        break missingId;
      }

      id = R.id.religion_data_zanzhu;
      AppCompatTextView religionDataZanzhu = ViewBindings.findChildViewById(rootView, id);
      if (religionDataZanzhu == null) {
        break missingId;
      }

      id = R.id.religion_data_zanzhu_layout;
      ConstraintLayout religionDataZanzhuLayout = ViewBindings.findChildViewById(rootView, id);
      if (religionDataZanzhuLayout == null) {
        break missingId;
      }

      id = R.id.religion_user_head;
      ShapeableImageView religionUserHead = ViewBindings.findChildViewById(rootView, id);
      if (religionUserHead == null) {
        break missingId;
      }

      id = R.id.religion_user_head_layout;
      RelativeLayout religionUserHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (religionUserHeadLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentReligionDataBinding((ConstraintLayout) rootView, dataNoContentIv,
          religionDataBottomLayout, religionDataChart, religionDataCount, religionDataCountTitle,
          religionDataDes, religionDataHistory, religionDataIv, religionDataMax,
          religionDataZanzhu, religionDataZanzhuLayout, religionUserHead, religionUserHeadLayout);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // so the message ends in something like id/religion_data_chart rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partly filled binding: either every field is set or this exception
    // propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
