/*
 * Wraps the full dialog layout with typed references to a MaterialButton and the image views ivAdv
 * and ivCloseAdv. Either inflate overload builds the tree and calls bind. bind resolves btn,
 * iv_adv and iv_close_adv in that order and throws on the first one not found, so no field of a
 * returned instance is null.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravalia.commonui.R;

public final class DialogFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final ImageView ivCloseAdv;

  private DialogFullBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btn,
      @NonNull ImageView ivAdv, @NonNull ImageView ivCloseAdv) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivAdv = ivAdv;
    this.ivCloseAdv = ivCloseAdv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent to inflate would make it return the parent instead of the layout
    // root. Attachment is therefore done separately, and bind still gets the root.
    View root = inflater.inflate(R.layout.dialog_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      ImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.iv_close_adv;
      ImageView ivCloseAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAdv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, and the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogFullBinding((ConstraintLayout) rootView, btn, ivAdv, ivCloseAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
