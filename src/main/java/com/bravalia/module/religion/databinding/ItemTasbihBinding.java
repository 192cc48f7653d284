/*
 * Gives typed access to the item_tasbih layout, whose ConstraintLayout root holds two text views.
 * inflate creates the tree and passes it to bind. bind finds both children by id before it builds
 * the binding, and throws naming the first id it cannot find.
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

public final class ItemTasbihBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemTasibhDate;

  @NonNull
  public final AppCompatTextView itemTasibhNum;

  private ItemTasbihBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemTasibhDate, @NonNull AppCompatTextView itemTasibhNum) {
    this.rootView = rootView;
    this.itemTasibhDate = itemTasibhDate;
    this.itemTasibhNum = itemTasibhNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasbihBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasbihBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. Attaching is done
    // afterwards by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tasbih, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasbihBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // item_tasibh_date is checked first, so when both children are missing the error names this
      // id.
      id = R.id.item_tasibh_date;
      AppCompatTextView itemTasibhDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTasibhDate == null) {
        break missingId;
      }

      id = R.id.item_tasibh_num;
      AppCompatTextView itemTasibhNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTasibhNum == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type that does
      // contain both ids fails here with ClassCastException.
      return new ItemTasbihBinding((ConstraintLayout) rootView, itemTasibhDate, itemTasibhNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
