/*
 * Binds one inflated layout to final, typed fields: a button-like TextView, an AppCompatImageView,
 * a WheelDatePicker from the aigestudio wheelpicker library, a title bar and two description
 * TextViews. Both inflate overloads build R.layout.activity_setbirthday and pass the result to
 * bind. bind checks the six children in order and throws on the first one it cannot find. Only a
 * full set of views reaches the private constructor.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivitySetbirthdayBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's root tag has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatImageView ivUserSex;

  /**
   * Typed as the library's WheelDatePicker, so the layout must declare that exact class (or a
   * subclass) under the mWheelDatePicker id.
   */
  @NonNull
  public final WheelDatePicker mWheelDatePicker;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final TextView typeText;

  /**
   * Used only by bind, which has already checked every argument for null.
   */
  private ActivitySetbirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull AppCompatImageView ivUserSex,
      @NonNull WheelDatePicker mWheelDatePicker, @NonNull MyTitleBar titleBar,
      @NonNull TextView typeDesc, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivUserSex = ivUserSex;
    this.mWheelDatePicker = mWheelDatePicker;
    this.titleBar = titleBar;
    this.typeDesc = typeDesc;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetbirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetbirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view is added by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setbirthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetbirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, so a layout missing both iv_user_sex and type_text reports
    // iv_user_sex.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      AppCompatImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.mWheelDatePicker;
      WheelDatePicker mWheelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (mWheelDatePicker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root of another class throws
      // ClassCastException here.
      return new ActivitySetbirthdayBinding((ConstraintLayout) rootView, btnNext, ivUserSex,
          mWheelDatePicker, titleBar, typeDesc, typeText);
    }
    // Converts the int id left by the failed check into a readable "package:id/entry" resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
