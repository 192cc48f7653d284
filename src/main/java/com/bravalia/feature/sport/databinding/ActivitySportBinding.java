/*
 * Binds the views of the activity_sport layout to typed public fields, so callers reach each view
 * without repeated lookups. Callers either use one of the inflate overloads, which pass the new
 * root to bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by resource ID in a fixed order and stops at the first one that is absent. If all are
 * found, it passes them to the private constructor, which only stores them. The status bar child
 * is wrapped in its own nested binding rather than kept as a bare view, and no field changes after
 * construction.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.commonui.view.SheetLayout;
import com.bravalia.commonui.view.SlideUnlockView;
import com.bravalia.commonui.view.SportStopView;
import com.bravalia.feature.sport.R;

/**
 * Holds one final reference per bound view. Instances come only from bind, because the constructor
 * is private, so every field has already passed a null check before it is stored.
 */
public final class ActivitySportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * the public container field, because bind passes the root, cast to ConstraintLayout, for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clMusicLayout;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it refers to the same view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * data1Layout through data6UnitTv form six parallel groups, each a LinearLayoutCompat plus two
   * text views. Each view is found by its own ID anywhere under the root, so nothing here checks
   * that a group's text views sit inside that group's layout.
   */
  @NonNull
  public final LinearLayoutCompat data1Layout;

  @NonNull
  public final AppCompatTextView data1Tv;

  @NonNull
  public final AppCompatTextView data1UnitTv;

  @NonNull
  public final LinearLayoutCompat data2Layout;

  @NonNull
  public final AppCompatTextView data2Tv;

  @NonNull
  public final AppCompatTextView data2UnitTv;

  @NonNull
  public final LinearLayoutCompat data3Layout;

  @NonNull
  public final AppCompatTextView data3Tv;

  @NonNull
  public final AppCompatTextView data3UnitTv;

  @NonNull
  public final LinearLayoutCompat data4Layout;

  @NonNull
  public final AppCompatTextView data4Tv;

  @NonNull
  public final AppCompatTextView data4UnitTv;

  @NonNull
  public final LinearLayoutCompat data5Layout;

  @NonNull
  public final AppCompatTextView data5Tv;

  @NonNull
  public final AppCompatTextView data5UnitTv;

  @NonNull
  public final LinearLayoutCompat data6Layout;

  @NonNull
  public final AppCompatTextView data6Tv;

  @NonNull
  public final AppCompatTextView data6UnitTv;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final LinearLayoutCompat dataTopLayout;

  /**
   * distanceBottom, durationBottom and their unit fields are separate text views, each resolved by
   * its own ID. As with the data groups, nothing checks how they are nested.
   */
  @NonNull
  public final AppCompatTextView distanceBottom;

  @NonNull
  public final AppCompatTextView distanceBottomUnit;

  @NonNull
  public final AppCompatTextView durationBottom;

  @NonNull
  public final AppCompatTextView durationBottomUnit;

  /**
   * Resolved like any other child: bind only requires this FrameLayout to exist and puts nothing
   * into it.
   */
  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final FrameLayout flMusicNext;

  @NonNull
  public final FrameLayout flMusicPlay;

  @NonNull
  public final FrameLayout flMusicPre;

  @NonNull
  public final ConstraintLayout foldDataLayout;

  @NonNull
  public final LinearLayoutCompat gpsLayout;

  @NonNull
  public final AppCompatImageView gpsStatus;

  @NonNull
  public final AppCompatImageView indoorRunBg;

  @NonNull
  public final AppCompatTextView indoorRunDesc;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivMusic;

  /**
   * Typed as ImageFilterView rather than AppCompatImageView, so the layout must declare that class
   * for this ID. A view of another class fails at the implicit cast in bind with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ImageFilterView ivMusicCover;

  @NonNull
  public final AppCompatImageView ivMusicNext;

  @NonNull
  public final AppCompatImageView ivMusicPlay;

  @NonNull
  public final AppCompatImageView ivMusicPre;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivSheetFlag;

  @NonNull
  public final AppCompatImageView ivSportSet;

  /**
   * Despite the iv prefix this field is a SportStopView, and bind requires that class under the
   * iv_stop ID.
   */
  @NonNull
  public final SportStopView ivStop;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ConstraintLayout pauseContinueLayout;

  @NonNull
  public final SheetLayout sheetLayout;

  /**
   * Typed only as View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View spaceLine;

  @NonNull
  public final View spaceView;

  /**
   * Not a view but a nested binding, built by StatusbarBinding.bind over the status_bar_layout
   * view. It gives access to the included layout's own children; the bare view itself is not
   * stored anywhere in this class.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * A plain TextView, unlike the other text fields, so any TextView subclass under top_tv
   * satisfies the cast in bind.
   */
  @NonNull
  public final TextView topTv;

  @NonNull
  public final AppCompatTextView topUnitTv;

  @NonNull
  public final AppCompatTextView tvMusicName;

  /**
   * Last ID checked, so it is reported as missing only when every earlier view was found.
   */
  @NonNull
  public final SlideUnlockView unlockLayout;

  /**
   * Only stores each argument in the field of the same name, with rootView going to the private
   * root; it does no checks of its own and relies on bind having rejected nulls. The parameter
   * order must match the argument list in bind exactly. Many neighbouring parameters share a type,
   * so a swap would still compile and silently bind the wrong view.
   */
  private ActivitySportBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout clMusicLayout, @NonNull ConstraintLayout container,
      @NonNull LinearLayoutCompat data1Layout, @NonNull AppCompatTextView data1Tv,
      @NonNull AppCompatTextView data1UnitTv, @NonNull LinearLayoutCompat data2Layout,
      @NonNull AppCompatTextView data2Tv, @NonNull AppCompatTextView data2UnitTv,
      @NonNull LinearLayoutCompat data3Layout, @NonNull AppCompatTextView data3Tv,
      @NonNull AppCompatTextView data3UnitTv, @NonNull LinearLayoutCompat data4Layout,
      @NonNull AppCompatTextView data4Tv, @NonNull AppCompatTextView data4UnitTv,
      @NonNull LinearLayoutCompat data5Layout, @NonNull AppCompatTextView data5Tv,
      @NonNull AppCompatTextView data5UnitTv, @NonNull LinearLayoutCompat data6Layout,
      @NonNull AppCompatTextView data6Tv, @NonNull AppCompatTextView data6UnitTv,
      @NonNull ConstraintLayout dataLayout, @NonNull LinearLayoutCompat dataTopLayout,
      @NonNull AppCompatTextView distanceBottom, @NonNull AppCompatTextView distanceBottomUnit,
      @NonNull AppCompatTextView durationBottom, @NonNull AppCompatTextView durationBottomUnit,
      @NonNull FrameLayout flMapContainer, @NonNull FrameLayout flMusicNext,
      @NonNull FrameLayout flMusicPlay, @NonNull FrameLayout flMusicPre,
      @NonNull ConstraintLayout foldDataLayout, @NonNull LinearLayoutCompat gpsLayout,
      @NonNull AppCompatImageView gpsStatus, @NonNull AppCompatImageView indoorRunBg,
      @NonNull AppCompatTextView indoorRunDesc, @NonNull AppCompatImageView ivContinue,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivMusic,
      @NonNull ImageFilterView ivMusicCover, @NonNull AppCompatImageView ivMusicNext,
      @NonNull AppCompatImageView ivMusicPlay, @NonNull AppCompatImageView ivMusicPre,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivSheetFlag,
      @NonNull AppCompatImageView ivSportSet, @NonNull SportStopView ivStop,
      @NonNull AppCompatImageView ivVoice, @NonNull ConstraintLayout pauseContinueLayout,
      @NonNull SheetLayout sheetLayout, @NonNull View spaceLine, @NonNull View spaceView,
      @NonNull StatusbarBinding statusBarLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView topTv, @NonNull AppCompatTextView topUnitTv,
      @NonNull AppCompatTextView tvMusicName, @NonNull SlideUnlockView unlockLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clMusicLayout = clMusicLayout;
    this.container = container;
    this.data1Layout = data1Layout;
    this.data1Tv = data1Tv;
    this.data1UnitTv = data1UnitTv;
    this.data2Layout = data2Layout;
    this.data2Tv = data2Tv;
    this.data2UnitTv = data2UnitTv;
    this.data3Layout = data3Layout;
    this.data3Tv = data3Tv;
    this.data3UnitTv = data3UnitTv;
    this.data4Layout = data4Layout;
    this.data4Tv = data4Tv;
    this.data4UnitTv = data4UnitTv;
    this.data5Layout = data5Layout;
    this.data5Tv = data5Tv;
    this.data5UnitTv = data5UnitTv;
    this.data6Layout = data6Layout;
    this.data6Tv = data6Tv;
    this.data6UnitTv = data6UnitTv;
    this.dataLayout = dataLayout;
    this.dataTopLayout = dataTopLayout;
    this.distanceBottom = distanceBottom;
    this.distanceBottomUnit = distanceBottomUnit;
    this.durationBottom = durationBottom;
    this.durationBottomUnit = durationBottomUnit;
    this.flMapContainer = flMapContainer;
    this.flMusicNext = flMusicNext;
    this.flMusicPlay = flMusicPlay;
    this.flMusicPre = flMusicPre;
    this.foldDataLayout = foldDataLayout;
    this.gpsLayout = gpsLayout;
    this.gpsStatus = gpsStatus;
    this.indoorRunBg = indoorRunBg;
    this.indoorRunDesc = indoorRunDesc;
    this.ivContinue = ivContinue;
    this.ivLock = ivLock;
    this.ivMusic = ivMusic;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicNext = ivMusicNext;
    this.ivMusicPlay = ivMusicPlay;
    this.ivMusicPre = ivMusicPre;
    this.ivPause = ivPause;
    this.ivSheetFlag = ivSheetFlag;
    this.ivSportSet = ivSportSet;
    this.ivStop = ivStop;
    this.ivVoice = ivVoice;
    this.pauseContinueLayout = pauseContinueLayout;
    this.sheetLayout = sheetLayout;
    this.spaceLine = spaceLine;
    this.spaceView = spaceView;
    this.statusBarLayout = statusBarLayout;
    this.topLayout = topLayout;
    this.topTv = topTv;
    this.topUnitTv = topUnitTv;
    this.tvMusicName = tvMusicName;
    this.unlockLayout = unlockLayout;
  }

  /**
   * Returns the root that was passed to bind, narrowed to ConstraintLayout. Callers that did not
   * attach during inflation must add this view to the hierarchy themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the view is not attached. The caller places getRoot() afterwards.
   */
  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_sport and binds it. The parent may be null only when attachToParent is
   * false, because the attach step calls addView on it directly.
   */
  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than the parent. A non-null parent still supplies layout params for
    // that root, and attaching by hand afterwards keeps root pointing at the new view that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This runs before bind, so the views are already
      // in the parent's hierarchy when they are looked up.
      parent.addView(root);
    }
    // Lookups run against the new root, not the parent, so views that belong to the parent are
    // never matched.
    return bind(root);
  }

  /**
   * Resolves every required ID under rootView and returns a binding, or throws a
   * NullPointerException naming the first ID that is absent. rootView must itself be a
   * ConstraintLayout, because it is cast to that type for both the root and the container fields.
   * Any view whose tree matches the layout works here, not only one produced by the inflate
   * methods.
   */
  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved. Each step assigns it before the lookup, so on a break it still
    // names the view that was not found.
    int id;
    // Labeled block used as a forward jump: any break missingId skips the return and lands on the
    // error code after the block. Only the path on which every lookup succeeds reaches the
    // constructor.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. Its result is generic, so the declared type is checked only by the implicit cast on
      // assignment: a view with the right ID but another class throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        // Breaking out at the first null means later IDs are never looked up. If two views are
        // absent, the error reports only the one checked first in this order.
        break missingId;
      }

      id = R.id.cl_music_layout;
      ConstraintLayout clMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMusicLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as container, and the cast throws
      // ClassCastException if rootView is another kind of ViewGroup. Because this comes after the
      // first two lookups, a root that is not a ViewGroup at all finds no bottom_layout and
      // reports that ID before the cast is reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.data_1_layout;
      LinearLayoutCompat data1Layout = ViewBindings.findChildViewById(rootView, id);
      if (data1Layout == null) {
        break missingId;
      }

      id = R.id.data_1_tv;
      AppCompatTextView data1Tv = ViewBindings.findChildViewById(rootView, id);
      if (data1Tv == null) {
        break missingId;
      }

      id = R.id.data_1_unit_tv;
      AppCompatTextView data1UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data1UnitTv == null) {
        break missingId;
      }

      id = R.id.data_2_layout;
      LinearLayoutCompat data2Layout = ViewBindings.findChildViewById(rootView, id);
      if (data2Layout == null) {
        break missingId;
      }

      id = R.id.data_2_tv;
      AppCompatTextView data2Tv = ViewBindings.findChildViewById(rootView, id);
      if (data2Tv == null) {
        break missingId;
      }

      id = R.id.data_2_unit_tv;
      AppCompatTextView data2UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data2UnitTv == null) {
        break missingId;
      }

      id = R.id.data_3_layout;
      LinearLayoutCompat data3Layout = ViewBindings.findChildViewById(rootView, id);
      if (data3Layout == null) {
        break missingId;
      }

      id = R.id.data_3_tv;
      AppCompatTextView data3Tv = ViewBindings.findChildViewById(rootView, id);
      if (data3Tv == null) {
        break missingId;
      }

      id = R.id.data_3_unit_tv;
      AppCompatTextView data3UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data3UnitTv == null) {
        break missingId;
      }

      id = R.id.data_4_layout;
      LinearLayoutCompat data4Layout = ViewBindings.findChildViewById(rootView, id);
      if (data4Layout == null) {
        break missingId;
      }

      id = R.id.data_4_tv;
      AppCompatTextView data4Tv = ViewBindings.findChildViewById(rootView, id);
      if (data4Tv == null) {
        break missingId;
      }

      id = R.id.data_4_unit_tv;
      AppCompatTextView data4UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data4UnitTv == null) {
        break missingId;
      }

      id = R.id.data_5_layout;
      LinearLayoutCompat data5Layout = ViewBindings.findChildViewById(rootView, id);
      if (data5Layout == null) {
        break missingId;
      }

      id = R.id.data_5_tv;
      AppCompatTextView data5Tv = ViewBindings.findChildViewById(rootView, id);
      if (data5Tv == null) {
        break missingId;
      }

      id = R.id.data_5_unit_tv;
      AppCompatTextView data5UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data5UnitTv == null) {
        break missingId;
      }

      id = R.id.data_6_layout;
      LinearLayoutCompat data6Layout = ViewBindings.findChildViewById(rootView, id);
      if (data6Layout == null) {
        break missingId;
      }

      id = R.id.data_6_tv;
      AppCompatTextView data6Tv = ViewBindings.findChildViewById(rootView, id);
      if (data6Tv == null) {
        break missingId;
      }

      id = R.id.data_6_unit_tv;
      AppCompatTextView data6UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data6UnitTv == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_top_layout;
      LinearLayoutCompat dataTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataTopLayout == null) {
        break missingId;
      }

      id = R.id.distance_bottom;
      AppCompatTextView distanceBottom = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottom == null) {
        break missingId;
      }

      id = R.id.distance_bottom_unit;
      AppCompatTextView distanceBottomUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottomUnit == null) {
        break missingId;
      }

      id = R.id.duration_bottom;
      AppCompatTextView durationBottom = ViewBindings.findChildViewById(rootView, id);
      if (durationBottom == null) {
        break missingId;
      }

      id = R.id.duration_bottom_unit;
      AppCompatTextView durationBottomUnit = ViewBindings.findChildViewById(rootView, id);
      if (durationBottomUnit == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_music_next;
      FrameLayout flMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (flMusicNext == null) {
        break missingId;
      }

      id = R.id.fl_music_play;
      FrameLayout flMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (flMusicPlay == null) {
        break missingId;
      }

      id = R.id.fl_music_pre;
      FrameLayout flMusicPre = ViewBindings.findChildViewById(rootView, id);
      if (flMusicPre == null) {
        break missingId;
      }

      id = R.id.fold_data_layout;
      ConstraintLayout foldDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldDataLayout == null) {
        break missingId;
      }

      id = R.id.gps_layout;
      LinearLayoutCompat gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.gps_status;
      AppCompatImageView gpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatus == null) {
        break missingId;
      }

      id = R.id.indoor_run_bg;
      AppCompatImageView indoorRunBg = ViewBindings.findChildViewById(rootView, id);
      if (indoorRunBg == null) {
        break missingId;
      }

      id = R.id.indoor_run_desc;
      AppCompatTextView indoorRunDesc = ViewBindings.findChildViewById(rootView, id);
      if (indoorRunDesc == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      AppCompatImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_cover;
      ImageFilterView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.iv_music_next;
      AppCompatImageView ivMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicNext == null) {
        break missingId;
      }

      id = R.id.iv_music_play;
      AppCompatImageView ivMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlay == null) {
        break missingId;
      }

      id = R.id.iv_music_pre;
      AppCompatImageView ivMusicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPre == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_sheet_flag;
      AppCompatImageView ivSheetFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetFlag == null) {
        break missingId;
      }

      id = R.id.iv_sport_set;
      AppCompatImageView ivSportSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSportSet == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      SportStopView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.pause_continue_layout;
      ConstraintLayout pauseContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseContinueLayout == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      SheetLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Looked up as a plain View, since this step only requires the ID to exist. Its typed
      // children are resolved by the nested binding below.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Runs midway through the checks. Whatever the nested bind does, including any failure,
      // happens before top_layout and the IDs after it are resolved.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.top_unit_tv;
      AppCompatTextView topUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (topUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.unlock_layout;
      SlideUnlockView unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, and binding_statusBarLayout goes in place of the bare status bar view.
      return new ActivitySportBinding((ConstraintLayout) rootView, bottomLayout, clMusicLayout,
          container, data1Layout, data1Tv, data1UnitTv, data2Layout, data2Tv, data2UnitTv,
          data3Layout, data3Tv, data3UnitTv, data4Layout, data4Tv, data4UnitTv, data5Layout, data5Tv,
          data5UnitTv, data6Layout, data6Tv, data6UnitTv, dataLayout, dataTopLayout, distanceBottom,
          distanceBottomUnit, durationBottom, durationBottomUnit, flMapContainer, flMusicNext,
          flMusicPlay, flMusicPre, foldDataLayout, gpsLayout, gpsStatus, indoorRunBg, indoorRunDesc,
          ivContinue, ivLock, ivMusic, ivMusicCover, ivMusicNext, ivMusicPlay, ivMusicPre, ivPause,
          ivSheetFlag, ivSportSet, ivStop, ivVoice, pauseContinueLayout, sheetLayout, spaceLine,
          spaceView, binding_statusBarLayout, topLayout, topTv, topUnitTv, tvMusicName, unlockLayout);
    }
    // Reached only through a break. getResourceName turns the last assigned ID into its full
    // package:type/entry name. For example, if data_3_tv were absent, id would still hold
    // R.id.data_3_tv and the message would end with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that carries the resource name. The
    // failure therefore surfaces at bind time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
