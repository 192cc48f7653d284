/*
 * Gives typed, direct access to the views of the layout_sport_map_bottom layout, so callers reach
 * each one through a field instead of looking it up. inflate expands the layout from a
 * LayoutInflater, attaches it to a parent if asked, and passes the root to bind. bind finds every
 * required child by id in a fixed order and hands them to the private constructor, which only
 * stores them. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that id's resource. The root must be a RelativeLayout; it is stored both as the private
 * root and as the public rlMain field.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.fit.R;
import com.bravalia.fit.view.sport.map.BaseScaleView;

/**
 * Holds one final reference per looked-up view, plus the root, and can only be built through bind
 * because the constructor is private. Nothing reassigns a field after construction, so a binding
 * stays tied to the one view tree it was bound to. Inflating the layout again needs a new binding
 * from inflate or bind.
 */
public final class LayoutSportMapBottomBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. It is exposed only through getRoot and is
   * also stored in the public rlMain field, so both refer to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. bind throws before
   * constructing if any lookup fails, so once a binding exists each field can be used without a
   * null check. Each field's declared type must match the element class in the layout, because
   * bind casts the lookup result on assignment.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvgDistributionSpeed;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSpeed;

  /**
   * BaseScaleView comes from the app's own view package; this class only stores the reference
   * found under its id and calls nothing on it.
   */
  @NonNull
  public final BaseScaleView mBaseScaleViewAltitude;

  @NonNull
  public final BaseScaleView mBaseScaleViewHeart;

  @NonNull
  public final BaseScaleView mBaseScaleViewStepFrequency;

  /**
   * The three LineChart fields are MPAndroidChart views. No data, axes or styling are set here, so
   * each starts in whatever state the layout gives it.
   */
  @NonNull
  public final LineChart mLineChartAltitude;

  @NonNull
  public final LineChart mLineChartHeart;

  @NonNull
  public final LineChart mLineChartStepFrequency;

  /**
   * The RecyclerView is bound as found, with no adapter or layout manager attached here, so it
   * shows nothing until other code sets them.
   */
  @NonNull
  public final RecyclerView mListView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RelativeLayout rlAltitude;

  @NonNull
  public final RelativeLayout rlAltitudeChart;

  @NonNull
  public final RelativeLayout rlAvgDistributionSpeed;

  @NonNull
  public final RelativeLayout rlAvgHeartRate;

  @NonNull
  public final RelativeLayout rlAvgSpeed;

  @NonNull
  public final RelativeLayout rlAvgStepDistance;

  @NonNull
  public final RelativeLayout rlConsumeKcal;

  @NonNull
  public final RelativeLayout rlHeartRate;

  /**
   * Unlike the other RelativeLayout fields, rlMain is not looked up by id. bind casts the root
   * view itself into it, so rlMain and getRoot() always return the same object.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMotionDuration;

  @NonNull
  public final RelativeLayout rlStepCount;

  @NonNull
  public final RelativeLayout rlStepFrequency;

  @NonNull
  public final RelativeLayout rlStepFrequencyChart;

  /**
   * Declared as plain View, so the layout element under this id may be any View subclass without
   * breaking the cast in bind.
   */
  @NonNull
  public final View speedLine;

  /**
   * The tv fields run tv1, tv10 to tv19, tv2, tv20 to tv26, then tv3 to tv9, sorted as text rather
   * than by number. The constructor parameters, the assignments and the bind call all use this
   * same order, so adding a field means placing it consistently in all of them.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAllAltitude;

  @NonNull
  public final TextView tvAllStepFrequency;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvAltitudeUnit;

  @NonNull
  public final TextView tvAvgDistributionSpeed;

  @NonNull
  public final TextView tvAvgDistributionSpeedUnit;

  @NonNull
  public final TextView tvAvgHeart;

  @NonNull
  public final TextView tvAvgHeartRate;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedUnit;

  @NonNull
  public final TextView tvAvgStepDistance;

  @NonNull
  public final TextView tvAvgStepDistanceTip;

  @NonNull
  public final TextView tvAvgStepFrequency;

  @NonNull
  public final TextView tvConsumeKcal;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvHighestAltitude;

  @NonNull
  public final TextView tvHighestHeart;

  @NonNull
  public final TextView tvLowestAltitude;

  @NonNull
  public final TextView tvLowestHeart;

  @NonNull
  public final TextView tvMaxStepFrequency;

  @NonNull
  public final TextView tvMotionDuration;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSlow;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepFrequency;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Private and called only from bind, which passes views already checked for null. The parameters
   * are positional, and many share the type TextView or RelativeLayout. Swapping two of them in
   * the call still compiles but wires the wrong view to a field, so keep the parameter list, the
   * assignments and the bind call in the same order.
   */
  private LayoutSportMapBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout llAvgDistributionSpeed,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llSpeed,
      @NonNull BaseScaleView mBaseScaleViewAltitude, @NonNull BaseScaleView mBaseScaleViewHeart,
      @NonNull BaseScaleView mBaseScaleViewStepFrequency, @NonNull LineChart mLineChartAltitude,
      @NonNull LineChart mLineChartHeart, @NonNull LineChart mLineChartStepFrequency,
      @NonNull RecyclerView mListView, @NonNull NestedScrollView mNestedScrollView,
      @NonNull RelativeLayout rlAltitude, @NonNull RelativeLayout rlAltitudeChart,
      @NonNull RelativeLayout rlAvgDistributionSpeed, @NonNull RelativeLayout rlAvgHeartRate,
      @NonNull RelativeLayout rlAvgSpeed, @NonNull RelativeLayout rlAvgStepDistance,
      @NonNull RelativeLayout rlConsumeKcal, @NonNull RelativeLayout rlHeartRate,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlMotionDuration,
      @NonNull RelativeLayout rlStepCount, @NonNull RelativeLayout rlStepFrequency,
      @NonNull RelativeLayout rlStepFrequencyChart, @NonNull View speedLine, @NonNull TextView tv1,
      @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv16, @NonNull TextView tv17,
      @NonNull TextView tv18, @NonNull TextView tv19, @NonNull TextView tv2, @NonNull TextView tv20,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23, @NonNull TextView tv24,
      @NonNull TextView tv25, @NonNull TextView tv26, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvAllAltitude, @NonNull TextView tvAllStepFrequency,
      @NonNull TextView tvAltitude, @NonNull TextView tvAltitudeUnit,
      @NonNull TextView tvAvgDistributionSpeed, @NonNull TextView tvAvgDistributionSpeedUnit,
      @NonNull TextView tvAvgHeart, @NonNull TextView tvAvgHeartRate, @NonNull TextView tvAvgSpeed,
      @NonNull TextView tvAvgSpeedUnit, @NonNull TextView tvAvgStepDistance,
      @NonNull TextView tvAvgStepDistanceTip, @NonNull TextView tvAvgStepFrequency,
      @NonNull TextView tvConsumeKcal, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvFast, @NonNull TextView tvHighestAltitude,
      @NonNull TextView tvHighestHeart, @NonNull TextView tvLowestAltitude,
      @NonNull TextView tvLowestHeart, @NonNull TextView tvMaxStepFrequency,
      @NonNull TextView tvMotionDuration, @NonNull TextView tvNickName, @NonNull TextView tvSlow,
      @NonNull TextView tvSportType, @NonNull TextView tvStepCount,
      @NonNull TextView tvStepFrequency, @NonNull TextView tvTimestamp) {
    // Plain reference assignments with no checks. The @NonNull annotations reject nothing at run
    // time, so the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAvgDistributionSpeed = llAvgDistributionSpeed;
    this.llMain = llMain;
    this.llSpeed = llSpeed;
    this.mBaseScaleViewAltitude = mBaseScaleViewAltitude;
    this.mBaseScaleViewHeart = mBaseScaleViewHeart;
    this.mBaseScaleViewStepFrequency = mBaseScaleViewStepFrequency;
    this.mLineChartAltitude = mLineChartAltitude;
    this.mLineChartHeart = mLineChartHeart;
    this.mLineChartStepFrequency = mLineChartStepFrequency;
    this.mListView = mListView;
    this.mNestedScrollView = mNestedScrollView;
    this.rlAltitude = rlAltitude;
    this.rlAltitudeChart = rlAltitudeChart;
    this.rlAvgDistributionSpeed = rlAvgDistributionSpeed;
    this.rlAvgHeartRate = rlAvgHeartRate;
    this.rlAvgSpeed = rlAvgSpeed;
    this.rlAvgStepDistance = rlAvgStepDistance;
    this.rlConsumeKcal = rlConsumeKcal;
    this.rlHeartRate = rlHeartRate;
    this.rlMain = rlMain;
    this.rlMotionDuration = rlMotionDuration;
    this.rlStepCount = rlStepCount;
    this.rlStepFrequency = rlStepFrequency;
    this.rlStepFrequencyChart = rlStepFrequencyChart;
    this.speedLine = speedLine;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvAllAltitude = tvAllAltitude;
    this.tvAllStepFrequency = tvAllStepFrequency;
    this.tvAltitude = tvAltitude;
    this.tvAltitudeUnit = tvAltitudeUnit;
    this.tvAvgDistributionSpeed = tvAvgDistributionSpeed;
    this.tvAvgDistributionSpeedUnit = tvAvgDistributionSpeedUnit;
    this.tvAvgHeart = tvAvgHeart;
    this.tvAvgHeartRate = tvAvgHeartRate;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedUnit = tvAvgSpeedUnit;
    this.tvAvgStepDistance = tvAvgStepDistance;
    this.tvAvgStepDistanceTip = tvAvgStepDistanceTip;
    this.tvAvgStepFrequency = tvAvgStepFrequency;
    this.tvConsumeKcal = tvConsumeKcal;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvFast = tvFast;
    this.tvHighestAltitude = tvHighestAltitude;
    this.tvHighestHeart = tvHighestHeart;
    this.tvLowestAltitude = tvLowestAltitude;
    this.tvLowestHeart = tvLowestHeart;
    this.tvMaxStepFrequency = tvMaxStepFrequency;
    this.tvMotionDuration = tvMotionDuration;
    this.tvNickName = tvNickName;
    this.tvSlow = tvSlow;
    this.tvSportType = tvSportType;
    this.tvStepCount = tvStepCount;
    this.tvStepFrequency = tvStepFrequency;
    this.tvTimestamp = tvTimestamp;
  }

  /**
   * Required by ViewBinding. Returns the stored root, the same object as rlMain, typed as
   * RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is detached. Its root layout_ attributes
   * are not turned into LayoutParams, because LayoutInflater needs a parent to build them. Use the
   * three-argument form when a container's params matter.
   */
  @NonNull
  public static LayoutSportMapBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards by hand.
   * LayoutInflater.inflate with attachToRoot true would return the parent rather than the layout
   * root, and bind needs the layout root. A non-null parent still supplies LayoutParams even when
   * attachToParent is false.
   */
  @NonNull
  public static LayoutSportMapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sport_map_bottom, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. When it is false, the parent is used only for LayoutParams and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold the required ids, whether it came from inflate or was
   * inflated elsewhere. A root that is not a RelativeLayout fails. A root that is no ViewGroup at
   * all reports ivAvatar missing, while a ViewGroup of another class passes the earlier lookups
   * and throws ClassCastException at the rlMain cast.
   */
  @NonNull
  public static LayoutSportMapBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id kept in "id".
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks out past the return and
    // goes straight to the throw, and control cannot fall off the end of the block because the
    // return is its last statement.
    missingId: {
      // id is set before each lookup so that, on failure, it still holds the id just tried. For
      // example, if the layout had no ivAvatar, the first check breaks with id equal to
      // R.id.ivAvatar, the message names that resource, and no later id is looked up.
      id = R.id.ivAvatar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when the id is absent. Its result is generic, so the
      // cast to ShapeableImageView happens at this assignment. A view of an unrelated class under
      // the same id throws ClassCastException rather than taking the missing-id path.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id is ll_AvgDistributionSpeed, with a capital after the underscore, while the
      // RelativeLayout further down uses rl_avgDistributionSpeed. They are separate ids bound to
      // separate fields.
      id = R.id.ll_AvgDistributionSpeed;
      LinearLayout llAvgDistributionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llAvgDistributionSpeed == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.mBaseScaleViewAltitude;
      BaseScaleView mBaseScaleViewAltitude = ViewBindings.findChildViewById(rootView, id);
      if (mBaseScaleViewAltitude == null) {
        break missingId;
      }

      id = R.id.mBaseScaleViewHeart;
      BaseScaleView mBaseScaleViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (mBaseScaleViewHeart == null) {
        break missingId;
      }

      id = R.id.mBaseScaleViewStepFrequency;
      BaseScaleView mBaseScaleViewStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (mBaseScaleViewStepFrequency == null) {
        break missingId;
      }

      id = R.id.mLineChartAltitude;
      LineChart mLineChartAltitude = ViewBindings.findChildViewById(rootView, id);
      if (mLineChartAltitude == null) {
        break missingId;
      }

      id = R.id.mLineChartHeart;
      LineChart mLineChartHeart = ViewBindings.findChildViewById(rootView, id);
      if (mLineChartHeart == null) {
        break missingId;
      }

      id = R.id.mLineChartStepFrequency;
      LineChart mLineChartStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (mLineChartStepFrequency == null) {
        break missingId;
      }

      id = R.id.mListView;
      RecyclerView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_altitude;
      RelativeLayout rlAltitude = ViewBindings.findChildViewById(rootView, id);
      if (rlAltitude == null) {
        break missingId;
      }

      id = R.id.rl_altitudeChart;
      RelativeLayout rlAltitudeChart = ViewBindings.findChildViewById(rootView, id);
      if (rlAltitudeChart == null) {
        break missingId;
      }

      id = R.id.rl_avgDistributionSpeed;
      RelativeLayout rlAvgDistributionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlAvgDistributionSpeed == null) {
        break missingId;
      }

      id = R.id.rl_avgHeartRate;
      RelativeLayout rlAvgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (rlAvgHeartRate == null) {
        break missingId;
      }

      id = R.id.rl_avgSpeed;
      RelativeLayout rlAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlAvgSpeed == null) {
        break missingId;
      }

      id = R.id.rl_avgStepDistance;
      RelativeLayout rlAvgStepDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlAvgStepDistance == null) {
        break missingId;
      }

      id = R.id.rl_consumeKcal;
      RelativeLayout rlConsumeKcal = ViewBindings.findChildViewById(rootView, id);
      if (rlConsumeKcal == null) {
        break missingId;
      }

      id = R.id.rl_heartRate;
      RelativeLayout rlHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartRate == null) {
        break missingId;
      }

      // No lookup here: rlMain is the root, and findChildViewById never matches rootView itself,
      // so searching for the root as a child would not find it and would wrongly report it
      // missing. id keeps its previous value, R.id.rl_heartRate, until the next step overwrites
      // it.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_motionDuration;
      RelativeLayout rlMotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlMotionDuration == null) {
        break missingId;
      }

      id = R.id.rl_stepCount;
      RelativeLayout rlStepCount = ViewBindings.findChildViewById(rootView, id);
      if (rlStepCount == null) {
        break missingId;
      }

      id = R.id.rl_stepFrequency;
      RelativeLayout rlStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlStepFrequency == null) {
        break missingId;
      }

      id = R.id.rl_stepFrequencyChart;
      RelativeLayout rlStepFrequencyChart = ViewBindings.findChildViewById(rootView, id);
      if (rlStepFrequencyChart == null) {
        break missingId;
      }

      // speedLine is accepted as any View, so this check fails only when the id is absent, never
      // because of the view's class.
      id = R.id.speedLine;
      View speedLine = ViewBindings.findChildViewById(rootView, id);
      if (speedLine == null) {
        break missingId;
      }

      // The tv lookups follow the same text order as the fields. When several ids are absent, this
      // order decides which one is reported, since only the first failure is named.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv19;
      TextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_allAltitude;
      TextView tvAllAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAltitude == null) {
        break missingId;
      }

      id = R.id.tv_allStepFrequency;
      TextView tvAllStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStepFrequency == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_altitudeUnit;
      TextView tvAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_avgDistributionSpeed;
      TextView tvAvgDistributionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDistributionSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avgDistributionSpeedUnit;
      TextView tvAvgDistributionSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDistributionSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_avgHeart;
      TextView tvAvgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHeart == null) {
        break missingId;
      }

      id = R.id.tv_avgHeartRate;
      TextView tvAvgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_avgSpeed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avgSpeedUnit;
      TextView tvAvgSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_avgStepDistance;
      TextView tvAvgStepDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStepDistance == null) {
        break missingId;
      }

      id = R.id.tv_avgStepDistanceTip;
      TextView tvAvgStepDistanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStepDistanceTip == null) {
        break missingId;
      }

      id = R.id.tv_avgStepFrequency;
      TextView tvAvgStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStepFrequency == null) {
        break missingId;
      }

      id = R.id.tv_consumeKcal;
      TextView tvConsumeKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeKcal == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_highestAltitude;
      TextView tvHighestAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestAltitude == null) {
        break missingId;
      }

      id = R.id.tv_highestHeart;
      TextView tvHighestHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestHeart == null) {
        break missingId;
      }

      id = R.id.tv_lowestAltitude;
      TextView tvLowestAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestAltitude == null) {
        break missingId;
      }

      id = R.id.tv_lowestHeart;
      TextView tvLowestHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestHeart == null) {
        break missingId;
      }

      id = R.id.tv_maxStepFrequency;
      TextView tvMaxStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStepFrequency == null) {
        break missingId;
      }

      id = R.id.tv_motionDuration;
      TextView tvMotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDuration == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_slow;
      TextView tvSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvSlow == null) {
        break missingId;
      }

      id = R.id.tv_sportType;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_stepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_stepFrequency;
      TextView tvStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFrequency == null) {
        break missingId;
      }

      // Last lookup. Control reaches the return below only when every id above has been found.
      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The root is cast again here for the first argument, and rlMain holds the same object. The
      // remaining arguments follow the constructor's parameter order exactly.
      return new LayoutSportMapBottomBinding((RelativeLayout) rootView, ivAvatar,
          llAvgDistributionSpeed, llMain, llSpeed, mBaseScaleViewAltitude, mBaseScaleViewHeart,
          mBaseScaleViewStepFrequency, mLineChartAltitude, mLineChartHeart, mLineChartStepFrequency,
          mListView, mNestedScrollView, rlAltitude, rlAltitudeChart, rlAvgDistributionSpeed,
          rlAvgHeartRate, rlAvgSpeed, rlAvgStepDistance, rlConsumeKcal, rlHeartRate, rlMain,
          rlMotionDuration, rlStepCount, rlStepFrequency, rlStepFrequencyChart, speedLine, tv1,
          tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv2, tv20, tv21, tv22, tv23,
          tv24, tv25, tv26, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvAllAltitude, tvAllStepFrequency,
          tvAltitude, tvAltitudeUnit, tvAvgDistributionSpeed, tvAvgDistributionSpeedUnit,
          tvAvgHeart, tvAvgHeartRate, tvAvgSpeed, tvAvgSpeedUnit, tvAvgStepDistance,
          tvAvgStepDistanceTip, tvAvgStepFrequency, tvConsumeKcal, tvDistance, tvDistanceUnit,
          tvFast, tvHighestAltitude, tvHighestHeart, tvLowestAltitude, tvLowestHeart,
          tvMaxStepFrequency, tvMotionDuration, tvNickName, tvSlow, tvSportType, tvStepCount,
          tvStepFrequency, tvTimestamp);
    }
    // Reached only through a break, with id naming the first missing view. getResourceName returns
    // the full package:type/entry form, so a missing tv_timestamp would be reported as the package
    // name followed by :id/tv_timestamp. If id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. It propagates to
    // whoever inflated or bound the layout, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
