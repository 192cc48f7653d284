/*
 * Resolves the five views of dialog_base_common under its LinearLayout root: title, content area,
 * bottom bar and the cancel and confirm buttons. Callers reach the binding through inflate, which
 * creates the view tree, or through bind on an existing one. Every field is final and set once in
 * the private constructor, so a binding never holds a null child. bind checks the ids in the order
 * title, content area, bottom layout, cancel, confirm, and the first one missing aborts the whole
 * binding.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for dialog_base_common: a title, the content area that BaseCommonDialog fills, and the bottom bar with its two buttons.
 */
public final class DialogBaseCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final FrameLayout commonContentArea;

  @NonNull
  public final LinearLayout commonBottomLayout;

  @NonNull
  public final TextView commonCancel;

  @NonNull
  public final TextView commonConfirm;

  private DialogBaseCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView commonTitle, @NonNull FrameLayout commonContentArea, @NonNull LinearLayout commonBottomLayout, @NonNull TextView commonCancel, @NonNull TextView commonConfirm) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.commonContentArea = commonContentArea;
    this.commonBottomLayout = commonBottomLayout;
    this.commonCancel = commonCancel;
    this.commonConfirm = commonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins the parent solely through the
    // addView call, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it holds the id of the view that was
    // not found. For example, if common_cancel is missing, common_confirm is never searched, and
    // the message names common_cancel.
    missingId: {
      id = R.id.common_title;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_content_area;
      FrameLayout commonContentArea = ViewBindings.findChildViewById(rootView, id);
      if (commonContentArea == null) {
        break missingId;
      }

      id = R.id.common_bottom_layout;
      LinearLayout commonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBottomLayout == null) {
        break missingId;
      }

      id = R.id.common_cancel;
      TextView commonCancel = ViewBindings.findChildViewById(rootView, id);
      if (commonCancel == null) {
        break missingId;
      }

      id = R.id.common_confirm;
      TextView commonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirm == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast assumes a LinearLayout and
      // throws ClassCastException otherwise.
      return new DialogBaseCommonBinding((LinearLayout) rootView, commonTitle, commonContentArea, commonBottomLayout, commonCancel, commonConfirm);
    }
    // getResourceName renders the id as package:id/name, so the NullPointerException message names
    // the absent view instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
