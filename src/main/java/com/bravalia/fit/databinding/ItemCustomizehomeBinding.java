/*
 * Wraps layout item_customizehome: a LinearLayout root with a name TextView and an ImageView with
 * id ivDel. The inflate overloads inflate the layout and hand it to bind. bind finds tv_name and
 * then ivDel and builds the instance, or throws naming the first one missing.
 */
package com.bravalia.fit.databinding;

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

import com.bravalia.fit.R;

public final class ItemCustomizehomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivDel;

  private ItemCustomizehomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizehomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizehomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView, because that is the
    // only place the parent is dereferenced.
    View root = inflater.inflate(R.layout.item_customizehome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizehomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Looked up only after tv_name is found; if both views are absent, the error names tv_name.
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // Cast of the root; a tree whose root is not a LinearLayout fails here with
      // ClassCastException instead of taking the missing-id path.
      return new ItemCustomizehomeBinding((LinearLayout) rootView, tvName, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
