/*
 * Binds the adapter_live_chat_right_item layout: a ConstraintLayout root holding a View called
 * line plus tvSource and tvTrans text views. Callers get an instance only through inflate or bind,
 * since the constructor is private. The one-argument inflate forwards with no parent, the
 * three-argument one inflates, optionally attaches, then hands the root to bind, which fails with
 * a NullPointerException if line, tvSource or tvTrans is absent.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class AdapterLiveChatRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvTrans;

  private AdapterLiveChatRightItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvSource, @NonNull AppCompatTextView tvTrans) {
    this.rootView = rootView;
    this.line = line;
    this.tvSource = tvSource;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveChatRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveChatRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens below, and a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.adapter_live_chat_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveChatRightItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Lookups run in the order line, tvSource, tvTrans, so when several are absent the error
      // names the earliest of them, for example line.
      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new AdapterLiveChatRightItemBinding((ConstraintLayout) rootView, line, tvSource,
          tvTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
