/*
 * Holds typed references to the title bar layout's RelativeLayout root and the seven views inside
 * it: a back image, two menu frames, two menu images, menu text and the title. An instance comes
 * from inflate, which inflates R.layout.layout_my_title_bar, or from bind on a view already
 * inflated. Both paths end in bind, which looks up every view by id and passes them to the private
 * constructor. The fields are final and set once, so a binding stays tied to the view tree it was
 * made from.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for layout_my_title_bar.
 */
public final class LayoutMyTitleBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type is narrower than
   * the View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout layoutMenuExpand;

  @NonNull
  public final FrameLayout layoutMenuImg;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final ImageView menuImgExpand;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView title;

  private LayoutMyTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg, @NonNull FrameLayout layoutMenuExpand, @NonNull FrameLayout layoutMenuImg, @NonNull ImageView menuImg, @NonNull ImageView menuImgExpand, @NonNull TextView menuText, @NonNull TextView title) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.layoutMenuExpand = layoutMenuExpand;
    this.layoutMenuImg = layoutMenuImg;
    this.menuImg = menuImg;
    this.menuImgExpand = menuImgExpand;
    this.menuText = menuText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false, so the inflater can build the root's
    // layout params for that parent type. Attaching is done separately by addView, and
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_my_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTitleBarBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When a lookup misses and the block is left, the
    // message names exactly that view. Views are checked in field order, and the first missing one
    // ends the search.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.layout_menu_expand;
      FrameLayout layoutMenuExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuExpand == null) {
        break missingId;
      }

      id = R.id.layout_menu_img;
      FrameLayout layoutMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuImg == null) {
        break missingId;
      }

      id = R.id.menu_img;
      ImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menu_img_expand;
      ImageView menuImgExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuImgExpand == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other view type throws
      // ClassCastException here even when every child was found.
      return new LayoutMyTitleBarBinding((RelativeLayout) rootView, backImg, layoutMenuExpand, layoutMenuImg, menuImg, menuImgExpand, menuText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
