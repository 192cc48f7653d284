/*
 * Gives typed access to the views of the dialog_record_edit layout, whose root is a
 * LinearLayoutCompat. inflate creates the tree from that resource and passes the root to bind.
 * bind looks up ten required descendants, stops at the first absent one, and otherwise feeds all
 * of them to the private constructor. The instance only keeps these final references, so the
 * caller reaches the same views through its fields for as long as it holds the instance.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.ai.R;

public final class DialogRecordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayoutCompat llIv;

  @NonNull
  public final View space;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind, after each argument has been checked against null.
   */
  private DialogRecordEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull LinearLayoutCompat llIv, @NonNull View space,
      @NonNull EditText tvContent, @NonNull AppCompatTextView tvLimit, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.llIv = llIv;
    this.space = space;
    this.tvContent = tvContent;
    this.tvLimit = tvLimit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes, so the return value is the inflated
    // root; attaching, when asked, happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_record_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, not layout order, and only the first gap is reported: with both
      // iv_2 and tv_tip absent, the message names iv_2 and tv_tip is never checked.
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll_iv;
      LinearLayoutCompat llIv = ViewBindings.findChildViewById(rootView, id);
      if (llIv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findChildViewById is generic, so the EditText cast happens on assignment; a view of
      // another class under tv_content throws ClassCastException here instead of the missing-view
      // error.
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRecordEditBinding((LinearLayoutCompat) rootView, btnLeft, btnRight, iv1, iv2,
          llIv, space, tvContent, tvLimit, tvTip, tvTitle);
    }
    // Only reached by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
