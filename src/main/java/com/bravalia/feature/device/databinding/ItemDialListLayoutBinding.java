/*
 * Inflates or wraps the item_dial_list_layout layout and keeps its TextView, a LinearLayout with
 * id cl_more and a RecyclerView as fields. The inflate overloads inflate the layout and call bind
 * on the root. bind looks up tv_dial_type_name, cl_more and rv_dial in that order. It returns a
 * binding only when all three are found, and otherwise throws an error naming the first missing
 * id. The root is cast to LinearLayout.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.item_dial_list_layout: the views its screen looks up, named as their ids.
 */
public final class ItemDialListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialTypeName;

  /**
   * Typed LinearLayout, so the view with id cl_more must be a LinearLayout; the assignment in bind
   * casts to this type.
   */
  @NonNull
  public final LinearLayout clMore;

  @NonNull
  public final RecyclerView rvDial;

  private ItemDialListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialTypeName,
      @NonNull LinearLayout clMore,
      @NonNull RecyclerView rvDial) {
    this.rootView = rootView;
    this.tvDialTypeName = tvDialTypeName;
    this.clMore = clMore;
    this.rvDial = rvDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false, and the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_dial_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialListLayoutBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.tv_dial_type_name;
      TextView tvDialTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTypeName == null) {
        break missingId;
      }

      id = R.id.cl_more;
      // findChildViewById is generic, so this assignment casts the found view to LinearLayout; a
      // view of another type with this id fails here rather than returning null.
      LinearLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        // A null RecyclerView means both earlier views were found; id holds R.id.rv_dial, so the
        // message names it.
        break missingId;
      }

      return new ItemDialListLayoutBinding((LinearLayout) rootView, tvDialTypeName, clMore, rvDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
