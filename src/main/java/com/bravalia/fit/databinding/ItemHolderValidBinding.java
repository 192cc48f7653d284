/*
 * Wraps the root of the item_holder_valid layout, which exposes no child views, so bind only
 * checks the root and casts it to LinearLayout. inflate builds the layout, attaches it to parent
 * when asked, and returns bind's result.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalia.fit.R;

public final class ItemHolderValidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHolderValidBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_valid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderValidBinding bind(@NonNull View rootView) {
    // Rejects a null root from callers that ignore the @NonNull annotation; the message names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemHolderValidBinding((LinearLayout) rootView);
  }
}
