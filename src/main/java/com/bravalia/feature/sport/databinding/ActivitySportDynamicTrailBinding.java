/*
 * Holds typed references to the views of activity_sport_dynamic_trail, including a nested binding
 * for the status bar. inflate builds the tree and passes it to bind, which looks up all 39
 * required children in a fixed order. bind stops at the first one missing and throws a
 * NullPointerException carrying that id's name. Every field is final and non-null once built, so
 * callers use them without checks. The views belong to the inflated tree, so the binding is only
 * as current as that tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.feature.sport.R;
import com.bravalia.feature.sport.view.TrailChartView;

/**
 * Binding for R.layout.activity_sport_dynamic_trail.
 */
public final class ActivitySportDynamicTrailBinding implements ViewBinding {
  /**
   * The root is reached through getRoot; it is the view handed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding rather than a view: the view under status_bar_layout is bound as a StatusbarBinding,
   * so its own children are reached through this object's fields.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  /**
   * Found by id only; views the caller adds to flContainer at run time are not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * maskView and maskView2 are typed as plain View, so the layout may use any view class for these
   * two ids.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final View maskView2;

  @NonNull
  public final ImageView ivMasksTop;

  @NonNull
  public final ImageView ivMasksBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvKmUnit;

  @NonNull
  public final TextView tvTime;

  /**
   * Looked up as a LinearLayout, as is clKcal; the layout's element for this id must be a
   * LinearLayout or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clPace;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final LinearLayout clKcal;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvKcalUnit;

  /**
   * Typed as the module's TrailChartView, so its own methods are reachable without a cast; the
   * layout must declare that class for chart_view.
   */
  @NonNull
  public final TrailChartView chartView;

  @NonNull
  public final TextView tvChartDescribe;

  @NonNull
  public final LinearLayout llLabelSpeed;

  @NonNull
  public final TextView tvLabelSpeed;

  @NonNull
  public final TextView tvLabelSpeedUnit;

  @NonNull
  public final LinearLayout llLabelHeart;

  @NonNull
  public final TextView tvLabelHeart;

  @NonNull
  public final TextView tvLabelHeartUnit;

  @NonNull
  public final LinearLayout llLabelStep;

  @NonNull
  public final TextView tvLabelStep;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView ivCommit;

  /**
   * rvMapStyle, rvTrailStyle and rvMusic show nothing until the caller gives each a layout manager
   * and an adapter; the binding sets neither.
   */
  @NonNull
  public final RecyclerView rvMapStyle;

  @NonNull
  public final RecyclerView rvTrailStyle;

  @NonNull
  public final RecyclerView rvMusic;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private ActivitySportDynamicTrailBinding(@NonNull FrameLayout rootView, @NonNull StatusbarBinding statusBarLayout, @NonNull FrameLayout flContainer, @NonNull View maskView, @NonNull View maskView2, @NonNull ImageView ivMasksTop, @NonNull ImageView ivMasksBottom, @NonNull ImageView ivBack, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull ImageView ivLogo, @NonNull ImageView ivType, @NonNull TextView tvKm, @NonNull TextView tvKmUnit, @NonNull TextView tvTime, @NonNull LinearLayout clPace, @NonNull TextView tvPace, @NonNull TextView tvPaceUnit, @NonNull LinearLayout clKcal, @NonNull TextView tvKcal, @NonNull TextView tvKcalUnit, @NonNull TrailChartView chartView, @NonNull TextView tvChartDescribe, @NonNull LinearLayout llLabelSpeed, @NonNull TextView tvLabelSpeed, @NonNull TextView tvLabelSpeedUnit, @NonNull LinearLayout llLabelHeart, @NonNull TextView tvLabelHeart, @NonNull TextView tvLabelHeartUnit, @NonNull LinearLayout llLabelStep, @NonNull TextView tvLabelStep, @NonNull TextView tvCustom, @NonNull LinearLayout llPlay, @NonNull TextView tvPlay, @NonNull LinearLayout llBottom, @NonNull ImageView ivCommit, @NonNull RecyclerView rvMapStyle, @NonNull RecyclerView rvTrailStyle, @NonNull RecyclerView rvMusic) {
    this.rootView = rootView;
    this.statusBarLayout = statusBarLayout;
    this.flContainer = flContainer;
    this.maskView = maskView;
    this.maskView2 = maskView2;
    this.ivMasksTop = ivMasksTop;
    this.ivMasksBottom = ivMasksBottom;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.ivLogo = ivLogo;
    this.ivType = ivType;
    this.tvKm = tvKm;
    this.tvKmUnit = tvKmUnit;
    this.tvTime = tvTime;
    this.clPace = clPace;
    this.tvPace = tvPace;
    this.tvPaceUnit = tvPaceUnit;
    this.clKcal = clKcal;
    this.tvKcal = tvKcal;
    this.tvKcalUnit = tvKcalUnit;
    this.chartView = chartView;
    this.tvChartDescribe = tvChartDescribe;
    this.llLabelSpeed = llLabelSpeed;
    this.tvLabelSpeed = tvLabelSpeed;
    this.tvLabelSpeedUnit = tvLabelSpeedUnit;
    this.llLabelHeart = llLabelHeart;
    this.tvLabelHeart = tvLabelHeart;
    this.tvLabelHeartUnit = tvLabelHeartUnit;
    this.llLabelStep = llLabelStep;
    this.tvLabelStep = tvLabelStep;
    this.tvCustom = tvCustom;
    this.llPlay = llPlay;
    this.tvPlay = tvPlay;
    this.llBottom = llBottom;
    this.ivCommit = ivCommit;
    this.rvMapStyle = rvMapStyle;
    this.rvTrailStyle = rvTrailStyle;
    // Each field is assigned once here and never changes, so one binding always refers to one view
    // tree.
    this.rvMusic = rvMusic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters declared on the root element are not applied.
   */
  @NonNull
  public static ActivitySportDynamicTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportDynamicTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the root returned is the layout's own root and
    // not the parent; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sport_dynamic_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySportDynamicTrailBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block; the block ends in a return, so only a
    // break reaches the throw below.
    missingId: {
      id = R.id.status_bar_layout;
      // Found as a plain View because it is bound next as StatusbarBinding.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // StatusbarBinding.bind checks the status bar's own children and may throw before any later
      // id here is looked up.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      // From here each lookup follows the same pattern in field order; that order decides which id
      // is reported when several are missing.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.mask_view2;
      View maskView2 = ViewBindings.findChildViewById(rootView, id);
      if (maskView2 == null) {
        break missingId;
      }

      id = R.id.iv_masks_top;
      ImageView ivMasksTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMasksTop == null) {
        break missingId;
      }

      id = R.id.iv_masks_bottom;
      ImageView ivMasksBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMasksBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_km_unit;
      TextView tvKmUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKmUnit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.cl_pace;
      LinearLayout clPace = ViewBindings.findChildViewById(rootView, id);
      if (clPace == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_pace_unit;
      TextView tvPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnit == null) {
        break missingId;
      }

      id = R.id.cl_kcal;
      LinearLayout clKcal = ViewBindings.findChildViewById(rootView, id);
      if (clKcal == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_kcal_unit;
      TextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = R.id.chart_view;
      // The assignment casts to TrailChartView, so a different class under chart_view throws
      // ClassCastException here rather than NullPointerException.
      TrailChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.tv_chart_describe;
      TextView tvChartDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDescribe == null) {
        break missingId;
      }

      id = R.id.ll_label_speed;
      LinearLayout llLabelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llLabelSpeed == null) {
        break missingId;
      }

      id = R.id.tv_label_speed;
      TextView tvLabelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSpeed == null) {
        break missingId;
      }

      id = R.id.tv_label_speed_unit;
      TextView tvLabelSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSpeedUnit == null) {
        break missingId;
      }

      id = R.id.ll_label_heart;
      LinearLayout llLabelHeart = ViewBindings.findChildViewById(rootView, id);
      if (llLabelHeart == null) {
        break missingId;
      }

      id = R.id.tv_label_heart;
      TextView tvLabelHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeart == null) {
        break missingId;
      }

      id = R.id.tv_label_heart_unit;
      TextView tvLabelHeartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeartUnit == null) {
        break missingId;
      }

      id = R.id.ll_label_step;
      LinearLayout llLabelStep = ViewBindings.findChildViewById(rootView, id);
      if (llLabelStep == null) {
        break missingId;
      }

      id = R.id.tv_label_step;
      TextView tvLabelStep = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStep == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.ll_play;
      // findChildViewById searches everything under the root, so tvPlay is found whether or not it
      // sits inside llPlay.
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.iv_commit;
      ImageView ivCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.rv_map_style;
      // The three RecyclerViews come last, so a missing list is reported only when every earlier
      // view was found.
      RecyclerView rvMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvMapStyle == null) {
        break missingId;
      }

      id = R.id.rv_trail_style;
      RecyclerView rvTrailStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvTrailStyle == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // TextView or LinearLayout, so swapping two would still build and bind the wrong view.
      return new ActivitySportDynamicTrailBinding((FrameLayout) rootView, binding_statusBarLayout, flContainer, maskView, maskView2, ivMasksTop, ivMasksBottom, ivBack, ivAvatar, tvName, tvDesc, ivLogo, ivType, tvKm, tvKmUnit, tvTime, clPace, tvPace, tvPaceUnit, clKcal, tvKcal, tvKcalUnit, chartView, tvChartDescribe, llLabelSpeed, tvLabelSpeed, tvLabelSpeedUnit, llLabelHeart, tvLabelHeart, tvLabelHeartUnit, llLabelStep, tvLabelStep, tvCustom, llPlay, tvPlay, llBottom, ivCommit, rvMapStyle, rvTrailStyle, rvMusic);
    }
    // getResourceName turns the numeric id into its full resource name; it throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the crash log shows which id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
