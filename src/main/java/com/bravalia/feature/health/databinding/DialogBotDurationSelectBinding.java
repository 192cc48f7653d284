/*
 * Turns the dialog_bot_duration_select layout into one object holding its root LinearLayout, a
 * WheelPicker and two TextViews. Both inflate overloads end in bind, which looks up each child by
 * id in declaration order and builds the object only when all three are found; otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.dialog_bot_duration_select: the views its screen looks up, named as their ids.
 */
public final class DialogBotDurationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  private DialogBotDurationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker wheelPicker,
      @NonNull TextView btnCancel,
      @NonNull TextView btnOK) {
    this.rootView = rootView;
    this.wheelPicker = wheelPicker;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which is what bind
    // needs; parent only supplies layout params. The addView below does the attaching, and it
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_bot_duration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotDurationSelectBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Example: if wheel_picker and btn_cancel are found but btnOK is not, id holds R.id.btnOK at
    // the break, the constructor is skipped, and the message ends with btnOK's resource name in
    // package:id/btnOK form.
    missingId: {
      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here, even after
      // every lookup has passed.
      return new DialogBotDurationSelectBinding((LinearLayout) rootView, wheelPicker, btnCancel, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
