/*
 * View binding for the activity_history layout that gives typed, final references to its required
 * children. Both inflate overloads build the view tree, optionally attach it to a parent, and hand
 * the root to bind. bind looks up seven children by id in a fixed order and throws on the first
 * one that is absent. The root is a ConstraintLayout, exposed both through getRoot and as
 * religionParentLayout.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

/**
 * Instances are created only through bind, so every field is non-null once construction returns.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout historyContentLayout;

  @NonNull
  public final RecyclerView historyDataRv;

  @NonNull
  public final TabLayout historyDataTitle;

  @NonNull
  public final AppCompatImageView historyNoContentIv;

  @NonNull
  public final ConstraintLayout historyNoContentLayout;

  @NonNull
  public final AppCompatTextView historyNoContentTv;

  @NonNull
  public final MyTitleBar historyTitle;

  /**
   * Refers to the same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout religionParentLayout;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyContentLayout, @NonNull RecyclerView historyDataRv,
      @NonNull TabLayout historyDataTitle, @NonNull AppCompatImageView historyNoContentIv,
      @NonNull ConstraintLayout historyNoContentLayout,
      @NonNull AppCompatTextView historyNoContentTv, @NonNull MyTitleBar historyTitle,
      @NonNull ConstraintLayout religionParentLayout) {
    this.rootView = rootView;
    this.historyContentLayout = historyContentLayout;
    this.historyDataRv = historyDataRv;
    this.historyDataTitle = historyDataTitle;
    this.historyNoContentIv = historyNoContentIv;
    this.historyNoContentLayout = historyNoContentLayout;
    this.historyNoContentTv = historyNoContentTv;
    this.historyTitle = historyTitle;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the call returns the new root
    // rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing. The lookup order only decides which id gets reported when several views are absent.
    missingId: {
      id = R.id.history_content_layout;
      ConstraintLayout historyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyContentLayout == null) {
        break missingId;
      }

      id = R.id.history_data_rv;
      RecyclerView historyDataRv = ViewBindings.findChildViewById(rootView, id);
      if (historyDataRv == null) {
        break missingId;
      }

      id = R.id.history_data_title;
      TabLayout historyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyDataTitle == null) {
        break missingId;
      }

      id = R.id.history_no_content_iv;
      AppCompatImageView historyNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentIv == null) {
        break missingId;
      }

      id = R.id.history_no_content_layout;
      ConstraintLayout historyNoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentLayout == null) {
        break missingId;
      }

      id = R.id.history_no_content_tv;
      AppCompatTextView historyNoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentTv == null) {
        break missingId;
      }

      id = R.id.history_title;
      MyTitleBar historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // If the inflated root isn't a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

      return new ActivityHistoryBinding((ConstraintLayout) rootView, historyContentLayout,
          historyDataRv, historyDataTitle, historyNoContentIv, historyNoContentLayout,
          historyNoContentTv, historyTitle, religionParentLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Instead of returning null, a failed bind throws, so callers either get a fully populated
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
