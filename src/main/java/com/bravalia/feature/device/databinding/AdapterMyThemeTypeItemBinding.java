/*
 * Wraps an inflated adapter_my_theme_type_item tree, exposing its single title text view and a
 * LinearLayout root; inflate creates the tree and bind finds title or throws with its resource
 * name.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.adapter_my_theme_type_item: the views its screen looks up, named as their ids.
 */
public final class AdapterMyThemeTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only caller and has already checked title for null.
   */
  private AdapterMyThemeTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no layout params from a list container; the three-argument
    // form is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params suited to parent without attaching it;
    // a list adapter would pass false here, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_theme_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The single lookup succeeded; the cast requires the row's root view to be a LinearLayout.
      return new AdapterMyThemeTypeItemBinding((LinearLayout) rootView, title);
    }
    // Names the missing id as package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
