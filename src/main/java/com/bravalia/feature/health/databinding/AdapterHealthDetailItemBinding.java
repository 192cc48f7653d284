/*
 * Binds one row built from R.layout.adapter_health_detail_item, with three TextViews, an ImageView
 * and a plain View under a LinearLayout root. inflate builds a row and passes its root to bind.
 * bind can also re-attach to a row view that already exists. bind checks the five ids in a fixed
 * order and throws, naming the first missing one, so a binding is only ever made with all five
 * views present.
 */
package com.bravalia.feature.health.databinding;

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

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.adapter_health_detail_item: the views its screen looks up, named as their ids.
 */
public final class AdapterHealthDetailItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind assigns the passed root here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView right;

  /**
   * Typed as plain View, so the view with id line can be of any View class.
   */
  @NonNull
  public final View line;

  private AdapterHealthDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView titleDesc,
      @NonNull TextView content,
      @NonNull ImageView right,
      @NonNull View line) {
    this.rootView = rootView;
    this.title = title;
    this.titleDesc = titleDesc;
    this.content = content;
    this.right = right;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHealthDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a row with no parent. For a RecyclerView item, the three-argument form with the parent
    // and attachToParent false lets the row take layout params from the list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHealthDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. A RecyclerView adds
    // item views itself and fails if they already have a parent.
    View root = inflater.inflate(R.layout.adapter_health_detail_item, parent, false);
    if (attachToParent) {
      // Only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHealthDetailItemBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Lookups run title, title_desc, content, right, line. The first null breaks out with id
    // naming it, so a row missing both content and right reports content.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new AdapterHealthDetailItemBinding((LinearLayout) rootView, title, titleDesc, content, right, line);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
