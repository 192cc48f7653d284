/*
 * Binds the dialog_select_sport_type layout, holding a nested LinearLayout at container and a
 * RecyclerView at rv_dialog beneath a LinearLayout root. bind resolves container first, then
 * rv_dialog, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming whichever ID was missing first.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.dialog_select_sport_type.
 */
public final class DialogSelectSportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout inside the root, not the root itself. findChildViewById searches only
   * below rootView, so the root could not satisfy this lookup even if it carried the container ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvDialog;

  private DialogSelectSportTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull RecyclerView rvDialog) {
    this.rootView = rootView;
    this.container = container;
    this.rvDialog = rvDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as its concrete LinearLayout type, narrower than the View that ViewBinding
    // declares, so callers can use LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static DialogSelectSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSportTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_dialog;
      RecyclerView rvDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvDialog == null) {
        break missingId;
      }

      return new DialogSelectSportTypeBinding((LinearLayout) rootView, container, rvDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
