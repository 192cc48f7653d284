/*
 * Holds typed references to the root and eleven child views of the dialog_live_edit layout.
 * inflate builds the tree and calls bind. bind finds each child by id in a fixed order and only
 * then calls the private constructor, and it requires the root to be a LinearLayoutCompat. If any
 * id has no view, bind throws a NullPointerException naming that id, so no binding exists for an
 * incomplete layout.
 */
package com.bravalia.module.jacket.databinding;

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

import com.bravalia.module.jacket.R;

public final class DialogLiveEditBinding implements ViewBinding {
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
  public final ImageView ivCloseAdv;

  @NonNull
  public final LinearLayoutCompat llIv;

  /**
   * Declared as plain View, so a view of any type under the space id satisfies bind.
   */
  @NonNull
  public final View space;

  /**
   * Typed EditText although named like the text views, so the layout's tv_content must be an
   * EditText or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLiveEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivCloseAdv, @NonNull LinearLayoutCompat llIv, @NonNull View space,
      @NonNull EditText tvContent, @NonNull AppCompatTextView tvLimit, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivCloseAdv = ivCloseAdv;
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
  public static DialogLiveEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout attributes are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here because attachToRoot is false; parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_live_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup share one throw: break skips the return and lands
    // on the message code below.
    missingId: {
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

      id = R.id.iv_close_adv;
      ImageView ivCloseAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAdv == null) {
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

      // Reached only after all eleven lookups; a root that is not a LinearLayoutCompat throws
      // ClassCastException at this cast.
      return new DialogLiveEditBinding((LinearLayoutCompat) rootView, btnLeft, btnRight, iv1, iv2,
          ivCloseAdv, llIv, space, tvContent, tvLimit, tvTip, tvTitle);
    }
    // Example: if btn_left and btn_right exist but iv_1 does not, id still equals R.id.iv_1, so
    // the message names the iv_1 resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
