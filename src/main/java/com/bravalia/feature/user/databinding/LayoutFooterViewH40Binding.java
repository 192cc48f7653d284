/*
 * Wraps the root of a footer layout in a binding that has no child references, so bind only needs
 * the root, which can be of any View type. Both inflate overloads inflate the layout and hand it
 * to bind.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalia.feature.user.R;

public final class LayoutFooterViewH40Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutFooterViewH40Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterViewH40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterViewH40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the footer's root; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_footer_view_h40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterViewH40Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null from Java reaches this check and fails here,
    // rather than producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFooterViewH40Binding(rootView);
  }
}
