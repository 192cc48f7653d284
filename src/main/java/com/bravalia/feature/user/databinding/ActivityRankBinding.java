/*
 * Wraps one inflated screen layout in final, typed references to a title bar, a ConstraintLayout,
 * a RecyclerView, a SwipeRefreshLayout and two TextViews. Both inflate overloads build the tree
 * from R.layout.activity_rank and pass its root to bind. bind looks up the six children by id and
 * calls the private constructor only when every lookup succeeds. A binding object therefore exists
 * only with all fields filled, and callers can use them without null checks.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivityRankBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the given root to that class; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar barTitle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RecyclerView rvPhb;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvPhb;

  @NonNull
  public final TextView tvPhbDate;

  /**
   * Called only from bind, so each argument has already passed its null check.
   */
  private ActivityRankBinding(@NonNull LinearLayoutCompat rootView, @NonNull MyTitleBar barTitle,
      @NonNull ConstraintLayout clTop, @NonNull RecyclerView rvPhb,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvPhb,
      @NonNull TextView tvPhbDate) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.clTop = clTop;
    this.rvPhb = rvPhb;
    this.srlRefresh = srlRefresh;
    this.tvPhb = tvPhb;
    this.tvPhbDate = tvPhbDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while the add is left
    // to the next step; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order, so when both cl_top and tv_phb are absent the exception
    // names cl_top.
    missingId: {
      id = R.id.bar_title;
      MyTitleBar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.rv_phb;
      RecyclerView rvPhb = ViewBindings.findChildViewById(rootView, id);
      if (rvPhb == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_phb;
      TextView tvPhb = ViewBindings.findChildViewById(rootView, id);
      if (tvPhb == null) {
        break missingId;
      }

      id = R.id.tv_phb_date;
      TextView tvPhbDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhbDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ActivityRankBinding((LinearLayoutCompat) rootView, barTitle, clTop, rvPhb,
          srlRefresh, tvPhb, tvPhbDate);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
