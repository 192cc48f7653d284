/*
 * Gives typed access to the LinearLayout root of adapter_sel_ltt_type_item, its RecyclerView and
 * its title TextView. Callers either inflate, optionally into a parent, or hand an existing view
 * to bind. Both routes end in bind, which resolves each required child by id and throws rather
 * than return a partly filled binding.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for adapter_sel_ltt_type_item.
 */
public final class AdapterSelLttTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvSelTitle;

  private AdapterSelLttTypeItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLanguage, @NonNull TextView tvSelTitle) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.tvSelTitle = tvSelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it still picks up the parent's layout params. The
    // explicit addView then attaches it, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.adapter_sel_ltt_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child not found.
    // For example, if rv_language is absent, tv_sel_title is never searched and the message names
    // rv_language.
    missingId: {
      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_sel_title;
      TextView tvSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTitle == null) {
        break missingId;
      }

      return new AdapterSelLttTypeItemBinding((LinearLayout) rootView, rvLanguage, tvSelTitle);
    }
    // The label and this local are both called missingId, which is legal because labels have their
    // own namespace. getResourceName turns the int id into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
