/*
 * Gives a screen typed handles to the seventy-two views of R.layout.activity_healthreminder. These
 * are a title bar, a run of twenty-four TextViews tv1 to tv24, and eight groups, each headed by a
 * SwitchCompat and followed by LinearLayout and TextView fields for interval, start and end, or
 * repeat. inflate builds the tree and passes its root to bind. bind looks up every id in
 * declaration order and throws at the first absent one; only a complete set reaches the private
 * constructor. Fields are final and public, so callers read them directly after construction.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_healthreminder: the views its screen looks up, named as their ids.
 */
public final class ActivityHealthreminderBinding implements ViewBinding {
  /**
   * The layout root as bind received it. bind casts it to LinearLayout only after all seventy-two
   * lookups pass, so a root of another type surfaces as ClassCastException, not as a missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First lookup in bind; if the layout lacks m_top_bar, nothing else is checked.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * tv1 through tv24 form an unbroken numbered run, each looked up under the id of the same name.
   * This class sets no text or listener on any of them.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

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
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  /**
   * tv24 closes the numbered run. The switch groups begin after it, in the same order in the
   * fields, the constructor and bind.
   */
  @NonNull
  public final TextView tv24;

  /**
   * Head of the sit group. Unlike the seven groups after it, this group has no LinearLayout named
   * after the group itself; its fields are the switch plus interval, start and end
   * LinearLayout/TextView pairs.
   */
  @NonNull
  public final SwitchCompat mSwitchSit;

  /**
   * llIntervalSit comes from id ll_intervalSit, whose tail is camel case, while tvIntervalSit
   * comes from tv_interval_sit. The field names match in style, so search the layout by the id
   * used in bind, not by the field name.
   */
  @NonNull
  public final LinearLayout llIntervalSit;

  @NonNull
  public final TextView tvIntervalSit;

  /**
   * Start and end pairs appear only in the sit and drink groups. The other six groups carry either
   * an interval pair alone or an interval pair plus a repeat pair.
   */
  @NonNull
  public final LinearLayout llStartSit;

  @NonNull
  public final TextView tvStartSit;

  @NonNull
  public final LinearLayout llEndSit;

  @NonNull
  public final TextView tvEndSit;

  /**
   * Drink group: the switch, a container llDrink, then interval, start and end pairs, eight fields
   * in all.
   */
  @NonNull
  public final SwitchCompat mSwitchDrink;

  /**
   * llDrink, llHr, llLook, llWalk, llSport, llEat and llBook are the only LinearLayout fields with
   * no TextView partner.
   */
  @NonNull
  public final LinearLayout llDrink;

  @NonNull
  public final LinearLayout llIntervalDrink;

  @NonNull
  public final TextView tvIntervalDrink;

  @NonNull
  public final LinearLayout llStartDrink;

  @NonNull
  public final TextView tvStartDrink;

  @NonNull
  public final LinearLayout llEndDrink;

  @NonNull
  public final TextView tvEndDrink;

  /**
   * Hr group, four fields: the switch, the container llHr and one interval pair. The look group
   * that follows has the same shape.
   */
  @NonNull
  public final SwitchCompat mSwitchHr;

  @NonNull
  public final LinearLayout llHr;

  @NonNull
  public final LinearLayout llIntervalHr;

  @NonNull
  public final TextView tvIntervalHr;

  /**
   * The look group mirrors the hr group field for field, under ids m_switch_look, ll_look,
   * ll_intervalLook and tv_interval_look.
   */
  @NonNull
  public final SwitchCompat mSwitchLook;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llIntervalLook;

  @NonNull
  public final TextView tvIntervalLook;

  /**
   * Walk group: switch, container, interval pair and repeat pair, six fields. Sport, eat and book
   * repeat this exact shape.
   */
  @NonNull
  public final SwitchCompat mSwitchWalk;

  @NonNull
  public final LinearLayout llWalk;

  @NonNull
  public final LinearLayout llIntervalWalk;

  @NonNull
  public final TextView tvIntervalWalk;

  /**
   * The repeat pair names its two halves in opposite word order: llWalkRepeat comes from
   * ll_walkRepeat but tvRepeatWalk from tv_repeat_walk. The same holds for sport, eat and book, so
   * a search for one name will not find its partner.
   */
  @NonNull
  public final LinearLayout llWalkRepeat;

  @NonNull
  public final TextView tvRepeatWalk;

  /**
   * Sport group; its fields and lookups sit between the walk and eat groups in both the
   * constructor and bind.
   */
  @NonNull
  public final SwitchCompat mSwitchSport;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LinearLayout llIntervalSport;

  @NonNull
  public final TextView tvIntervalSport;

  @NonNull
  public final LinearLayout llSportRepeat;

  @NonNull
  public final TextView tvRepeatSport;

  /**
   * Eat group, the same six-field shape as walk.
   */
  @NonNull
  public final SwitchCompat mSwitchEat;

  @NonNull
  public final LinearLayout llEat;

  @NonNull
  public final LinearLayout llIntervalEat;

  @NonNull
  public final TextView tvIntervalEat;

  @NonNull
  public final LinearLayout llEatRepeat;

  @NonNull
  public final TextView tvRepeatEat;

  /**
   * Book group, the last of the eight; its fields are the final six constructor arguments.
   */
  @NonNull
  public final SwitchCompat mSwitchBook;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llIntervalBook;

  @NonNull
  public final TextView tvIntervalBook;

  @NonNull
  public final LinearLayout llBookRepeat;

  /**
   * Last field. Its lookup, tv_repeat_book, is also the last in bind, so it is checked only after
   * all seventy-one others have been found.
   */
  @NonNull
  public final TextView tvRepeatBook;

  /**
   * Seventy-three positional parameters: the root, then one per field in declaration order. Forty
   * are TextView and, besides the root, twenty-three are LinearLayout. Swapping two of the same
   * type in bind's call therefore compiles and silently crosses the fields.
   */
  private ActivityHealthreminderBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull TextView tv5,
      @NonNull TextView tv6,
      @NonNull TextView tv7,
      @NonNull TextView tv8,
      @NonNull TextView tv9,
      @NonNull TextView tv10,
      @NonNull TextView tv11,
      @NonNull TextView tv12,
      @NonNull TextView tv13,
      @NonNull TextView tv14,
      @NonNull TextView tv15,
      @NonNull TextView tv16,
      @NonNull TextView tv17,
      @NonNull TextView tv18,
      @NonNull TextView tv19,
      @NonNull TextView tv20,
      @NonNull TextView tv21,
      @NonNull TextView tv22,
      @NonNull TextView tv23,
      @NonNull TextView tv24,
      @NonNull SwitchCompat mSwitchSit,
      @NonNull LinearLayout llIntervalSit,
      @NonNull TextView tvIntervalSit,
      @NonNull LinearLayout llStartSit,
      @NonNull TextView tvStartSit,
      @NonNull LinearLayout llEndSit,
      @NonNull TextView tvEndSit,
      @NonNull SwitchCompat mSwitchDrink,
      @NonNull LinearLayout llDrink,
      @NonNull LinearLayout llIntervalDrink,
      @NonNull TextView tvIntervalDrink,
      @NonNull LinearLayout llStartDrink,
      @NonNull TextView tvStartDrink,
      @NonNull LinearLayout llEndDrink,
      @NonNull TextView tvEndDrink,
      @NonNull SwitchCompat mSwitchHr,
      @NonNull LinearLayout llHr,
      @NonNull LinearLayout llIntervalHr,
      @NonNull TextView tvIntervalHr,
      @NonNull SwitchCompat mSwitchLook,
      @NonNull LinearLayout llLook,
      @NonNull LinearLayout llIntervalLook,
      @NonNull TextView tvIntervalLook,
      @NonNull SwitchCompat mSwitchWalk,
      @NonNull LinearLayout llWalk,
      @NonNull LinearLayout llIntervalWalk,
      @NonNull TextView tvIntervalWalk,
      @NonNull LinearLayout llWalkRepeat,
      @NonNull TextView tvRepeatWalk,
      @NonNull SwitchCompat mSwitchSport,
      @NonNull LinearLayout llSport,
      @NonNull LinearLayout llIntervalSport,
      @NonNull TextView tvIntervalSport,
      @NonNull LinearLayout llSportRepeat,
      @NonNull TextView tvRepeatSport,
      @NonNull SwitchCompat mSwitchEat,
      @NonNull LinearLayout llEat,
      @NonNull LinearLayout llIntervalEat,
      @NonNull TextView tvIntervalEat,
      @NonNull LinearLayout llEatRepeat,
      @NonNull TextView tvRepeatEat,
      @NonNull SwitchCompat mSwitchBook,
      @NonNull LinearLayout llBook,
      @NonNull LinearLayout llIntervalBook,
      @NonNull TextView tvIntervalBook,
      @NonNull LinearLayout llBookRepeat,
      @NonNull TextView tvRepeatBook) {
    // Assignments follow parameter order one to one. Leaving one out leaves a final field
    // unassigned, which the compiler rejects.
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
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
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.mSwitchSit = mSwitchSit;
    this.llIntervalSit = llIntervalSit;
    this.tvIntervalSit = tvIntervalSit;
    this.llStartSit = llStartSit;
    this.tvStartSit = tvStartSit;
    this.llEndSit = llEndSit;
    this.tvEndSit = tvEndSit;
    this.mSwitchDrink = mSwitchDrink;
    this.llDrink = llDrink;
    this.llIntervalDrink = llIntervalDrink;
    this.tvIntervalDrink = tvIntervalDrink;
    this.llStartDrink = llStartDrink;
    this.tvStartDrink = tvStartDrink;
    this.llEndDrink = llEndDrink;
    this.tvEndDrink = tvEndDrink;
    this.mSwitchHr = mSwitchHr;
    this.llHr = llHr;
    this.llIntervalHr = llIntervalHr;
    this.tvIntervalHr = tvIntervalHr;
    this.mSwitchLook = mSwitchLook;
    this.llLook = llLook;
    this.llIntervalLook = llIntervalLook;
    this.tvIntervalLook = tvIntervalLook;
    this.mSwitchWalk = mSwitchWalk;
    this.llWalk = llWalk;
    this.llIntervalWalk = llIntervalWalk;
    this.tvIntervalWalk = tvIntervalWalk;
    this.llWalkRepeat = llWalkRepeat;
    this.tvRepeatWalk = tvRepeatWalk;
    this.mSwitchSport = mSwitchSport;
    this.llSport = llSport;
    this.llIntervalSport = llIntervalSport;
    this.tvIntervalSport = tvIntervalSport;
    this.llSportRepeat = llSportRepeat;
    this.tvRepeatSport = tvRepeatSport;
    this.mSwitchEat = mSwitchEat;
    this.llEat = llEat;
    this.llIntervalEat = llIntervalEat;
    this.tvIntervalEat = tvIntervalEat;
    this.llEatRepeat = llEatRepeat;
    this.tvRepeatEat = tvRepeatEat;
    this.mSwitchBook = mSwitchBook;
    this.llBook = llBook;
    this.llIntervalBook = llIntervalBook;
    this.tvIntervalBook = tvIntervalBook;
    this.llBookRepeat = llBookRepeat;
    this.tvRepeatBook = tvRepeatBook;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout so callers can use it as one without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root's layout_ attributes go unused and the returned view is
   * detached.
   */
  @NonNull
  public static ActivityHealthreminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater's result the layout's own root, which bind needs. When
    // attachToParent is true, the root is added afterwards with addView, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_healthreminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup follows the same three steps: record the id, search below rootView, break on
   * null. Worked case: if ll_walk is absent, the first forty-nine lookups succeed (title bar, the
   * tv run, sit, drink, hr, look and the walk switch). The fiftieth returns null, id still holds
   * R.id.ll_walk, and the message ends with its resource name.
   */
  @NonNull
  public static ActivityHealthreminderBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Start of the tv1 to tv24 run. If, say, tv13 is absent, tv1 through tv12 are found and tv14
      // onward are never looked up.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      // From here the lookups walk the eight switch groups in field order. The id constants mix
      // styles, as ll_intervalSit against tv_interval_sit, and must match the layout exactly.
      id = R.id.m_switch_sit;
      SwitchCompat mSwitchSit = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSit == null) {
        break missingId;
      }

      id = R.id.ll_intervalSit;
      LinearLayout llIntervalSit = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalSit == null) {
        break missingId;
      }

      id = R.id.tv_interval_sit;
      TextView tvIntervalSit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSit == null) {
        break missingId;
      }

      id = R.id.ll_startSit;
      LinearLayout llStartSit = ViewBindings.findChildViewById(rootView, id);
      if (llStartSit == null) {
        break missingId;
      }

      id = R.id.tv_start_sit;
      TextView tvStartSit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSit == null) {
        break missingId;
      }

      id = R.id.ll_endSit;
      LinearLayout llEndSit = ViewBindings.findChildViewById(rootView, id);
      if (llEndSit == null) {
        break missingId;
      }

      id = R.id.tv_end_sit;
      TextView tvEndSit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSit == null) {
        break missingId;
      }

      id = R.id.m_switch_drink;
      SwitchCompat mSwitchDrink = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchDrink == null) {
        break missingId;
      }

      // ll_drink is the first group container; sit has none, so no lookup for one appears above.
      id = R.id.ll_drink;
      LinearLayout llDrink = ViewBindings.findChildViewById(rootView, id);
      if (llDrink == null) {
        break missingId;
      }

      id = R.id.ll_intervalDrink;
      LinearLayout llIntervalDrink = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalDrink == null) {
        break missingId;
      }

      id = R.id.tv_interval_drink;
      TextView tvIntervalDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalDrink == null) {
        break missingId;
      }

      id = R.id.ll_startDrink;
      LinearLayout llStartDrink = ViewBindings.findChildViewById(rootView, id);
      if (llStartDrink == null) {
        break missingId;
      }

      id = R.id.tv_start_drink;
      TextView tvStartDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDrink == null) {
        break missingId;
      }

      id = R.id.ll_endDrink;
      LinearLayout llEndDrink = ViewBindings.findChildViewById(rootView, id);
      if (llEndDrink == null) {
        break missingId;
      }

      id = R.id.tv_end_drink;
      TextView tvEndDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDrink == null) {
        break missingId;
      }

      // The hr and look groups need four lookups each, with no start, end or repeat ids.
      id = R.id.m_switch_hr;
      SwitchCompat mSwitchHr = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchHr == null) {
        break missingId;
      }

      id = R.id.ll_hr;
      LinearLayout llHr = ViewBindings.findChildViewById(rootView, id);
      if (llHr == null) {
        break missingId;
      }

      id = R.id.ll_intervalHr;
      LinearLayout llIntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHr == null) {
        break missingId;
      }

      id = R.id.tv_interval_hr;
      TextView tvIntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHr == null) {
        break missingId;
      }

      id = R.id.m_switch_look;
      SwitchCompat mSwitchLook = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchLook == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.ll_intervalLook;
      LinearLayout llIntervalLook = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalLook == null) {
        break missingId;
      }

      id = R.id.tv_interval_look;
      TextView tvIntervalLook = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalLook == null) {
        break missingId;
      }

      // From the walk group on, each group adds a repeat pair after its interval pair, so there
      // are six lookups per group.
      id = R.id.m_switch_walk;
      SwitchCompat mSwitchWalk = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchWalk == null) {
        break missingId;
      }

      id = R.id.ll_walk;
      LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
      if (llWalk == null) {
        break missingId;
      }

      id = R.id.ll_intervalWalk;
      LinearLayout llIntervalWalk = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalWalk == null) {
        break missingId;
      }

      id = R.id.tv_interval_walk;
      TextView tvIntervalWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalWalk == null) {
        break missingId;
      }

      // If a layout lacks ll_walkRepeat, the walk switch, container and interval pair are found
      // first, and the throw names ll_walkRepeat.
      id = R.id.ll_walkRepeat;
      LinearLayout llWalkRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llWalkRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_walk;
      TextView tvRepeatWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWalk == null) {
        break missingId;
      }

      // Sport lookups run switch, container, interval pair, repeat pair, in that order.
      id = R.id.m_switch_sport;
      SwitchCompat mSwitchSport = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSport == null) {
        break missingId;
      }

      id = R.id.ll_sport;
      LinearLayout llSport = ViewBindings.findChildViewById(rootView, id);
      if (llSport == null) {
        break missingId;
      }

      id = R.id.ll_intervalSport;
      LinearLayout llIntervalSport = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalSport == null) {
        break missingId;
      }

      id = R.id.tv_interval_sport;
      TextView tvIntervalSport = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSport == null) {
        break missingId;
      }

      id = R.id.ll_sportRepeat;
      LinearLayout llSportRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llSportRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_sport;
      TextView tvRepeatSport = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSport == null) {
        break missingId;
      }

      // Eat lookups follow the sport shape exactly. A layout that drops any of these six ids fails
      // here, before the book group is reached.
      id = R.id.m_switch_eat;
      SwitchCompat mSwitchEat = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchEat == null) {
        break missingId;
      }

      id = R.id.ll_eat;
      LinearLayout llEat = ViewBindings.findChildViewById(rootView, id);
      if (llEat == null) {
        break missingId;
      }

      id = R.id.ll_intervalEat;
      LinearLayout llIntervalEat = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalEat == null) {
        break missingId;
      }

      id = R.id.tv_interval_eat;
      TextView tvIntervalEat = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalEat == null) {
        break missingId;
      }

      id = R.id.ll_eatRepeat;
      LinearLayout llEatRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llEatRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_eat;
      TextView tvRepeatEat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEat == null) {
        break missingId;
      }

      // Book group, the last six lookups.
      id = R.id.m_switch_book;
      SwitchCompat mSwitchBook = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchBook == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_intervalBook;
      LinearLayout llIntervalBook = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalBook == null) {
        break missingId;
      }

      id = R.id.tv_interval_book;
      TextView tvIntervalBook = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalBook == null) {
        break missingId;
      }

      id = R.id.ll_bookRepeat;
      LinearLayout llBookRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llBookRepeat == null) {
        break missingId;
      }

      // The seventy-second and final lookup; passing it means every field argument below is
      // non-null.
      id = R.id.tv_repeat_book;
      TextView tvRepeatBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatBook == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup. The argument order must
      // match the constructor exactly.
      return new ActivityHealthreminderBinding((LinearLayout) rootView, mTopBar, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, mSwitchSit, llIntervalSit, tvIntervalSit, llStartSit, tvStartSit, llEndSit, tvEndSit, mSwitchDrink, llDrink, llIntervalDrink, tvIntervalDrink, llStartDrink, tvStartDrink, llEndDrink, tvEndDrink, mSwitchHr, llHr, llIntervalHr, tvIntervalHr, mSwitchLook, llLook, llIntervalLook, tvIntervalLook, mSwitchWalk, llWalk, llIntervalWalk, tvIntervalWalk, llWalkRepeat, tvRepeatWalk, mSwitchSport, llSport, llIntervalSport, tvIntervalSport, llSportRepeat, tvRepeatSport, mSwitchEat, llEat, llIntervalEat, tvIntervalEat, llEatRepeat, tvRepeatEat, mSwitchBook, llBook, llIntervalBook, tvIntervalBook, llBookRepeat, tvRepeatBook);
    }
    // Reached only through a break, with id naming the first absent view. getResourceName turns it
    // into its package:type/entry form, or throws Resources.NotFoundException if the id is
    // unnamed.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException from bind and from both inflate overloads, since they
    // return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
