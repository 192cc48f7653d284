/*
 * Wraps the item_koran_view layout, exposing three text views and the root. Both inflate overloads
 * end in bind, which casts the root, finds the three children in order and throws with the first
 * id it cannot find. itemKoranContent here is the root itself, even though ItemKoranContentBinding
 * has a field with the same name.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemKoranViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind from the same cast as the private root, so it never differs from getRoot.
   */
  @NonNull
  public final ConstraintLayout itemKoranContent;

  @NonNull
  public final AppCompatTextView itemKoranOrderNumber;

  @NonNull
  public final AppCompatTextView itemKoranTv;

  @NonNull
  public final AppCompatTextView itemKoranTv2;

  private ItemKoranViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemKoranContent,
      @NonNull AppCompatTextView itemKoranOrderNumber, @NonNull AppCompatTextView itemKoranTv,
      @NonNull AppCompatTextView itemKoranTv2) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemKoranOrderNumber = itemKoranOrderNumber;
    this.itemKoranTv = itemKoranTv;
    this.itemKoranTv2 = itemKoranTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKoranViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKoranViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; addView attaches the root when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_koran_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKoranViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // first.
      ConstraintLayout itemKoranContent = (ConstraintLayout) rootView;

      id = R.id.item_koran_order_number;
      AppCompatTextView itemKoranOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranOrderNumber == null) {
        break missingId;
      }

      id = R.id.item_koran_tv;
      AppCompatTextView itemKoranTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranTv == null) {
        break missingId;
      }

      // The second text view is required like the others; if it is absent, bind throws even though
      // the other two were found.
      id = R.id.item_koran_tv2;
      AppCompatTextView itemKoranTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranTv2 == null) {
        break missingId;
      }

      return new ItemKoranViewBinding((ConstraintLayout) rootView, itemKoranContent,
          itemKoranOrderNumber, itemKoranTv, itemKoranTv2);
    }
    // The message names the failing id, for example one ending in ":id/item_koran_tv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
