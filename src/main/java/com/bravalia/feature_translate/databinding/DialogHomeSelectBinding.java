/*
 * Gives typed access to the four views of the language selection dialog layout. inflate expands
 * R.layout.dialog_home_select and hands the root to bind. bind finds each child by ID in turn and
 * throws with the first missing ID's resource name. Otherwise it builds an instance whose final
 * fields stay fixed.
 */
package com.bravalia.feature_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature_translate.R;

/** Binding for dialog_home_select. */
public final class DialogHomeSelectBinding implements ViewBinding {
  /**
   * Private; read through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final AppCompatTextView tvLeftLanguage;

  @NonNull
  public final AppCompatTextView tvRightLanguage;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private DialogHomeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvLanguage,
      @NonNull AppCompatTextView tvLeftLanguage,
      @NonNull AppCompatTextView tvRightLanguage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLanguage = rvLanguage;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, when present, only supplies layout params;
    // attaching then happens below.
    View root = inflater.inflate(R.layout.dialog_home_select, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the missing view's ID.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_left_language;
      AppCompatTextView tvLeftLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLanguage == null) {
        break missingId;
      }

      id = R.id.tv_right_language;
      AppCompatTextView tvRightLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLanguage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogHomeSelectBinding((ConstraintLayout) rootView, ivClose, rvLanguage, tvLeftLanguage, tvRightLanguage);
    }
    // Converts the failing int ID to a resource name such as one ending in id/rv_language for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
