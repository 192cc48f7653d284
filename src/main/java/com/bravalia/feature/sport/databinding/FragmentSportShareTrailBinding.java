/*
 * Wraps the fragment_sport_share_trail layout, giving typed final access to its 17 named views
 * under a ScrollView root. Its first ten views use the same ids and types as the long share
 * binding's first ten; it then adds five tv_sport_ text views before the two pace views. The
 * inflate methods inflate without attaching, attach by hand when asked and pass the root to bind,
 * which looks up each id in order and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_share_trail.
 */
public final class FragmentSportShareTrailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Set once from a view that bind has already confirmed is present, as are all public fields
   * here, so none is ever null.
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

  /**
   * tvSportTime through tvSportPaceUnit are the views this layout has beyond its first ten, and
   * bind resolves them in this same order.
   */
  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvSportKcal;

  @NonNull
  public final TextView tvSportPaceTitle;

  @NonNull
  public final TextView tvSportPace;

  @NonNull
  public final TextView tvSportPaceUnit;

  @NonNull
  public final TextView tvPaceFastest;

  @NonNull
  public final TextView tvPaceSlowest;

  /**
   * Reachable only from bind, which has checked each argument; the constructor only assigns.
   */
  private FragmentSportShareTrailBinding(@NonNull ScrollView rootView, @NonNull LinearLayout shareLayout, @NonNull LinearLayout llUser, @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull TextView tvType, @NonNull TextView tvTime, @NonNull TextView tvKm, @NonNull TextView tvUnit, @NonNull FrameLayout flContainer, @NonNull ImageView ivMap, @NonNull TextView tvSportTime, @NonNull TextView tvSportKcal, @NonNull TextView tvSportPaceTitle, @NonNull TextView tvSportPace, @NonNull TextView tvSportPaceUnit, @NonNull TextView tvPaceFastest, @NonNull TextView tvPaceSlowest) {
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
    this.tvSportTime = tvSportTime;
    this.tvSportKcal = tvSportKcal;
    this.tvSportPaceTitle = tvSportPaceTitle;
    this.tvSportPace = tvSportPace;
    this.tvSportPaceUnit = tvSportPaceUnit;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
  }

  /**
   * Always returns the ScrollView given to bind, typed narrowly so callers avoid a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout
   * params; the caller supplies them when adding the view.
   */
  @NonNull
  public static FragmentSportShareTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used to add the view.
   */
  @NonNull
  public static FragmentSportShareTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params from parent while keeping
    // root as the layout's own view, which bind expects.
    View root = inflater.inflate(R.layout.fragment_sport_share_trail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind failure leaves root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; throws NullPointerException for a missing id, and
   * ClassCastException if a found view or the root has an unexpected type.
   */
  @NonNull
  public static FragmentSportShareTrailBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it names the lookup that failed.
    int id;
    // Lookups run in declaration order and the first null breaks out; for example, if share_layout
    // is found but ll_user is not, the block is left with id set to R.id.ll_user and no later
    // lookups run.
    missingId: {
      id = R.id.share_layout;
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

      id = R.id.tv_sport_time;
      TextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal;
      TextView tvSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcal == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace_title;
      TextView tvSportPaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace;
      TextView tvSportPace = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPace == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace_unit;
      TextView tvSportPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPaceUnit == null) {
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

      // Only reached when all 17 lookups succeeded.
      return new FragmentSportShareTrailBinding((ScrollView) rootView, shareLayout, llUser, ivUserAvatar, tvUserName, tvType, tvTime, tvKm, tvUnit, flContainer, ivMap, tvSportTime, tvSportKcal, tvSportPaceTitle, tvSportPace, tvSportPaceUnit, tvPaceFastest, tvPaceSlowest);
    }
    // The resource name, rather than the raw integer, makes the message readable, of the form
    // package:id/ll_user in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
