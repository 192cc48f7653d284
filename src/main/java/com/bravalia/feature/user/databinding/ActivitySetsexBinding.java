/*
 * Holds typed, final references to the nine child views of one inflated layout: a TextView, a
 * nested ConstraintLayout, two AppCompatImageViews, a title bar and four more TextViews. Both
 * inflate overloads build R.layout.activity_setsex and hand the root to bind. bind checks each
 * child by id in a fixed order and calls the private constructor only when all nine exist;
 * otherwise it throws, naming the first missing id. The root itself is a ConstraintLayout too, and
 * is exposed through getRoot, not a field.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivitySetsexBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's root tag must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * A child ConstraintLayout, separate from the root even though both share a class; it is found
   * by the img_layout id.
   */
  @NonNull
  public final ConstraintLayout imgLayout;

  /**
   * ivBoy and ivGirl share a type, as do tvBoy and tvGirl, so each pair is told apart only by its
   * id.
   */
  @NonNull
  public final AppCompatImageView ivBoy;

  @NonNull
  public final AppCompatImageView ivGirl;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final TextView typeText;

  /**
   * Nine views follow the root; several share a type, so a wrong argument order here would compile
   * and mix them up.
   */
  private ActivitySetsexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ConstraintLayout imgLayout, @NonNull AppCompatImageView ivBoy,
      @NonNull AppCompatImageView ivGirl, @NonNull MyTitleBar titleBar, @NonNull TextView tvBoy,
      @NonNull TextView tvGirl, @NonNull TextView typeDesc, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLayout = imgLayout;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.titleBar = titleBar;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.typeDesc = typeDesc;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetsexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetsexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; when attachToParent is true it must be
    // non-null, or the addView below throws.
    View root = inflater.inflate(R.layout.activity_setsex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetsexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a fixed check order, a layout missing both iv_girl and type_desc reports iv_girl.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_layout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.iv_boy;
      AppCompatImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      AppCompatImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // All nine lookups have passed; a root that is not a ConstraintLayout still fails here with
      // ClassCastException.
      return new ActivitySetsexBinding((ConstraintLayout) rootView, btnNext, imgLayout, ivBoy,
          ivGirl, titleBar, tvBoy, tvGirl, typeDesc, typeText);
    }
    // The id left from the failed check is resolved to a "package:id/entry" name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
