/*
 * Binds one pace row: an index text, a pace text and a plain View bar, under a LinearLayout root.
 * inflate creates the row and hands it to bind. bind requires all three ids under the root,
 * checked in order, and throws naming the first one absent.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.item_sport_pace.
 */
public final class ItemSportPaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPace;

  /**
   * Typed only as View, so whatever view class carries view_bar in the layout binds here.
   */
  @NonNull
  public final View viewBar;

  /**
   * Private, so only bind builds it, after all three lookups succeed.
   */
  private ItemSportPaceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull TextView tvPace, @NonNull View viewBar) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvPace = tvPace;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params to the row; attachToParent
    // true then adds the row by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_pace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportPaceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the code after the labeled block knows which
    // view was missing; tv_index is reported ahead of the others.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSportPaceBinding((LinearLayout) rootView, tvIndex, tvPace, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
