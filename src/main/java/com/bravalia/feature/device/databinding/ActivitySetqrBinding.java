/*
 * Wraps an inflated activity_setqr tree in an object exposing its title bar, the rl_image and
 * iv_qr views, three text views and btn_next. Either inflate overload inflates the layout and
 * passes the root to bind, and bind can also be used on a root inflated elsewhere. bind fetches
 * seven views by id in a fixed order, stops at the first one that is absent and throws with its
 * resource name, and otherwise casts the root to LinearLayout and returns the binding.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_setqr: the views its screen looks up, named as their ids.
 */
public final class ActivitySetqrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * bind assigns the lookup result to TextView, so a btn_next view of an unrelated class fails
   * there with ClassCastException rather than at the first click handler.
   */
  @NonNull
  public final TextView btnNext;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivitySetqrBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv1,
      @NonNull RelativeLayout rlImage,
      @NonNull ImageView ivQr,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.rlImage = rlImage;
    this.ivQr = ivQr;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetqrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetqrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setqr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetqrBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root itself is never looked up by id; this cast demands that the layout's top view is
      // a LinearLayout.
      return new ActivitySetqrBinding((LinearLayout) rootView, mTopBar, tv1, rlImage, ivQr, tv3, tv4, btnNext);
    }
    // Resolving the id to its resource name can itself throw Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
