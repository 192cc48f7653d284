/*
 * Wraps an inflated adapter_schedule_list_item_dialog tree in an object holding its type_sign_iv
 * image, title and time_tv text views and the from_layout container. Both inflate overloads create
 * the tree and end in bind; bind also works on a root inflated elsewhere. bind resolves the four
 * ids in a fixed order, throws at the first one missing, and otherwise casts the root to
 * LinearLayout and builds the binding.
 */
package com.bravalia.feature.device.databinding;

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

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.adapter_schedule_list_item_dialog: the views its screen looks up, named as their ids.
 */
public final class AdapterScheduleListItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView typeSignIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView timeTv;

  /**
   * Declared LinearLayout, so bind's assignment fails with ClassCastException if from_layout is
   * another ViewGroup type in the layout.
   */
  @NonNull
  public final LinearLayout fromLayout;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private AdapterScheduleListItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView typeSignIv,
      @NonNull TextView title,
      @NonNull TextView timeTv,
      @NonNull LinearLayout fromLayout) {
    this.rootView = rootView;
    this.typeSignIv = typeSignIv;
    this.title = title;
    this.timeTv = timeTv;
    this.fromLayout = fromLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_schedule_list_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Lookups run in this order, so when both type_sign_iv and time_tv are absent the error
      // names type_sign_iv.
      id = R.id.type_sign_iv;
      ImageView typeSignIv = ViewBindings.findChildViewById(rootView, id);
      if (typeSignIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout for this cast.
      return new AdapterScheduleListItemDialogBinding((LinearLayout) rootView, typeSignIv, title, timeTv, fromLayout);
    }
    // Resolves the int id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
