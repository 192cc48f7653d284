/*
 * Gives typed access to the twelve child views of one inflated layout: two ShapeableImageViews,
 * three ImageViews, a NestedScrollView, a title bar and five TextViews. Each inflate overload
 * builds the tree from R.layout.activity_rankingshare and hands its root to bind. bind resolves
 * the children one by one and builds the object only if none is missing; otherwise it throws,
 * naming the first absent id. The fields are final and set once, so one binding belongs to one
 * view tree for its whole life.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivityRankingshareBinding implements ViewBinding {
  /**
   * Holds the tree's top view; bind casts it to LinearLayout, so the layout's root tag must be
   * that class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeableImageView, not a plain ImageView, so callers can reach its shape and stroke
   * settings directly.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivQr;

  /**
   * Keeps the m prefix of its layout id as the field name.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order must match the single call in bind; several parameters share a type, so
   * swapping two of them would still compile and quietly bind the wrong views.
   */
  private ActivityRankingshareBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivBg,
      @NonNull ImageView ivContent, @NonNull ImageView ivFirst, @NonNull ImageView ivQr,
      @NonNull NestedScrollView mNestedScrollView, @NonNull MyTitleBar topBar,
      @NonNull TextView tv1, @NonNull TextView tvAppName, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.ivFirst = ivFirst;
    this.ivQr = ivQr;
    this.mNestedScrollView = mNestedScrollView;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tvAppName = tvAppName;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand on the next lines rather than through the inflater; when
    // it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_rankingshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingshareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Id constants mix camel and snake case (R.id.ivAvatar, R.id.iv_bg, R.id.tv_no); each must
    // match the android:id in the layout exactly.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all twelve
      // lookups have passed.
      return new ActivityRankingshareBinding((LinearLayout) rootView, ivAvatar, ivBg, ivContent,
          ivFirst, ivQr, mNestedScrollView, topBar, tv1, tvAppName, tvName, tvNo, tvTime);
    }
    // If, say, the ivQr lookup failed, the message reads "Missing required view with ID:
    // package:id/ivQr", with the app's package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
