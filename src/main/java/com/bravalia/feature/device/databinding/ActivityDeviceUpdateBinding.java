/*
 * Gives a screen typed handles to the twenty views of R.layout.activity_device_update, so it needs
 * no per-view lookups or casts. Either inflate overload builds the view tree and passes its root
 * to bind. bind can also be called on its own for a tree inflated elsewhere. bind fetches each
 * view by id in declaration order and stops at the first one that is absent; otherwise it hands
 * all of them to the private constructor, which stores them in final fields. getRoot returns the
 * LinearLayout at the top of that tree.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_device_update: the views its screen looks up, named as their ids.
 */
public final class ActivityDeviceUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view bind received, cast to
   * LinearLayout, so the layout's root element must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar mCircleScaleProgressBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as plain View, so whatever element carries this id in the layout is accepted without a
   * cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvFileMessage;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTip;

  /**
   * The field type is TextView, so the element with id btn_updata must be a TextView or a
   * subclass. Anything else makes the assignment in bind fail with ClassCastException even though
   * the lookup found it.
   */
  @NonNull
  public final TextView btnUpdata;

  /**
   * Private, so the only route in is bind, after its null checks. Arguments are positional and
   * twelve are TextView, so swapping two of them in bind's final call still compiles but points
   * each field at the other's view.
   */
  private ActivityDeviceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llCurrentVersion,
      @NonNull TextView tvCurrentVersion,
      @NonNull LinearLayout llValue,
      @NonNull TextView tvValue,
      @NonNull TextView tvStatus,
      @NonNull LinearLayout llProgress,
      @NonNull ProgressBar mCircleScaleProgressBar,
      @NonNull TextView tvProgress,
      @NonNull View line,
      @NonNull LinearLayout llMessage,
      @NonNull TextView tvNewMessage,
      @NonNull TextView tvFileMessage,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tvNote,
      @NonNull TextView tvTip,
      @NonNull TextView btnUpdata) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivDeviceImage = ivDeviceImage;
    this.llCurrentVersion = llCurrentVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.llValue = llValue;
    this.tvValue = tvValue;
    this.tvStatus = tvStatus;
    this.llProgress = llProgress;
    this.mCircleScaleProgressBar = mCircleScaleProgressBar;
    this.tvProgress = tvProgress;
    this.line = line;
    this.llMessage = llMessage;
    this.tvNewMessage = tvNewMessage;
    this.tvFileMessage = tvFileMessage;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvNote = tvNote;
    this.tvTip = tvTip;
    this.btnUpdata = btnUpdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root element become no LayoutParams,
   * and the returned view is attached to nothing.
   */
  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, the inflater would return parent
    // instead of the layout's root, and bind would search and cast the wrong view. When a parent
    // is given it still supplies LayoutParams. Passing attachToParent true with a null parent ends
    // in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if tv_status is absent, the six lookups before it succeed and id then holds
   * R.id.tv_status. The break skips construction, and the exception message ends with tv_status's
   * resource name.
   */
  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_current_version;
      LinearLayout llCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.m_circle_scale_progress_bar;
      ProgressBar mCircleScaleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircleScaleProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_file_message;
      TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessage == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_updata;
      TextView btnUpdata = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdata == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new ActivityDeviceUpdateBinding((LinearLayout) rootView, titleBar, ivDeviceImage, llCurrentVersion, tvCurrentVersion, llValue, tvValue, tvStatus, llProgress, mCircleScaleProgressBar, tvProgress, line, llMessage, tvNewMessage, tvFileMessage, tv1, tv2, tv3, tvNote, tvTip, btnUpdata);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id has no name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
