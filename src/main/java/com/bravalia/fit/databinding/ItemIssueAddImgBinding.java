/*
 * Wraps a layout whose root is itself an ImageView, so there are no children to look up and
 * getRoot is the image view. inflate builds R.layout.item_issue_add_img without attaching, then
 * adds it to parent only when attachToParent is true, which needs a non-null parent.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.fit.R;

/**
 * Holds the views of item_issue_add_img. bind() fills every field or throws, so none is ever null.
 */
public final class ItemIssueAddImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemIssueAddImgBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would make it return parent, not the image view that bind must
    // cast.
    View root = inflater.inflate(R.layout.item_issue_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueAddImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemIssueAddImgBinding((ImageView) rootView);
  }
}
