/*
 * Binds one row built from R.layout.dialog_adapter_step_source_item, with an ImageView icon and a
 * TextView name under a LinearLayout root. inflate creates the row and hands its root to bind.
 * bind looks up icon, then name, and builds the binding only when both are present. Otherwise it
 * throws, naming the first id that was not found.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.dialog_adapter_step_source_item: the views its screen looks up, named as their ids.
 */
public final class DialogAdapterStepSourceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the passed root, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private DialogAdapterStepSourceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdapterStepSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The caller places the returned row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdapterStepSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so it returns the row's root. A given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_adapter_step_source_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdapterStepSourceItemBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // icon is checked before name, so a row lacking both reports icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new DialogAdapterStepSourceItemBinding((LinearLayout) rootView, icon, name);
    }
    // Gives the resource name of whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
