/*
 * Binds the LinearLayout root of item_list_ad to an ImageView, a divider held as a plain View and
 * a content TextView. inflate builds the tree and hands it to bind, which requires all three
 * children and throws on the first absent one.
 */
package com.bravalia.commonui.databinding;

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

import com.bravalia.commonui.R;

/**
 * Binding for item_list_ad.
 */
public final class ItemListAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as View, so whatever view carries R.id.line is accepted without a type check.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  private ItemListAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull View line, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.line = line;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is a separate addView that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAdBinding bind(@NonNull View rootView) {
    int id;
    // Checks run imageView, line, tv_content. id is set before each lookup, so an early exit
    // reports the first missing one; if line is absent, tv_content is never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemListAdBinding((LinearLayout) rootView, imageView, line, tvContent);
    }
    // Builds the exception text from the resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
