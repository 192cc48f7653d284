/*
 * Inflates or wraps one layout and exposes a title bar, two TextViews and a RecyclerView from it,
 * each checked non-null, along with the root. Both inflate overloads end in bind. bind finds the
 * four children in a fixed order and builds the binding through the private constructor only if
 * every one is there; otherwise the first absent id is reported in the exception.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_qrlist: the views its screen looks up, named as their ids.
 */
public final class ActivityQrlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvTip;

  /**
   * Binding only stores the reference and sets nothing on it; the code using this binding must
   * attach any adapter.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tv1;

  /**
   * tvTip and tv1 are both TextView, so the argument order in bind is the only thing that keeps
   * each field on its own view.
   */
  private ActivityQrlistBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvTip,
      @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvTip = tvTip;
    this.mRecyclerView = mRecyclerView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned and bound. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrlistBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // For example, if m_recycler_view is missing, the third break fires with id still set to
    // R.id.m_recycler_view, and tv1 is never looked up.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new ActivityQrlistBinding((LinearLayout) rootView, mTopBar, tvTip, mRecyclerView, tv1);
    }
    // getResourceName turns the failing int id into its resource name, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
