/*
 * Binds the adapter_none_headset layout, whose root LinearLayout is itself the only exposed view,
 * so llDevice and getRoot return the same object. No child lookups are made, so bind cannot fail
 * on a missing id. It fails only on a null root or one that is not a LinearLayout.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalia.fit.R;

public final class AdapterNoneHeadsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDevice;

  private AdapterNoneHeadsetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDevice) {
    this.rootView = rootView;
    this.llDevice = llDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoneHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoneHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_none_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoneHeadsetBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null; without this check a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llDevice is the root itself, not a child found by id.
    LinearLayout llDevice = (LinearLayout) rootView;

    return new AdapterNoneHeadsetBinding((LinearLayout) rootView, llDevice);
  }
}
