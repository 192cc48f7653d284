/*
 * Binds the view tree of R.layout.adapter_health_total_item, which has a title TextView, an
 * ImageView and a nested RecyclerView under a LinearLayout root. inflate creates the tree and
 * forwards its root to bind. bind resolves the three ids in order and builds the binding only when
 * all are present, otherwise throwing with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.adapter_health_total_item: the views its screen looks up, named as their ids.
 */
public final class AdapterHealthTotalItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView right;

  /**
   * The list nested inside this item. It is bound like the other views, so it is never null.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private AdapterHealthTotalItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView right,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.title = title;
    this.right = right;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHealthTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHealthTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this item's own root. The parent, if given, only
    // sets its layout params, which a RecyclerView item needs with attachToParent false.
    View root = inflater.inflate(R.layout.adapter_health_total_item, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, so the parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHealthTotalItemBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Checks title, then right, then recyclerview. The first one not found ends the search and is
    // the one named in the error.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Runs once all three lookups returned a view.
      return new AdapterHealthTotalItemBinding((LinearLayout) rootView, title, right, recyclerview);
    }
    // Runs only after a break and gives the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
