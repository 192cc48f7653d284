/*
 * Binds an edit screen with a LinearLayout root: a title bar, two image views, two name labels,
 * two ConstraintLayout groups and a synchronization button. inflate builds the tree and passes it
 * to bind. bind runs eight lookups in field order, exits to the error path at the first absent id,
 * and constructs the holder only when every lookup succeeded. The holder is immutable after
 * construction, and each public field refers to a view in that one tree.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_card_edit: the views its screen looks up, named as their ids.
 */
public final class ActivityCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivBgSmall;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardName2;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final TextView btSynchronization;

  /**
   * Private; the argument order must match the order bind passes the views in, because several
   * parameters share a type. For example, swapping ivCard and ivBgSmall would still compile.
   */
  private ActivityCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull ImageView ivCard,
      @NonNull ImageView ivBgSmall,
      @NonNull TextView tvCardName,
      @NonNull TextView tvCardName2,
      @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2,
      @NonNull TextView btSynchronization) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ivCard = ivCard;
    this.ivBgSmall = ivBgSmall;
    this.tvCardName = tvCardName;
    this.tvCardName2 = tvCardName2;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.btSynchronization = btSynchronization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. The
    // attach flag is then applied by hand, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported when several views are missing: the earliest in the
   * sequence wins.
   */
  @NonNull
  public static ActivityCardEditBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_bg_small;
      ImageView ivBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmall == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_name2;
      TextView tvCardName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName2 == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared variable type. If the
      // view with id cl1 is not a ConstraintLayout, the assignment throws ClassCastException
      // rather than reaching the missing-id path.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.bt_synchronization;
      TextView btSynchronization = ViewBindings.findChildViewById(rootView, id);
      if (btSynchronization == null) {
        break missingId;
      }

      // Reached only after all eight views are non-null, which is what allows every field to carry
      // @NonNull.
      return new ActivityCardEditBinding((LinearLayout) rootView, mTopBar, ivCard, ivBgSmall, tvCardName, tvCardName2, cl1, cl2, btSynchronization);
    }
    // The resource name of the id set last tells which lookup failed. For example, a missing cl2
    // reports cl2 even though cl1 was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
