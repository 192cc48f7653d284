/*
 * Binds the activity_camera_history_details layout, whose views come in source and translation
 * pairs of a container, an image view and a text view each, plus a title bar. inflate creates the
 * tree unattached, optionally adds it to the parent, and passes it to bind. bind looks up the
 * seven required children one by one. If any is missing, it throws instead of returning a partly
 * filled binding.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityCameraHistoryDetailsBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clTrans;

  @NonNull
  public final ImageView ivSourceCopy;

  @NonNull
  public final ImageView ivTransCopy;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * All fields are final and set once here, so a binding never points at a different view later.
   */
  private ActivityCameraHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clTrans,
      @NonNull ImageView ivSourceCopy, @NonNull ImageView ivTransCopy, @NonNull TextView tvSource,
      @NonNull TextView tvTrans, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.clSource = clSource;
    this.clTrans = clTrans;
    this.ivSourceCopy = ivSourceCopy;
    this.ivTransCopy = ivTransCopy;
    this.tvSource = tvSource;
    this.tvTrans = tvTrans;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the inflater can apply the parent's layout
    // parameters to the root.
    View root = inflater.inflate(R.layout.activity_camera_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHistoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when several views are missing the exception names the
    // first one, checking cl_source before cl_trans and so on.
    missingId: {
      id = R.id.cl_source;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.cl_trans;
      ConstraintLayout clTrans = ViewBindings.findChildViewById(rootView, id);
      if (clTrans == null) {
        break missingId;
      }

      id = R.id.iv_source_copy;
      ImageView ivSourceCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceCopy == null) {
        break missingId;
      }

      id = R.id.iv_trans_copy;
      ImageView ivTransCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTransCopy == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityCameraHistoryDetailsBinding((LinearLayout) rootView, clSource, clTrans,
          ivSourceCopy, ivTransCopy, tvSource, tvTrans, viewTitleBar);
    }
    // getResourceName yields the full package:type/entry name for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
