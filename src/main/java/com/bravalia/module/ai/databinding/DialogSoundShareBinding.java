/*
 * Binds the dialog_sound_share layout, rooted in a LinearLayout, to typed fields. inflate builds
 * the tree and calls bind, which finds five required descendants by ID and builds the instance, or
 * throws NullPointerException naming the first ID not found.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.ai.R;

public final class DialogSoundShareBinding implements ViewBinding {
  /**
   * Kept apart from llContent: the root is the view bind received, while llContent is a
   * LinearLayout found among its descendants under ll_content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareAudio;

  @NonNull
  public final TextView tvShareTxt;

  private DialogSoundShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvShare, @NonNull TextView tvShareAudio,
      @NonNull TextView tvShareTxt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvShare = tvShare;
    this.tvShareAudio = tvShareAudio;
    this.tvShareTxt = tvShareTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sound_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each check reuses id: if iv_close is found but ll_content is not, id is R.id.ll_content at
      // the break and the last three lookups are skipped.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_audio;
      TextView tvShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAudio == null) {
        break missingId;
      }

      id = R.id.tv_share_txt;
      TextView tvShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTxt == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new DialogSoundShareBinding((LinearLayout) rootView, ivClose, llContent, tvShare,
          tvShareAudio, tvShareTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
