/*
 * Inflates or wraps the item_dialog_heart_remind_set layout and keeps an ImageView and a TextView
 * from it. Both inflate overloads end in bind. bind looks up the ids ivSelect and tvTextView,
 * which are camel-case ids, and builds the binding only when both are found. A missing view leads
 * to an error naming its id.
 */
package com.bravalia.feature.device.databinding;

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

import com.bravalia.feature.device.R;

/**
 * Binding for item_dialog_heart_remind_set.
 */
public final class ItemDialogHeartRemindSetBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTextView;

  private ItemDialogHeartRemindSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect, @NonNull TextView tvTextView) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTextView = tvTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHeartRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHeartRemindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done only by the addView that
    // follows.
    View root = inflater.inflate(R.layout.item_dialog_heart_remind_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHeartRemindSetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id that returned null. For
    // example, if ivSelect is present and tvTextView is absent, the message names tvTextView.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTextView;
      TextView tvTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; this point is reached only when both views
      // were found.
      return new ItemDialogHeartRemindSetBinding((LinearLayout) rootView, ivSelect, tvTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
