/*
 * Binds the fragment_dialhot layout to typed final fields: a NestedScrollView root holding 22
 * required children, namely seven LinearLayouts, one Banner, seven RelativeLayouts and seven
 * RecyclerViews. Both inflate overloads end in bind, and bind can also be called directly on a
 * view already inflated from this layout. bind resolves every child before it calls the private
 * constructor, so a binding object only exists when all 22 views were found; otherwise it throws
 * and nothing is built. getRoot hands the scroll view back for the caller to attach or return.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;
import com.youth.banner.Banner;

/**
 * getRoot is narrowed from View to NestedScrollView, so callers get the scroll container without a
 * cast.
 */
public final class FragmentDialhotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public child field below is final and assigned once by the constructor, and that
   * constructor is only called from bind after every null check has passed, so none of these
   * fields is null on a built object.
   */
  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llCartoons;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNewest;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llSimple;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final RelativeLayout rlBusiness;

  @NonNull
  public final RelativeLayout rlCartoons;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlNew;

  @NonNull
  public final RelativeLayout rlSimple;

  @NonNull
  public final RecyclerView rvBusiness;

  @NonNull
  public final RecyclerView rvCartoons;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final RecyclerView rvSimple;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that every argument is
   * non-null.
   */
  private FragmentDialhotBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBusiness, @NonNull LinearLayout llCartoons,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llData, @NonNull LinearLayout llNewest,
      @NonNull LinearLayout llRank, @NonNull LinearLayout llSimple, @NonNull Banner mBanner,
      @NonNull RelativeLayout rlBusiness, @NonNull RelativeLayout rlCartoons,
      @NonNull RelativeLayout rlColor, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlNew, @NonNull RelativeLayout rlSimple,
      @NonNull RecyclerView rvBusiness, @NonNull RecyclerView rvCartoons,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvData, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvNew, @NonNull RecyclerView rvSimple) {
    this.rootView = rootView;
    this.llBusiness = llBusiness;
    this.llCartoons = llCartoons;
    this.llColor = llColor;
    this.llData = llData;
    this.llNewest = llNewest;
    this.llRank = llRank;
    this.llSimple = llSimple;
    this.mBanner = mBanner;
    this.rlBusiness = rlBusiness;
    this.rlCartoons = rlCartoons;
    this.rlColor = rlColor;
    this.rlData = rlData;
    this.rlHot = rlHot;
    this.rlNew = rlNew;
    this.rlSimple = rlSimple;
    this.rvBusiness = rvBusiness;
    this.rvCartoons = rvCartoons;
    this.rvColor = rvColor;
    this.rvData = rvData;
    this.rvHot = rvHot;
    this.rvNew = rvNew;
    this.rvSimple = rvSimple;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialhotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // for any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialhotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. attachToRoot is always false here, so the inflater returns the layout's own root
    // rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.fragment_dialhot, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialhotBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // break missingId leaves the block with id still holding the id that failed, skipping the
    // return and falling through to the throw below. On success the return inside the block exits
    // the method, so the throw is reached only on a miss.
    missingId: {
      id = R.id.ll_business;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view with
      // this id but another type would fail with ClassCastException at this assignment instead of
      // being reported as missing.
      LinearLayout llBusiness = ViewBindings.findChildViewById(rootView, id);
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.ll_cartoons;
      LinearLayout llCartoons = ViewBindings.findChildViewById(rootView, id);
      if (llCartoons == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_newest;
      LinearLayout llNewest = ViewBindings.findChildViewById(rootView, id);
      if (llNewest == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_simple;
      LinearLayout llSimple = ViewBindings.findChildViewById(rootView, id);
      if (llSimple == null) {
        break missingId;
      }

      // The checks run in this fixed sequence and stop at the first miss. For example, if both
      // mBanner and rv_hot were absent, the message would name mBanner.
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.rl_business;
      RelativeLayout rlBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rlBusiness == null) {
        break missingId;
      }

      id = R.id.rl_cartoons;
      RelativeLayout rlCartoons = ViewBindings.findChildViewById(rootView, id);
      if (rlCartoons == null) {
        break missingId;
      }

      id = R.id.rl_color;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rl_new;
      RelativeLayout rlNew = ViewBindings.findChildViewById(rootView, id);
      if (rlNew == null) {
        break missingId;
      }

      id = R.id.rl_simple;
      RelativeLayout rlSimple = ViewBindings.findChildViewById(rootView, id);
      if (rlSimple == null) {
        break missingId;
      }

      id = R.id.rv_business;
      RecyclerView rvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rvBusiness == null) {
        break missingId;
      }

      id = R.id.rv_cartoons;
      RecyclerView rvCartoons = ViewBindings.findChildViewById(rootView, id);
      if (rvCartoons == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_new;
      RecyclerView rvNew = ViewBindings.findChildViewById(rootView, id);
      if (rvNew == null) {
        break missingId;
      }

      id = R.id.rv_simple;
      RecyclerView rvSimple = ViewBindings.findChildViewById(rootView, id);
      if (rvSimple == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; any other root that holds all 22 ids
      // throws ClassCastException here.
      return new FragmentDialhotBinding((NestedScrollView) rootView, llBusiness, llCartoons,
          llColor, llData, llNewest, llRank, llSimple, mBanner, rlBusiness, rlCartoons, rlColor,
          rlData, rlHot, rlNew, rlSimple, rvBusiness, rvCartoons, rvColor, rvData, rvHot, rvNew,
          rvSimple);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/rl_hot when rl_hot is missing, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
