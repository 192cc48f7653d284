/*
 * Inflates or wraps the activity_meet_more layout and holds typed references to its RecyclerView
 * and MyTitleBar children. Both inflate overloads funnel into bind. bind looks each child up by id
 * in a fixed order and builds the binding only if both are present; otherwise it throws, naming
 * the first missing id. Callers reach the root through getRoot, which is typed as
 * LinearLayoutCompat.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityMeetMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView meetMoreRv;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityMeetMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView meetMoreRv, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.meetMoreRv = meetMoreRv;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. attachToRoot=false makes
    // inflate return the new layout root itself, which bind needs, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_meet_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetMoreBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.meet_more_rv;
      RecyclerView meetMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (meetMoreRv == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityMeetMoreBinding((LinearLayoutCompat) rootView, meetMoreRv, myTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
