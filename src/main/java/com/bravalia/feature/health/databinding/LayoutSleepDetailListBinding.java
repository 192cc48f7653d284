/*
 * Gives typed, non-null access to every view of the sleep detail list layout, so callers can reach
 * them without repeated ID lookups. The two inflate methods turn the layout resource into a view
 * tree, optionally add it to a parent, and pass the root to bind. bind resolves 49 child IDs in a
 * fixed order and only then calls the private constructor, so every instance holds a complete set
 * of views. If any child is absent, bind throws instead of returning a partial holder. The root is
 * stored twice, as rootView and as sleepDetailContainer, and must be a LinearLayoutCompat.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.commonui.view.CsTipView;
import com.bravalia.commonui.view.SleepCircleView;
import com.bravalia.feature.health.R;

/**
 * 睡眠详情
 */
public final class LayoutSleepDetailListBinding implements ViewBinding {
    /**
     * The view handed to bind, returned by getRoot. It is the same object as sleepDetailContainer,
     * because bind casts the root for that field instead of looking it up.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Each public view field mirrors one child ID of the layout, for example averageDailySleep for
     * average_daily_sleep. It is set once in the constructor and is never null, because bind
     * rejects any missing view before construction.
     */
    @NonNull
    public final AppCompatTextView averageDailySleep;

    @NonNull
    public final ShapeableImageView awakePoint;

    @NonNull
    public final AppCompatImageView awakeRight;

    @NonNull
    public final AppCompatTextView awakeSleep;

    @NonNull
    public final ConstraintLayout awakeSleepLayout;

    @NonNull
    public final AppCompatTextView awakeSleepRatio;

    /**
     * The four ratio status fields are declared as plain TextView while their neighbours are
     * AppCompatTextView, so only TextView methods are available on them without a cast.
     */
    @NonNull
    public final TextView awakeSleepRatioStatus;

    @NonNull
    public final AppCompatTextView awakeSleepTitle;

    @NonNull
    public final CsTipView customerServiceDescription;

    @NonNull
    public final ShapeableImageView deepPoint;

    @NonNull
    public final AppCompatImageView deepRight;

    @NonNull
    public final AppCompatTextView deepSleep;

    @NonNull
    public final ConstraintLayout deepSleepLayout;

    @NonNull
    public final AppCompatTextView deepSleepRatio;

    @NonNull
    public final TextView deepSleepRatioStatus;

    @NonNull
    public final AppCompatTextView deepSleepTitle;

    /**
     * foldIv, foldLayout and foldTv are three independent lookups under fold_iv, fold_layout and
     * fold_tv; holding one does not give access to the others.
     */
    @NonNull
    public final AppCompatImageView foldIv;

    @NonNull
    public final LinearLayoutCompat foldLayout;

    @NonNull
    public final AppCompatTextView foldTv;

    @NonNull
    public final ShapeableImageView lightPoint;

    @NonNull
    public final AppCompatImageView lightRight;

    @NonNull
    public final AppCompatTextView lightSleep;

    @NonNull
    public final ConstraintLayout lightSleepLayout;

    @NonNull
    public final AppCompatTextView lightSleepRatio;

    @NonNull
    public final TextView lightSleepRatioStatus;

    @NonNull
    public final AppCompatTextView lightSleepTitle;

    /**
     * Declared as View, so the lookup accepts whatever widget type carries the line ID.
     */
    @NonNull
    public final View line;

    /**
     * Typed as the app's own SleepCircleView, while mSleepCircleViewLayout below is a
     * RelativeLayout found under the separate ID mSleepCircleView_layout.
     */
    @NonNull
    public final SleepCircleView mSleepCircleView;

    @NonNull
    public final RelativeLayout mSleepCircleViewLayout;

    /**
     * A standard RatingBar; its range and step come from the layout attributes, since this class
     * sets nothing on it.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView scoreDescTv;

    @NonNull
    public final AppCompatTextView scoreTv;

    @NonNull
    public final ConstraintLayout sleepAwakeLayout;

    @NonNull
    public final ConstraintLayout sleepDeepLayout;

    /**
     * Not found by ID: bind fills it with the root view itself, so it and getRoot() are one object
     * and changes made through either show in both.
     */
    @NonNull
    public final LinearLayoutCompat sleepDetailContainer;

    @NonNull
    public final AppCompatTextView sleepInstructions;

    @NonNull
    public final LinearLayoutCompat sleepLayout;

    @NonNull
    public final ConstraintLayout sleepLightLayout;

    @NonNull
    public final AppCompatTextView sleepLongDesc;

    @NonNull
    public final ConstraintLayout sleepScoreLayout;

    @NonNull
    public final AppCompatImageView sleepWarnIcon;

    @NonNull
    public final AppCompatImageView totalRight;

    @NonNull
    public final ConstraintLayout totalSleepLayout;

    @NonNull
    public final AppCompatTextView totalSleepRatio;

    @NonNull
    public final TextView totalSleepRatioStatus;

    /**
     * Hours, minutes and their unit labels are four separate text views, so any value shown here
     * has to be set on each piece separately.
     */
    @NonNull
    public final AppCompatTextView yearSleepHour;

    @NonNull
    public final AppCompatTextView yearSleepHourUnit;

    @NonNull
    public final ConstraintLayout yearSleepLayout;

    @NonNull
    public final AppCompatTextView yearSleepMinute;

    @NonNull
    public final AppCompatTextView yearSleepMinuteUnit;

    /**
     * Private so that bind is the only way to build an instance, which guarantees every argument
     * passed its null check. The parameter order must match the argument list in bind exactly;
     * because many parameters share a type, a swapped pair would still compile.
     */
    private LayoutSleepDetailListBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatTextView averageDailySleep, @NonNull ShapeableImageView awakePoint,
        @NonNull AppCompatImageView awakeRight, @NonNull AppCompatTextView awakeSleep,
        @NonNull ConstraintLayout awakeSleepLayout, @NonNull AppCompatTextView awakeSleepRatio,
        @NonNull TextView awakeSleepRatioStatus, @NonNull AppCompatTextView awakeSleepTitle,
        @NonNull CsTipView customerServiceDescription, @NonNull ShapeableImageView deepPoint,
        @NonNull AppCompatImageView deepRight, @NonNull AppCompatTextView deepSleep,
        @NonNull ConstraintLayout deepSleepLayout, @NonNull AppCompatTextView deepSleepRatio,
        @NonNull TextView deepSleepRatioStatus, @NonNull AppCompatTextView deepSleepTitle,
        @NonNull AppCompatImageView foldIv, @NonNull LinearLayoutCompat foldLayout,
        @NonNull AppCompatTextView foldTv, @NonNull ShapeableImageView lightPoint,
        @NonNull AppCompatImageView lightRight, @NonNull AppCompatTextView lightSleep,
        @NonNull ConstraintLayout lightSleepLayout, @NonNull AppCompatTextView lightSleepRatio,
        @NonNull TextView lightSleepRatioStatus, @NonNull AppCompatTextView lightSleepTitle,
        @NonNull View line, @NonNull SleepCircleView mSleepCircleView,
        @NonNull RelativeLayout mSleepCircleViewLayout, @NonNull RatingBar ratingBar,
        @NonNull AppCompatTextView scoreDescTv, @NonNull AppCompatTextView scoreTv,
        @NonNull ConstraintLayout sleepAwakeLayout, @NonNull ConstraintLayout sleepDeepLayout,
        @NonNull LinearLayoutCompat sleepDetailContainer,
        @NonNull AppCompatTextView sleepInstructions, @NonNull LinearLayoutCompat sleepLayout,
        @NonNull ConstraintLayout sleepLightLayout, @NonNull AppCompatTextView sleepLongDesc,
        @NonNull ConstraintLayout sleepScoreLayout, @NonNull AppCompatImageView sleepWarnIcon,
        @NonNull AppCompatImageView totalRight, @NonNull ConstraintLayout totalSleepLayout,
        @NonNull AppCompatTextView totalSleepRatio, @NonNull TextView totalSleepRatioStatus,
        @NonNull AppCompatTextView yearSleepHour, @NonNull AppCompatTextView yearSleepHourUnit,
        @NonNull ConstraintLayout yearSleepLayout, @NonNull AppCompatTextView yearSleepMinute,
        @NonNull AppCompatTextView yearSleepMinuteUnit) {
      this.rootView = rootView;
      this.averageDailySleep = averageDailySleep;
      this.awakePoint = awakePoint;
      this.awakeRight = awakeRight;
      this.awakeSleep = awakeSleep;
      this.awakeSleepLayout = awakeSleepLayout;
      this.awakeSleepRatio = awakeSleepRatio;
      this.awakeSleepRatioStatus = awakeSleepRatioStatus;
      this.awakeSleepTitle = awakeSleepTitle;
      this.customerServiceDescription = customerServiceDescription;
      this.deepPoint = deepPoint;
      this.deepRight = deepRight;
      this.deepSleep = deepSleep;
      this.deepSleepLayout = deepSleepLayout;
      this.deepSleepRatio = deepSleepRatio;
      this.deepSleepRatioStatus = deepSleepRatioStatus;
      this.deepSleepTitle = deepSleepTitle;
      this.foldIv = foldIv;
      this.foldLayout = foldLayout;
      this.foldTv = foldTv;
      this.lightPoint = lightPoint;
      this.lightRight = lightRight;
      this.lightSleep = lightSleep;
      this.lightSleepLayout = lightSleepLayout;
      this.lightSleepRatio = lightSleepRatio;
      this.lightSleepRatioStatus = lightSleepRatioStatus;
      this.lightSleepTitle = lightSleepTitle;
      this.line = line;
      this.mSleepCircleView = mSleepCircleView;
      this.mSleepCircleViewLayout = mSleepCircleViewLayout;
      this.ratingBar = ratingBar;
      this.scoreDescTv = scoreDescTv;
      this.scoreTv = scoreTv;
      this.sleepAwakeLayout = sleepAwakeLayout;
      this.sleepDeepLayout = sleepDeepLayout;
      this.sleepDetailContainer = sleepDetailContainer;
      this.sleepInstructions = sleepInstructions;
      this.sleepLayout = sleepLayout;
      this.sleepLightLayout = sleepLightLayout;
      this.sleepLongDesc = sleepLongDesc;
      this.sleepScoreLayout = sleepScoreLayout;
      this.sleepWarnIcon = sleepWarnIcon;
      this.totalRight = totalRight;
      this.totalSleepLayout = totalSleepLayout;
      this.totalSleepRatio = totalSleepRatio;
      this.totalSleepRatioStatus = totalSleepRatioStatus;
      this.yearSleepHour = yearSleepHour;
      this.yearSleepHourUnit = yearSleepHourUnit;
      this.yearSleepLayout = yearSleepLayout;
      this.yearSleepMinute = yearSleepMinute;
      this.yearSleepMinuteUnit = yearSleepMinuteUnit;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayoutCompat so callers can use linear
     * layout methods without casting.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
      return rootView;
    }

    /**
     * Builds a detached tree: with no parent the inflater has no container from which to create
     * layout params for the root, so whoever later adds the root supplies them.
     */
    @NonNull
    public static LayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and attachToParent false, so the second overload never
      // reaches addView on this path.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here. A non-null parent only lets the inflater create
      // matching layout params for the root, and attaching happens separately below.
      View root = inflater.inflate(R.layout.layout_sleep_detail_list, parent, false);
      // attachToParent true requires a non-null parent, since addView is called on it directly;
      // with a null parent this line throws NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after the optional attach and searches only the inflated tree, so it finds the
      // same views either way.
      return bind(root);
    }

    /**
     * Accepts any already-inflated root, not only one from the inflate methods, as long as it is a
     * LinearLayoutCompat and contains every required child ID. No view is modified.
     */
    @NonNull
    public static LayoutSleepDetailListBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      // Labeled block used as a forward jump: each failed lookup breaks out with id still holding
      // the ID just tried, skipping the return, so the code after the block runs only on failure.
      // The lookups run in the order shown, so when several IDs are missing only the first one in
      // that order is reported.
      missingId: {
        id = R.id.average_daily_sleep;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when none of them has the ID.
        AppCompatTextView averageDailySleep = ViewBindings.findChildViewById(rootView, id);
        if (averageDailySleep == null) {
          break missingId;
        }

        id = R.id.awake_point;
        ShapeableImageView awakePoint = ViewBindings.findChildViewById(rootView, id);
        if (awakePoint == null) {
          break missingId;
        }

        id = R.id.awake_right;
        AppCompatImageView awakeRight = ViewBindings.findChildViewById(rootView, id);
        if (awakeRight == null) {
          break missingId;
        }

        id = R.id.awake_sleep;
        AppCompatTextView awakeSleep = ViewBindings.findChildViewById(rootView, id);
        if (awakeSleep == null) {
          break missingId;
        }

        id = R.id.awake_sleep_layout;
        ConstraintLayout awakeSleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (awakeSleepLayout == null) {
          break missingId;
        }

        id = R.id.awake_sleep_ratio;
        AppCompatTextView awakeSleepRatio = ViewBindings.findChildViewById(rootView, id);
        if (awakeSleepRatio == null) {
          break missingId;
        }

        id = R.id.awake_sleep_ratio_status;
        TextView awakeSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
        if (awakeSleepRatioStatus == null) {
          break missingId;
        }

        id = R.id.awake_sleep_title;
        AppCompatTextView awakeSleepTitle = ViewBindings.findChildViewById(rootView, id);
        if (awakeSleepTitle == null) {
          break missingId;
        }

        id = R.id.customer_service_description;
        CsTipView customerServiceDescription = ViewBindings.findChildViewById(rootView, id);
        if (customerServiceDescription == null) {
          break missingId;
        }

        id = R.id.deep_point;
        ShapeableImageView deepPoint = ViewBindings.findChildViewById(rootView, id);
        if (deepPoint == null) {
          break missingId;
        }

        id = R.id.deep_right;
        AppCompatImageView deepRight = ViewBindings.findChildViewById(rootView, id);
        if (deepRight == null) {
          break missingId;
        }

        id = R.id.deep_sleep;
        AppCompatTextView deepSleep = ViewBindings.findChildViewById(rootView, id);
        if (deepSleep == null) {
          break missingId;
        }

        id = R.id.deep_sleep_layout;
        ConstraintLayout deepSleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (deepSleepLayout == null) {
          break missingId;
        }

        id = R.id.deep_sleep_ratio;
        AppCompatTextView deepSleepRatio = ViewBindings.findChildViewById(rootView, id);
        if (deepSleepRatio == null) {
          break missingId;
        }

        id = R.id.deep_sleep_ratio_status;
        TextView deepSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
        if (deepSleepRatioStatus == null) {
          break missingId;
        }

        id = R.id.deep_sleep_title;
        AppCompatTextView deepSleepTitle = ViewBindings.findChildViewById(rootView, id);
        if (deepSleepTitle == null) {
          break missingId;
        }

        // Worked case: if the layout lacked fold_iv, the first sixteen lookups would succeed, this
        // one would return null, and the break would leave id equal to R.id.fold_iv for the error
        // message.
        id = R.id.fold_iv;
        AppCompatImageView foldIv = ViewBindings.findChildViewById(rootView, id);
        if (foldIv == null) {
          break missingId;
        }

        id = R.id.fold_layout;
        LinearLayoutCompat foldLayout = ViewBindings.findChildViewById(rootView, id);
        if (foldLayout == null) {
          break missingId;
        }

        id = R.id.fold_tv;
        AppCompatTextView foldTv = ViewBindings.findChildViewById(rootView, id);
        if (foldTv == null) {
          break missingId;
        }

        id = R.id.light_point;
        ShapeableImageView lightPoint = ViewBindings.findChildViewById(rootView, id);
        if (lightPoint == null) {
          break missingId;
        }

        id = R.id.light_right;
        AppCompatImageView lightRight = ViewBindings.findChildViewById(rootView, id);
        if (lightRight == null) {
          break missingId;
        }

        id = R.id.light_sleep;
        AppCompatTextView lightSleep = ViewBindings.findChildViewById(rootView, id);
        if (lightSleep == null) {
          break missingId;
        }

        id = R.id.light_sleep_layout;
        ConstraintLayout lightSleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (lightSleepLayout == null) {
          break missingId;
        }

        id = R.id.light_sleep_ratio;
        AppCompatTextView lightSleepRatio = ViewBindings.findChildViewById(rootView, id);
        if (lightSleepRatio == null) {
          break missingId;
        }

        id = R.id.light_sleep_ratio_status;
        TextView lightSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
        if (lightSleepRatioStatus == null) {
          break missingId;
        }

        id = R.id.light_sleep_title;
        AppCompatTextView lightSleepTitle = ViewBindings.findChildViewById(rootView, id);
        if (lightSleepTitle == null) {
          break missingId;
        }

        id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) {
          break missingId;
        }

        id = R.id.mSleepCircleView;
        SleepCircleView mSleepCircleView = ViewBindings.findChildViewById(rootView, id);
        if (mSleepCircleView == null) {
          break missingId;
        }

        id = R.id.mSleepCircleView_layout;
        RelativeLayout mSleepCircleViewLayout = ViewBindings.findChildViewById(rootView, id);
        if (mSleepCircleViewLayout == null) {
          break missingId;
        }

        id = R.id.ratingBar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) {
          break missingId;
        }

        id = R.id.score_desc_tv;
        AppCompatTextView scoreDescTv = ViewBindings.findChildViewById(rootView, id);
        if (scoreDescTv == null) {
          break missingId;
        }

        id = R.id.score_tv;
        AppCompatTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
        if (scoreTv == null) {
          break missingId;
        }

        id = R.id.sleep_awake_layout;
        ConstraintLayout sleepAwakeLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepAwakeLayout == null) {
          break missingId;
        }

        id = R.id.sleep_deep_layout;
        ConstraintLayout sleepDeepLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepDeepLayout == null) {
          break missingId;
        }

        // No lookup and no null check, because this field is the root itself. A root of another
        // type throws ClassCastException here, after the 34 lookups above have already succeeded.
        LinearLayoutCompat sleepDetailContainer = (LinearLayoutCompat) rootView;

        id = R.id.sleep_instructions;
        AppCompatTextView sleepInstructions = ViewBindings.findChildViewById(rootView, id);
        if (sleepInstructions == null) {
          break missingId;
        }

        id = R.id.sleep_layout;
        LinearLayoutCompat sleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepLayout == null) {
          break missingId;
        }

        id = R.id.sleep_light_layout;
        ConstraintLayout sleepLightLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepLightLayout == null) {
          break missingId;
        }

        id = R.id.sleep_long_desc;
        AppCompatTextView sleepLongDesc = ViewBindings.findChildViewById(rootView, id);
        if (sleepLongDesc == null) {
          break missingId;
        }

        id = R.id.sleep_score_layout;
        ConstraintLayout sleepScoreLayout = ViewBindings.findChildViewById(rootView, id);
        if (sleepScoreLayout == null) {
          break missingId;
        }

        id = R.id.sleep_warn_icon;
        AppCompatImageView sleepWarnIcon = ViewBindings.findChildViewById(rootView, id);
        if (sleepWarnIcon == null) {
          break missingId;
        }

        id = R.id.total_right;
        AppCompatImageView totalRight = ViewBindings.findChildViewById(rootView, id);
        if (totalRight == null) {
          break missingId;
        }

        id = R.id.total_sleep_layout;
        ConstraintLayout totalSleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (totalSleepLayout == null) {
          break missingId;
        }

        id = R.id.total_sleep_ratio;
        AppCompatTextView totalSleepRatio = ViewBindings.findChildViewById(rootView, id);
        if (totalSleepRatio == null) {
          break missingId;
        }

        id = R.id.total_sleep_ratio_status;
        TextView totalSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
        if (totalSleepRatioStatus == null) {
          break missingId;
        }

        id = R.id.year_sleep_hour;
        AppCompatTextView yearSleepHour = ViewBindings.findChildViewById(rootView, id);
        if (yearSleepHour == null) {
          break missingId;
        }

        id = R.id.year_sleep_hour_unit;
        AppCompatTextView yearSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
        if (yearSleepHourUnit == null) {
          break missingId;
        }

        id = R.id.year_sleep_layout;
        ConstraintLayout yearSleepLayout = ViewBindings.findChildViewById(rootView, id);
        if (yearSleepLayout == null) {
          break missingId;
        }

        id = R.id.year_sleep_minute;
        AppCompatTextView yearSleepMinute = ViewBindings.findChildViewById(rootView, id);
        if (yearSleepMinute == null) {
          break missingId;
        }

        id = R.id.year_sleep_minute_unit;
        AppCompatTextView yearSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
        if (yearSleepMinuteUnit == null) {
          break missingId;
        }

        // Reached only when all 49 lookups found a view. The root is cast again for the first
        // argument, so the same object fills both rootView and sleepDetailContainer.
        return new LayoutSleepDetailListBinding((LinearLayoutCompat) rootView, averageDailySleep,
            awakePoint, awakeRight, awakeSleep, awakeSleepLayout, awakeSleepRatio,
            awakeSleepRatioStatus, awakeSleepTitle, customerServiceDescription, deepPoint, deepRight,
            deepSleep, deepSleepLayout, deepSleepRatio, deepSleepRatioStatus, deepSleepTitle, foldIv,
            foldLayout, foldTv, lightPoint, lightRight, lightSleep, lightSleepLayout, lightSleepRatio,
            lightSleepRatioStatus, lightSleepTitle, line, mSleepCircleView, mSleepCircleViewLayout,
            ratingBar, scoreDescTv, scoreTv, sleepAwakeLayout, sleepDeepLayout, sleepDetailContainer,
            sleepInstructions, sleepLayout, sleepLightLayout, sleepLongDesc, sleepScoreLayout,
            sleepWarnIcon, totalRight, totalSleepLayout, totalSleepRatio, totalSleepRatioStatus,
            yearSleepHour, yearSleepHourUnit, yearSleepLayout, yearSleepMinute, yearSleepMinuteUnit);
      }
      // getResourceName converts the numeric ID left by the failed step into its
      // package:type/entry name, so a missing fold_tv yields a message ending in id/fold_tv. An ID
      // unknown to the resources would throw Resources.NotFoundException here instead.
      String missingId = rootView.getResources().getResourceName(id);
      // Failure is signalled as an unchecked NullPointerException, so it propagates out of bind
      // and both inflate methods unless a caller catches that type; no partial binding is ever
      // returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
