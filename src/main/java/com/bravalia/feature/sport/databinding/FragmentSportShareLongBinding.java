/*
 * Wraps the fragment_sport_share_long layout so callers reach its 26 named views through typed
 * final fields instead of repeated lookups. Callers either use an inflate method, which inflates
 * the layout and then calls bind, or pass an already inflated view straight to bind. bind resolves
 * every view in a fixed order, stops at the first id it cannot find and throws with that id's
 * resource name, so a returned binding never has a null field. The root must be a ScrollView, and
 * getRoot returns it.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_share_long.
 */
public final class FragmentSportShareLongBinding implements ViewBinding {
  /**
   * The top-level view, kept private and handed out only through getRoot; bind casts the given
   * view to ScrollView, so the layout's root element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this is set once in the constructor from a view that bind has
   * already checked for null, so readers need no null check.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView tvPaceFastest;

  @NonNull
  public final TextView tvPaceSlowest;

  /**
   * One of two RecyclerView fields, along with rvPace; this class only holds them and sets no
   * adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final LinearLayout paceLayout;

  @NonNull
  public final TextView tvPaceFlag;

  @NonNull
  public final TextView tvPaceType;

  @NonNull
  public final TextView tvPaceTypeUnit;

  @NonNull
  public final TextView tvPaceAvgTitle;

  @NonNull
  public final TextView tvPaceAvg;

  @NonNull
  public final TextView tvPaceAvgUnit;

  /**
   * Typed LinearLayout, unlike the TextViews around it; if the view with id tv_pace_max_layout is
   * not a LinearLayout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvPaceMaxLayout;

  @NonNull
  public final TextView tvPaceMaxTitle;

  @NonNull
  public final TextView tvPaceMax;

  @NonNull
  public final TextView tvPaceMaxUnit;

  @NonNull
  public final RecyclerView rvPace;

  @NonNull
  public final LinearLayout llChartContainer;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null; the
   * constructor only stores each argument, with no checks.
   */
  private FragmentSportShareLongBinding(@NonNull ScrollView rootView, @NonNull LinearLayout shareLayout, @NonNull LinearLayout llUser, @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull TextView tvType, @NonNull TextView tvTime, @NonNull TextView tvKm, @NonNull TextView tvUnit, @NonNull FrameLayout flContainer, @NonNull ImageView ivMap, @NonNull TextView tvPaceFastest, @NonNull TextView tvPaceSlowest, @NonNull RecyclerView rvInfo, @NonNull LinearLayout paceLayout, @NonNull TextView tvPaceFlag, @NonNull TextView tvPaceType, @NonNull TextView tvPaceTypeUnit, @NonNull TextView tvPaceAvgTitle, @NonNull TextView tvPaceAvg, @NonNull TextView tvPaceAvgUnit, @NonNull LinearLayout tvPaceMaxLayout, @NonNull TextView tvPaceMaxTitle, @NonNull TextView tvPaceMax, @NonNull TextView tvPaceMaxUnit, @NonNull RecyclerView rvPace, @NonNull LinearLayout llChartContainer) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.llUser = llUser;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.tvType = tvType;
    this.tvTime = tvTime;
    this.tvKm = tvKm;
    this.tvUnit = tvUnit;
    this.flContainer = flContainer;
    this.ivMap = ivMap;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
    this.rvInfo = rvInfo;
    this.paceLayout = paceLayout;
    this.tvPaceFlag = tvPaceFlag;
    this.tvPaceType = tvPaceType;
    this.tvPaceTypeUnit = tvPaceTypeUnit;
    this.tvPaceAvgTitle = tvPaceAvgTitle;
    this.tvPaceAvg = tvPaceAvg;
    this.tvPaceAvgUnit = tvPaceAvgUnit;
    this.tvPaceMaxLayout = tvPaceMaxLayout;
    this.tvPaceMaxTitle = tvPaceMaxTitle;
    this.tvPaceMax = tvPaceMax;
    this.tvPaceMaxUnit = tvPaceMaxUnit;
    this.rvPace = rvPace;
    this.llChartContainer = llChartContainer;
  }

  /**
   * Returns the same ScrollView passed to bind on every call, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with no parent, the root's layout
   * attributes are not turned into layout params, so the caller must supply them when adding the
   * view.
   */
  @NonNull
  public static FragmentSportShareLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; parent must be non-null whenever attachToParent is
   * true, because it is dereferenced in that case.
   */
  @NonNull
  public static FragmentSportShareLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_sport_share_long, parent, false);
    // Attaching by hand keeps root pointing at the layout's own view, which bind needs; with
    // attachToParent true and a null parent, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves the views under rootView and builds the binding when the layout was inflated
   * elsewhere; throws NullPointerException naming the first missing id, and ClassCastException if
   * rootView is not a ScrollView.
   */
  @NonNull
  public static FragmentSportShareLongBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null; falling through to the
    // return means all 26 views were found.
    missingId: {
      id = R.id.share_layout;
      // Searches beneath rootView for the id; the result is cast to the declared type, so a view
      // of another type throws ClassCastException rather than yielding null.
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.tv_pace_fastest;
      TextView tvPaceFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFastest == null) {
        break missingId;
      }

      id = R.id.tv_pace_slowest;
      TextView tvPaceSlowest = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceSlowest == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.pace_layout;
      LinearLayout paceLayout = ViewBindings.findChildViewById(rootView, id);
      if (paceLayout == null) {
        break missingId;
      }

      id = R.id.tv_pace_flag;
      TextView tvPaceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFlag == null) {
        break missingId;
      }

      id = R.id.tv_pace_type;
      TextView tvPaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceType == null) {
        break missingId;
      }

      id = R.id.tv_pace_type_unit;
      TextView tvPaceTypeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceTypeUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_title;
      TextView tvPaceAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg;
      TextView tvPaceAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvg == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_unit;
      TextView tvPaceAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_layout;
      LinearLayout tvPaceMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxLayout == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_title;
      TextView tvPaceMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_max;
      TextView tvPaceMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMax == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_unit;
      TextView tvPaceMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxUnit == null) {
        break missingId;
      }

      id = R.id.rv_pace;
      RecyclerView rvPace = ViewBindings.findChildViewById(rootView, id);
      if (rvPace == null) {
        break missingId;
      }

      id = R.id.ll_chart_container;
      LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartContainer == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; the cast of rootView is the last check and fails if
      // the root is not a ScrollView.
      return new FragmentSportShareLongBinding((ScrollView) rootView, shareLayout, llUser, ivUserAvatar, tvUserName, tvType, tvTime, tvKm, tvUnit, flContainer, ivMap, tvPaceFastest, tvPaceSlowest, rvInfo, paceLayout, tvPaceFlag, tvPaceType, tvPaceTypeUnit, tvPaceAvgTitle, tvPaceAvg, tvPaceAvgUnit, tvPaceMaxLayout, tvPaceMaxTitle, tvPaceMax, tvPaceMaxUnit, rvPace, llChartContainer);
    }
    // Reached only through a break; for example, if tv_user_name is absent, id still equals
    // R.id.tv_user_name here, and getResourceName yields a name of the form
    // package:id/tv_user_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so no caller ever
    // sees a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
