/*
 * Holds the views of the application type screen: the title bar, the main container, and the
 * application image and name. It also holds the install-number, tip and install texts, four
 * numbered texts and three numbered images. inflate builds the layout and passes its root to bind,
 * which finds the fourteen views by id in field order. The binding is built only when all of them
 * are present; the first absent one raises a NullPointerException naming its id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_applicationtype: the views its screen looks up, named as their ids.
 */
public final class ActivityApplicationtypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are the views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView ivApplicationImage;

  @NonNull
  public final TextView tvApplicationName;

  @NonNull
  public final TextView tvInstallNum;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvInstall;

  /**
   * tv1 to tv4 and image1 to image3 each have their own id and are looked up one by one, after
   * tvInstall, in numeric order.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityApplicationtypeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout llMain,
      @NonNull ImageView ivApplicationImage,
      @NonNull TextView tvApplicationName,
      @NonNull TextView tvInstallNum,
      @NonNull TextView tvTip,
      @NonNull TextView tvInstall,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull ImageView image1,
      @NonNull ImageView image2,
      @NonNull ImageView image3) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.llMain = llMain;
    this.ivApplicationImage = ivApplicationImage;
    this.tvApplicationName = tvApplicationName;
    this.tvInstallNum = tvInstallNum;
    this.tvTip = tvTip;
    this.tvInstall = tvInstall;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself, which bind needs. The
    // manual addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_applicationtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationtypeBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failed view's id available after the break.
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.iv_application_image;
      ImageView ivApplicationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivApplicationImage == null) {
        break missingId;
      }

      id = R.id.tv_application_name;
      TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationName == null) {
        break missingId;
      }

      id = R.id.tv_install_num;
      TextView tvInstallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallNum == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      // The numbered views are checked tv1 to tv4, then image1 to image3. If tv2 and image3 are
      // both missing, only tv2 is reported.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // This is the last check; control reaches the constructor only when image3 is present too.
      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so bind must be given this layout's root.
      return new ActivityApplicationtypeBinding((LinearLayout) rootView, mTopBar, llMain, ivApplicationImage, tvApplicationName, tvInstallNum, tvTip, tvInstall, tv1, tv2, tv3, tv4, image1, image2, image3);
    }
    // Converts the remembered id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
