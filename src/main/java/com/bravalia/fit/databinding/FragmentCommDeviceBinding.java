/*
 * Gives typed access to the fragment_comm_device layout: a LinearLayout root and nineteen required
 * descendants. These are three ConstraintLayouts, a plain View, six ImageViews, a LinearLayout,
 * two RecyclerViews, an AppCompatTextView and five TextViews. The inflate overloads build the tree
 * and pass it to bind, and bind can also be called on a view that is already inflated. bind checks
 * the children in declaration order and either returns a binding with every field non-null or
 * throws, naming the first id it could not find. Fields are final, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class FragmentCommDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clReset;

  @NonNull
  public final ConstraintLayout clUpdate;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget class carries
   * device_update_red_dot, and callers get only View methods on it.
   */
  @NonNull
  public final View deviceUpdateRedDot;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivInfoMore;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivResetMore;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ImageView ivUpdateMore;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvFunc;

  /**
   * Typed as AppCompatTextView, so the view with tv_del_device must be an AppCompatTextView or a
   * subclass. The generic lookup in bind casts at the assignment, and a mismatch surfaces there as
   * a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDelDevice;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, and it takes views that bind has already checked are non-null. The parameter order
   * must match the call in bind, because several adjacent parameters share a type and a swap would
   * still compile while binding views to the wrong fields.
   */
  private FragmentCommDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clReset,
      @NonNull ConstraintLayout clUpdate, @NonNull View deviceUpdateRedDot,
      @NonNull ImageView ivInfo, @NonNull ImageView ivInfoMore, @NonNull ImageView ivReset,
      @NonNull ImageView ivResetMore, @NonNull ImageView ivUpdate,
      @NonNull ImageView ivUpdateMore, @NonNull LinearLayout llOther,
      @NonNull RecyclerView rvDevice, @NonNull RecyclerView rvFunc,
      @NonNull AppCompatTextView tvDelDevice, @NonNull TextView tvFunc, @NonNull TextView tvInfo,
      @NonNull TextView tvOther, @NonNull TextView tvReset, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clReset = clReset;
    this.clUpdate = clUpdate;
    this.deviceUpdateRedDot = deviceUpdateRedDot;
    this.ivInfo = ivInfo;
    this.ivInfoMore = ivInfoMore;
    this.ivReset = ivReset;
    this.ivResetMore = ivResetMore;
    this.ivUpdate = ivUpdate;
    this.ivUpdateMore = ivUpdateMore;
    this.llOther = llOther;
    this.rvDevice = rvDevice;
    this.rvFunc = rvFunc;
    this.tvDelDevice = tvDelDevice;
    this.tvFunc = tvFunc;
    this.tvInfo = tvInfo;
    this.tvOther = tvOther;
    this.tvReset = tvReset;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of being passed to the inflater, which
    // therefore returns the inflated root rather than the parent, and bind needs that root. With a
    // true flag the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_comm_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set to the failing id. For example, if cl_info and cl_reset are found but cl_update is
    // not, id is R.id.cl_update, the remaining sixteen lookups are skipped and the exception names
    // that id.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_reset;
      ConstraintLayout clReset = ViewBindings.findChildViewById(rootView, id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.device_update_red_dot;
      View deviceUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_info_more;
      ImageView ivInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMore == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_reset_more;
      ImageView ivResetMore = ViewBindings.findChildViewById(rootView, id);
      if (ivResetMore == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.iv_update_more;
      ImageView ivUpdateMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateMore == null) {
        break missingId;
      }

      // llOther is a LinearLayout distinct from the root LinearLayout, and it is looked up by its
      // own id among rootView's descendants.
      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      // rv_device and rv_func are both RecyclerViews, so exchanging their ids in the layout would
      // bind each list to the other field without any error.
      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_func;
      RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvFunc == null) {
        break missingId;
      }

      id = R.id.tv_del_device;
      AppCompatTextView tvDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelDevice == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout, and
      // the argument order mirrors the private constructor.
      return new FragmentCommDeviceBinding((LinearLayout) rootView, clInfo, clReset, clUpdate,
          deviceUpdateRedDot, ivInfo, ivInfoMore, ivReset, ivResetMore, ivUpdate, ivUpdateMore,
          llOther, rvDevice, rvFunc, tvDelDevice, tvFunc, tvInfo, tvOther, tvReset, tvUpdate);
    }
    // This is reached only through a break, and getResourceName supplies the full resource name of
    // the id that was not found for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
