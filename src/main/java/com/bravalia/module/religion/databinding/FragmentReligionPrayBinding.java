/*
 * Binds the fragment_religion_pray layout, whose root is a SmartRefreshLayout holding a QiblaView,
 * three text views, a RecyclerView and an image view. bind looks up those six children by id and
 * reuses the root itself as refreshLayout before building the binding. A missing child ends bind
 * with an exception naming its id.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;
import com.bravalia.module.religion.view.QiblaView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentReligionPrayBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView noLocationIv;

  @NonNull
  public final QiblaView qiblaView;

  /**
   * Same object as rootView: bind assigns the cast root here, so refreshLayout and getRoot return
   * one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView religionPrayAngle;

  @NonNull
  public final AppCompatTextView religionPrayDistance;

  @NonNull
  public final RecyclerView religionPrayRv;

  @NonNull
  public final AppCompatTextView religionPrayTv;

  private FragmentReligionPrayBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView noLocationIv, @NonNull QiblaView qiblaView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView religionPrayAngle,
      @NonNull AppCompatTextView religionPrayDistance, @NonNull RecyclerView religionPrayRv,
      @NonNull AppCompatTextView religionPrayTv) {
    this.rootView = rootView;
    this.noLocationIv = noLocationIv;
    this.qiblaView = qiblaView;
    this.refreshLayout = refreshLayout;
    this.religionPrayAngle = religionPrayAngle;
    this.religionPrayDistance = religionPrayDistance;
    this.religionPrayRv = religionPrayRv;
    this.religionPrayTv = religionPrayTv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionPrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root comes back for bind. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_religion_pray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionPrayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.no_location_iv;
      AppCompatImageView noLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationIv == null) {
        break missingId;
      }

      id = R.id.qibla_view;
      // The lookup checks only that a view with this id exists and is a QiblaView; a different
      // class throws ClassCastException.
      QiblaView qiblaView = ViewBindings.findChildViewById(rootView, id);
      if (qiblaView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root, so this step cannot hit the
      // missing-id path. A root of another type throws ClassCastException, but only after the
      // first two views were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.religion_pray_angle;
      AppCompatTextView religionPrayAngle = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayAngle == null) {
        break missingId;
      }

      id = R.id.religion_pray_distance;
      AppCompatTextView religionPrayDistance = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayDistance == null) {
        break missingId;
      }

      id = R.id.religion_pray_rv;
      RecyclerView religionPrayRv = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayRv == null) {
        break missingId;
      }

      id = R.id.religion_pray_tv;
      AppCompatTextView religionPrayTv = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayTv == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as refreshLayout.
      return new FragmentReligionPrayBinding((SmartRefreshLayout) rootView, noLocationIv, qiblaView,
          refreshLayout, religionPrayAngle, religionPrayDistance, religionPrayRv, religionPrayTv);
    }
    // id names the first lookup that failed. For example, it is religion_pray_rv if the list is
    // absent while the earlier views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
