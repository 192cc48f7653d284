/*
 * Gives typed access to the view_gpt_edit layout: a LinearLayout root with a title, an EditText
 * and three more text views. bind resolves the five children by id in order, throwing on the first
 * absent one, so every field of a built instance is non-null. ActivityWeeklyBinding binds it for
 * its view_weekly_edit include.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.module.gpt.R;

public final class ViewGptEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etGptContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvGptContentNum;

  /**
   * Shares the id tv_clear with the field of the same name in ViewGptInputBinding. Each bind
   * searches from its own root, so when both layouts sit in one tree, each binding gets the copy
   * in its own subtree.
   */
  @NonNull
  public final TextView tvClear;

  private ViewGptEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etGptContent, @NonNull TextView tvTips, @NonNull TextView tvGptContentNum, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etGptContent = etGptContent;
    this.tvTips = tvTips;
    this.tvGptContentNum = tvGptContentNum;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGptEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gpt_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGptEditBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps to the throw with id still set to the lookup that failed; for example, a
    // missing tv_tips is reported after two successful lookups.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_gpt_content;
      EditText etGptContent = ViewBindings.findChildViewById(rootView, id);
      if (etGptContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_gpt_content_num;
      TextView tvGptContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGptContentNum == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new ViewGptEditBinding((LinearLayout) rootView, tvTitle, etGptContent, tvTips, tvGptContentNum, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
