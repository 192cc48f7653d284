/*
 * Binds activity_edit_home_card, a LinearLayout root with a MyTitleBar, two RecyclerViews and two
 * TextViews. bind resolves mTopBar, recyclerView, recyclerview2, tvAddDesc and tvShowDesc in that
 * order and builds the binding only when all five are present. The first absent id ends the search
 * with a NullPointerException naming it. bind can also be called directly on a view tree inflated
 * elsewhere.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.fit.R;

public final class ActivityEditHomeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a second RecyclerView, separate from recyclerView, and each is looked up by its own id
   * constant.
   */
  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final TextView tvAddDesc;

  @NonNull
  public final TextView tvShowDesc;

  private ActivityEditHomeCardBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerview2,
      @NonNull TextView tvAddDesc, @NonNull TextView tvShowDesc) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.recyclerView = recyclerView;
    this.recyclerview2 = recyclerview2;
    this.tvAddDesc = tvAddDesc;
    this.tvShowDesc = tvShowDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forces attachToRoot to false and attaches below with addView, so the method returns the
    // inflated LinearLayout whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_edit_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHomeCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups, and whichever lookup breaks leaves its own
    // id there for the message.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.tvAddDesc;
      TextView tvAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDesc == null) {
        break missingId;
      }

      id = R.id.tvShowDesc;
      TextView tvShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of the wrong
      // type shows up as ClassCastException.
      return new ActivityEditHomeCardBinding((LinearLayout) rootView, mTopBar, recyclerView,
          recyclerview2, tvAddDesc, tvShowDesc);
    }
    // If recyclerview2 is the first absent id, mTopBar and recyclerView have already been found
    // and the message ends in ":id/recyclerview2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
