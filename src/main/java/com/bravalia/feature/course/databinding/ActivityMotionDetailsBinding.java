/*
 * Inflates the motion details layout and finds its thirteen child views by id, keeping each one in
 * a public final field. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks the children up in a fixed order and calls the private constructor only when every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. bind casts the root to
 * ConstraintLayout, so the layout's top element must be one.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.progress.CircleProgressBar;
import com.bravalia.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityMotionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDownLoad;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final ImageView ibEnd;

  @NonNull
  public final ImageView ibStart;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ConstraintLayout llMenu;

  @NonNull
  public final RelativeLayout rlDownLoadRoot;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this private constructor, and only after all thirteen lookups returned
   * non-null, so no field of a built instance is null.
   */
  private ActivityMotionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDownLoad, @NonNull CircleProgressBar circleProgress,
      @NonNull ImageView ibEnd, @NonNull ImageView ibStart, @NonNull ImageButton ivClose,
      @NonNull ConstraintLayout llMenu, @NonNull RelativeLayout rlDownLoadRoot,
      @NonNull TextView tvCurrent, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvTotal, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnDownLoad = btnDownLoad;
    this.circleProgress = circleProgress;
    this.ibEnd = ibEnd;
    this.ibStart = ibStart;
    this.ivClose = ivClose;
    this.llMenu = llMenu;
    this.rlDownLoadRoot = rlDownLoadRoot;
    this.tvCurrent = tvCurrent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTotal = tvTotal;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached. The caller must place getRoot itself.
   */
  @NonNull
  public static ActivityMotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches with addView afterwards, so during inflation the
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_motion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup so that a break leaves it holding the id that failed. For
    // example, if tvDesc is absent, the eight earlier lookups pass, id stays R.id.tvDesc, and the
    // message ends with that view's resource name.
    missingId: {
      id = R.id.btnDownLoad;
      // The generic result is cast to the variable's type, so a view that has this id but a
      // different class throws ClassCastException instead of giving null.
      TextView btnDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnDownLoad == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ibEnd;
      ImageView ibEnd = ViewBindings.findChildViewById(rootView, id);
      if (ibEnd == null) {
        break missingId;
      }

      id = R.id.ibStart;
      ImageView ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llMenu;
      ConstraintLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rlDownLoadRoot;
      RelativeLayout rlDownLoadRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlDownLoadRoot == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This line is reached only when all thirteen views were found. The cast fails if rootView
      // is not a ConstraintLayout.
      return new ActivityMotionDetailsBinding((ConstraintLayout) rootView, btnDownLoad,
          circleProgress, ibEnd, ibStart, ivClose, llMenu, rlDownLoadRoot, tvCurrent, tvDesc,
          tvName, tvProgress, tvTotal, videoView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
