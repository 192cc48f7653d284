package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.SwipeMenuLayout;
import com.bravalia.module.jacket.R;

public final class AdapterLiveListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final ConstraintLayout btnShare;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLiveHistoryIcon;

  @NonNull
  public final AppCompatTextView tvLiveHistoryContent;

  @NonNull
  public final AppCompatTextView tvLiveHistoryTitle;

  private AdapterLiveListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout btnDelete, @NonNull ConstraintLayout btnShare,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivLiveHistoryIcon,
      @NonNull AppCompatTextView tvLiveHistoryContent,
      @NonNull AppCompatTextView tvLiveHistoryTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.clContainer = clContainer;
    this.ivArrow = ivArrow;
    this.ivLiveHistoryIcon = ivLiveHistoryIcon;
    this.tvLiveHistoryContent = tvLiveHistoryContent;
    this.tvLiveHistoryTitle = tvLiveHistoryTitle;
  }

  /**
   * Get the root view of the layout
   * @return The root view of the layout
   */
  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout of the item
   * @param inflater The layout inflater
   * @return A new binding of the layout of the item
   */
  @NonNull
  public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout of the item
   * @param inflater The layout inflater
   * @param parent The parent of the layout
   * @param attachToParent Whether the layout should be attached to the parent
   * @return A new binding of the layout of the item
   */
  @NonNull
  public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root, not parent, comes back and is
    // handed to bind().
    View root = inflater.inflate(R.layout.adapter_live_list_item, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout of the item
   * @param rootView The root view of the layout
   * @return A new binding of the layout of the item
   */
  @NonNull
  public static AdapterLiveListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    // The lookups run in the order below, and only the first missing id is reported. If several
    // views are absent, restoring one may expose the next.
    missingId: {
      id = R.id.btn_delete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ConstraintLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_live_history_icon;
      AppCompatImageView ivLiveHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveHistoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_live_history_content;
      AppCompatTextView tvLiveHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_live_history_title;
      AppCompatTextView tvLiveHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHistoryTitle == null) {
        break missingId;
      }

      // Unlike the other item layouts, this root must be a SwipeMenuLayout. Any other root type
      // throws ClassCastException here instead of a missing-view error.
      return new AdapterLiveListItemBinding((SwipeMenuLayout) rootView, btnDelete, btnShare,
          clContainer, ivArrow, ivLiveHistoryIcon, tvLiveHistoryContent, tvLiveHistoryTitle);
    }
    // getResourceName gives the full package:type/entry name, ending in id/btn_share when the
    // share button is absent, so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
