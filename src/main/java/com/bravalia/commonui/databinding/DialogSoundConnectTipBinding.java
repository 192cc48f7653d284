/*
 * Binds dialog_sound_connect_tip, whose root is cast to FrameLayout rather than LinearLayout, to
 * its background and close ImageViews and its tip TextView. inflate builds the tree and passes it
 * to bind. bind resolves the three children in order and throws on the first one absent.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for dialog_sound_connect_tip.
 */
public final class DialogSoundConnectTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  private DialogSoundConnectTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct layout params without adding it.
    // The addView below adds it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundConnectTipBinding bind(@NonNull View rootView) {
    int id;
    // If iv_bg is absent, the block exits immediately with id still equal to R.id.iv_bg, and
    // iv_close and tv_tip are never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException here, even after all three
      // children were found.
      return new DialogSoundConnectTipBinding((FrameLayout) rootView, ivBg, ivClose, tvTip);
    }
    // Names the missing view in package:id/name form in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
