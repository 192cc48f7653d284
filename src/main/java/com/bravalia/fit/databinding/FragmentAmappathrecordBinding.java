/*
 * Wraps the fragment_amappathrecord layout, whose root view is itself the map view, so the binding
 * exposes one MapView through both getRoot and mMapView. The inflate overloads build the view and
 * hand it to bind, which casts the root without any child lookup.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.bravalia.fit.R;

public final class FragmentAmappathrecordBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView mMapView;

  private FragmentAmappathrecordBinding(@NonNull MapView rootView, @NonNull MapView mMapView) {
    this.rootView = rootView;
    this.mMapView = mMapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmappathrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmappathrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_amappathrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmappathrecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done here: mMapView and rootView are the same object, and the cast throws
    // ClassCastException if the root is any other view type.
    MapView mMapView = (MapView) rootView;

    return new FragmentAmappathrecordBinding((MapView) rootView, mMapView);
  }
}
