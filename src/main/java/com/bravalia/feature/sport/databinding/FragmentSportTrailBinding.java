/*
 * Binds the fragment_sport_trail layout, whose root is a LinearLayout, to 12 typed final fields.
 * It looks up neither share_layout, the user views nor iv_map. Its other ids match those of the
 * trail share binding, but fl_container comes first, and tv_trail is added at the end. inflate
 * inflates without attaching and calls bind, which either finds every view or throws naming the
 * first missing id.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.fragment_sport_trail.
 */
public final class FragmentSportTrailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, unlike the share bindings, where it follows tv_unit; every public
   * field here is non-null once bind returns.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvUnit;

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
   * The one id this binding has that the trail share binding lacks; it is looked up last.
   */
  @NonNull
  public final TextView tvTrail;

  /**
   * Called only from bind, after all checks have passed.
   */
  private FragmentSportTrailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull TextView tvTime, @NonNull TextView tvKm, @NonNull TextView tvUnit, @NonNull TextView tvSportTime, @NonNull TextView tvSportKcal, @NonNull TextView tvSportPaceTitle, @NonNull TextView tvSportPace, @NonNull TextView tvSportPaceUnit, @NonNull TextView tvPaceFastest, @NonNull TextView tvPaceSlowest, @NonNull TextView tvTrail) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvTime = tvTime;
    this.tvKm = tvKm;
    this.tvUnit = tvUnit;
    this.tvSportTime = tvSportTime;
    this.tvSportKcal = tvSportKcal;
    this.tvSportPaceTitle = tvSportPaceTitle;
    this.tvSportPace = tvSportPace;
    this.tvSportPaceUnit = tvSportPaceUnit;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
    this.tvTrail = tvTrail;
  }

  /**
   * Returns the LinearLayout given to bind, typed so that no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root's own layout attributes do not become layout params.
   */
  @NonNull
  public static FragmentSportTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSportTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own view; parent only informs its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sport_trail, parent, false);
    if (attachToParent) {
      // Added by hand before bind runs, so a bind failure leaves root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the first missing id's resource name, or ClassCastException
   * if rootView is not a LinearLayout.
   */
  @NonNull
  public static FragmentSportTrailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break.
    int id;
    // Each id is set before its lookup; for example, with every view present except tv_trail, all
    // eleven earlier lookups succeed and the break leaves id as R.id.tv_trail.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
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

      id = R.id.tv_trail;
      TextView tvTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrail == null) {
        break missingId;
      }

      // The cast fails if rootView is a different type of view.
      return new FragmentSportTrailBinding((LinearLayout) rootView, flContainer, tvTime, tvKm, tvUnit, tvSportTime, tvSportKcal, tvSportPaceTitle, tvSportPace, tvSportPaceUnit, tvPaceFastest, tvPaceSlowest, tvTrail);
    }
    // Turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
