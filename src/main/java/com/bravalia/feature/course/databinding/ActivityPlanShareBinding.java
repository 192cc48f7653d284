/*
 * Inflates the plan share layout and finds nine child views by id: a share button, avatar, chart
 * and QR images, a scroll container, the title bar, a logo and two text views. Each inflate
 * overload builds the tree and passes its root to bind. bind checks the views one by one and
 * builds the object only when every lookup succeeds; otherwise it throws with the first missing
 * id. bind casts the root to ConstraintLayout, which getRoot then returns.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.course.R;

public final class ActivityPlanShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goShare;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * The field name is camel-case, but bind finds this view through R.id.share_logo.
   */
  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind, once all nine views exist, so every field holds a non-null view.
   */
  private ActivityPlanShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goShare, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivChart, @NonNull ImageView ivQr, @NonNull NestedScrollView mScrollView,
      @NonNull MyTitleBar mTopBar, @NonNull ImageView shareLogo, @NonNull TextView time,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.goShare = goShare;
    this.ivAvatar = ivAvatar;
    this.ivChart = ivChart;
    this.ivQr = ivQr;
    this.mScrollView = mScrollView;
    this.mTopBar = mTopBar;
    this.shareLogo = shareLogo;
    this.time = time;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached to a container nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because id is assigned just before each lookup, a break leaves it on the failing view. For
    // example, if time is missing, the seven views before it are found, id stays R.id.time, and
    // the message reports that name.
    missingId: {
      id = R.id.goShare;
      MaterialButton goShare = ViewBindings.findChildViewById(rootView, id);
      if (goShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The result is cast to ShapeableImageView here, so a plain ImageView under this id throws
      // ClassCastException rather than counting as missing.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The R.id name follows the layout's snake-case id, not the field name shareLogo.
      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. This cast requires a ConstraintLayout root.
      return new ActivityPlanShareBinding((ConstraintLayout) rootView, goShare, ivAvatar, ivChart,
          ivQr, mScrollView, mTopBar, shareLogo, time, tvUserName);
    }
    // Runs only after a break. It converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
