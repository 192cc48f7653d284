/*
 * Wraps the timer picker dialog layout in typed view references. inflate loads the layout and
 * passes its root to bind, which looks up each required child by id and hands them all to the
 * private constructor. bind throws a NullPointerException naming the first id it cannot find
 * instead of building a partial binding, so every public field is non-null once an instance
 * exists. The root itself must be a LinearLayoutCompat, or the cast in bind throws
 * ClassCastException.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bravalia.feature.course.R;

public final class DialogFragmentTimerPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View guideLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelPicker wheelPicker2;

  @NonNull
  public final WheelPicker wheelPicker3;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private DialogFragmentTimerPickerViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View guideLine, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull WheelPicker wheelPicker2, @NonNull WheelPicker wheelPicker3) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wheelPicker2 = wheelPicker2;
    this.wheelPicker3 = wheelPicker3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root rather
    // than the parent, while the parent still supplies layout params. The root is added by hand
    // afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_fragment_timer_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls to the error path with id still
    // holding the failed lookup. For example, if tvOk is absent, id equals R.id.tvOk and the
    // exception names that resource.
    missingId: {
      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wheelPicker2;
      WheelPicker wheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      id = R.id.wheelPicker3;
      WheelPicker wheelPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker3 == null) {
        break missingId;
      }

      return new DialogFragmentTimerPickerViewBinding((LinearLayoutCompat) rootView, guideLine,
          tvCancel, tvOk, wheelPicker2, wheelPicker3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
