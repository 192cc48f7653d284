/*
 * Binds the two-part form of R.layout.activity_weight_target, which has a value text, a unit text
 * and a ScaleView marked First, the same three marked End, plus a title bar and a save text. A
 * screen calls inflate or bind once and then works with the fields. bind looks up the eight ids in
 * a fixed order, First group before End group. Because every id is distinct, each field gets its
 * own view even though the two groups share types.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.health.view.ScaleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_weight_target: the views its screen looks up, named as their ids.
 */
public final class ActivityWeightTargetBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot. bind casts the given root to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvValueFirst;

  @NonNull
  public final TextView tvUnitFirst;

  @NonNull
  public final ScaleView scaleViewFirst;

  @NonNull
  public final TextView tvValueEnd;

  @NonNull
  public final TextView tvUnitEnd;

  @NonNull
  public final ScaleView scaleViewEnd;

  @NonNull
  public final TextView tvSave;

  private ActivityWeightTargetBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull TextView tvValueFirst,
      @NonNull TextView tvUnitFirst,
      @NonNull ScaleView scaleViewFirst,
      @NonNull TextView tvValueEnd,
      @NonNull TextView tvUnitEnd,
      @NonNull ScaleView scaleViewEnd,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvValueFirst = tvValueFirst;
    this.tvUnitFirst = tvUnitFirst;
    this.scaleViewFirst = scaleViewFirst;
    this.tvValueEnd = tvValueEnd;
    this.tvUnitEnd = tvUnitEnd;
    this.scaleViewEnd = scaleViewEnd;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when asked. This keeps the return value the layout's root,
    // since an attaching inflate would return the parent, and leaves the attach to the addView
    // call.
    View root = inflater.inflate(R.layout.activity_weight_target, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightTargetBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id naming the
    // lookup that failed. For example, with both ScaleViews absent, scaleViewFirst is checked
    // first and is the one reported.
    missingId: {
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_value_first;
      TextView tvValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFirst == null) {
        break missingId;
      }

      id = R.id.tv_unit_first;
      TextView tvUnitFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitFirst == null) {
        break missingId;
      }

      id = R.id.scaleViewFirst;
      // The result is taken as ScaleView because of the variable's type. A view with this id of
      // another class would fail with a ClassCastException here rather than with the missing-view
      // message.
      ScaleView scaleViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewFirst == null) {
        break missingId;
      }

      id = R.id.tv_value_end;
      TextView tvValueEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvValueEnd == null) {
        break missingId;
      }

      id = R.id.tv_unit_end;
      TextView tvUnitEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitEnd == null) {
        break missingId;
      }

      id = R.id.scaleViewEnd;
      // Looked up separately from scaleViewFirst under its own id, so the two fields never refer
      // to the same view.
      ScaleView scaleViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewEnd == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eight views were found. Both ScaleViews and all six other views are
      // passed in one call.
      return new ActivityWeightTargetBinding((LinearLayout) rootView, titleBar, tvValueFirst, tvUnitFirst, scaleViewFirst, tvValueEnd, tvUnitEnd, scaleViewEnd, tvSave);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
