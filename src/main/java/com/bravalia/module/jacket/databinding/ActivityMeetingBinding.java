/*
 * Inflates or wraps the activity_meeting layout and holds typed references to eight of its
 * descendants, including three LinearLayoutCompat containers, a RecyclerView and a MyTitleBar.
 * inflate creates the tree and passes its root to bind. bind resolves the ids in a fixed order and
 * either builds the binding with all eight or throws, naming the first absent one.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set only by the private constructor, so one binding always refers to one
   * view tree.
   */
  @NonNull
  public final LinearLayoutCompat mMeetEmpty;

  @NonNull
  public final LinearLayoutCompat mMeetLayout;

  @NonNull
  public final AppCompatTextView mMeetMore;

  @NonNull
  public final AppCompatImageView mMeetMoreIc;

  @NonNull
  public final RecyclerView mMeetRv;

  @NonNull
  public final AppCompatTextView mMeetTitle;

  @NonNull
  public final LinearLayoutCompat mRecordLayout;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat mMeetEmpty, @NonNull LinearLayoutCompat mMeetLayout,
      @NonNull AppCompatTextView mMeetMore, @NonNull AppCompatImageView mMeetMoreIc,
      @NonNull RecyclerView mMeetRv, @NonNull AppCompatTextView mMeetTitle,
      @NonNull LinearLayoutCompat mRecordLayout, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.mMeetEmpty = mMeetEmpty;
    this.mMeetLayout = mMeetLayout;
    this.mMeetMore = mMeetMore;
    this.mMeetMoreIc = mMeetMoreIc;
    this.mMeetRv = mMeetRv;
    this.mMeetTitle = mMeetTitle;
    this.mRecordLayout = mRecordLayout;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are not derived from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, as bind expects.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. This happens before bind, so a
      // failing bind leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each assignment to id precedes its lookup, so the break leaves id pointing at the view that
    // was missing.
    missingId: {
      id = R.id.m_meet_empty;
      LinearLayoutCompat mMeetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mMeetEmpty == null) {
        break missingId;
      }

      id = R.id.m_meet_layout;
      LinearLayoutCompat mMeetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMeetLayout == null) {
        break missingId;
      }

      id = R.id.m_meet_more;
      AppCompatTextView mMeetMore = ViewBindings.findChildViewById(rootView, id);
      if (mMeetMore == null) {
        break missingId;
      }

      id = R.id.m_meet_more_ic;
      AppCompatImageView mMeetMoreIc = ViewBindings.findChildViewById(rootView, id);
      if (mMeetMoreIc == null) {
        break missingId;
      }

      // Example: if m_meet_rv is absent, the four lookups above succeed. This one then breaks with
      // id equal to R.id.m_meet_rv, and the last three are skipped.
      id = R.id.m_meet_rv;
      RecyclerView mMeetRv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetRv == null) {
        break missingId;
      }

      id = R.id.m_meet_title;
      AppCompatTextView mMeetTitle = ViewBindings.findChildViewById(rootView, id);
      if (mMeetTitle == null) {
        break missingId;
      }

      id = R.id.m_record_layout;
      LinearLayoutCompat mRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRecordLayout == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityMeetingBinding((ConstraintLayout) rootView, mMeetEmpty, mMeetLayout,
          mMeetMore, mMeetMoreIc, mMeetRv, mMeetTitle, mRecordLayout, myTitleBar);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
