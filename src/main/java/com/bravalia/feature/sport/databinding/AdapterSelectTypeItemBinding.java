/*
 * Holds the views of one adapter_select_type_item layout: a plain View with id line, a type label
 * and a type image under a LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind, which finds the three children or throws.
 */
package com.bravalia.feature.sport.databinding;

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
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.adapter_select_type_item.
 */
public final class AdapterSelectTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final ImageView typeIv;

  private AdapterSelectTypeItemBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull TextView typeTv, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.line = line;
    this.typeTv = typeTv;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the row to parent immediately; with a null parent, that call throws
   * NullPointerException.
   */
  @NonNull
  public static AdapterSelectTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_select_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // line is checked first, so a layout missing both line and type_iv reports line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the item's top view is not a
      // LinearLayout.
      return new AdapterSelectTypeItemBinding((LinearLayout) rootView, line, typeTv, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
