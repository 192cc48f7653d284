/*
 * Holds the views of the QR page's layout: inflate builds the layout and passes its root to bind,
 * which finds the title bar, avatar, name and QR image by id in that order. The holder is built
 * only when all four are present; otherwise the id of the first one missing is reported through a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of activity_qr. bind() fills every field or throws, so none is ever null.
 */
public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivQr;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityQrBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar, @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivQr) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivQr = ivQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root; attachment, when asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the id left behind after a break names the view
      // that was missing.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view found under iv_avatar must be a ShapeableImageView; a view of another class would
      // fail the cast on assignment with ClassCastException rather than be reported as missing.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityQrBinding((LinearLayout) rootView, mTopBar, ivAvatar, tvName, ivQr);
    }
    // Runs only after a break and names the missing resource, for example package:id/iv_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
