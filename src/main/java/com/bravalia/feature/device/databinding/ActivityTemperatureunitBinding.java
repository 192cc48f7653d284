/*
 * Wraps an inflated activity_temperatureunit tree in an object holding its title bar, the
 * ll_temperature and ll_to_change containers and the tv_celsius and tv_fahrenheit text views. Both
 * inflate overloads end in bind, which also accepts a root inflated elsewhere. bind resolves the
 * five ids in a fixed order, throws at the first view it cannot find, and otherwise casts the root
 * to LinearLayout and builds the binding.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_temperatureunit: the views its screen looks up, named as their ids.
 */
public final class ActivityTemperatureunitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id top_bar, unlike the m_top_bar id used by the other activity bindings here,
   * so code sharing title-bar handling must use this field name.
   */
  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llToChange;

  @NonNull
  public final TextView tvCelsius;

  @NonNull
  public final TextView tvFahrenheit;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees none of
   * these arguments is null.
   */
  private ActivityTemperatureunitBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar topBar,
      @NonNull LinearLayout llTemperature,
      @NonNull LinearLayout llToChange,
      @NonNull TextView tvCelsius,
      @NonNull TextView tvFahrenheit) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.llTemperature = llTemperature;
    this.llToChange = llToChange;
    this.tvCelsius = tvCelsius;
    this.tvFahrenheit = tvFahrenheit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureunitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureunitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build layout params for parent;
    // addView then attaches only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_temperatureunit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureunitBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Lookup order matters only for the error: with both top_bar and tv_celsius missing, the
      // message names top_bar because the block breaks out before reaching tv_celsius.
      id = R.id.top_bar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ll_temperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.ll_to_change;
      LinearLayout llToChange = ViewBindings.findChildViewById(rootView, id);
      if (llToChange == null) {
        break missingId;
      }

      id = R.id.tv_celsius;
      TextView tvCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      TextView tvFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a LinearLayout root, matching the type getRoot
      // declares.
      return new ActivityTemperatureunitBinding((LinearLayout) rootView, topBar, llTemperature, llToChange, tvCelsius, tvFahrenheit);
    }
    // The message uses the resource name, of the form package:id/name, so a missing view is
    // identified by its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
