/*
 * Binds the dialog_motion_calibartion_layout layout: a desc text view, an EditText at content_edt
 * with a text view at content_unit, and text views at cancel and sure, all under a LinearLayout
 * root. Callers either inflate through one of the overloads or bind an existing root. bind checks
 * the five children in the order desc, content_edt, content_unit, cancel, sure. A missing child
 * aborts with a NullPointerException that names it.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.dialog_motion_calibartion_layout.
 */
public final class DialogMotionCalibartionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * findChildViewById is generic, so its result is cast to EditText on assignment in bind. If the
   * layout puts a view of another type at content_edt, that cast fails with a ClassCastException
   * instead of the missing-ID error.
   */
  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final TextView contentUnit;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  private DialogMotionCalibartionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView desc, @NonNull EditText contentEdt, @NonNull TextView contentUnit, @NonNull TextView cancel, @NonNull TextView sure) {
    this.rootView = rootView;
    this.desc = desc;
    this.contentEdt = contentEdt;
    this.contentUnit = contentUnit;
    this.cancel = cancel;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotionCalibartionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and attaching separately makes the returned binding's root
   * the inflated LinearLayout itself. Inflating with attachment would have made inflater.inflate
   * return the parent instead.
   */
  @NonNull
  public static DialogMotionCalibartionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_motion_calibartion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionCalibartionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.content_edt;
      EditText contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.content_unit;
      TextView contentUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentUnit == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new DialogMotionCalibartionLayoutBinding((LinearLayout) rootView, desc, contentEdt, contentUnit, cancel, sure);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // runs only on the failure path, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
