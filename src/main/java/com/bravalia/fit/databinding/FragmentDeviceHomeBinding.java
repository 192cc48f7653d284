/*
 * Gives typed access to the fragment_device_home layout: a LinearLayoutCompat root and eleven
 * required descendants. These include two CommonNotifyViews, a NestedScrollView, three
 * RecyclerViews, and views for a reset area and an update area. Callers use an inflate overload,
 * which inflates the layout and passes the tree to bind, or they call bind on an existing view.
 * bind resolves the ids in a fixed order and returns only when all of them are present; otherwise
 * it throws, naming the first absent id. device_update_red_dot and tv_del_device are also bound by
 * FragmentCommDeviceBinding, but each binding resolves them within its own tree.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.CommonNotifyView;
import com.bravalia.fit.R;

public final class FragmentDeviceHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonNotifyView audioNotifyView;

  @NonNull
  public final ConstraintLayout deviceResetLayout;

  @NonNull
  public final ConstraintLayout deviceUpdateLayout;

  /**
   * A plain View, so the lookup succeeds for any widget class that carries this id.
   */
  @NonNull
  public final View deviceUpdateRedDot;

  @NonNull
  public final AppCompatTextView deviceUpdateTitle;

  @NonNull
  public final CommonNotifyView notifyView;

  /**
   * nsLayout is a scroll container below the root, separate from the LinearLayoutCompat that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView nsLayout;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final AppCompatTextView tvDelDevice;

  /**
   * Private, so only bind creates instances. The parameters include two CommonNotifyViews, two
   * ConstraintLayouts, two AppCompatTextViews and three RecyclerViews, so reordering same-typed
   * ones would compile yet bind views to the wrong fields.
   */
  private FragmentDeviceHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonNotifyView audioNotifyView, @NonNull ConstraintLayout deviceResetLayout,
      @NonNull ConstraintLayout deviceUpdateLayout, @NonNull View deviceUpdateRedDot,
      @NonNull AppCompatTextView deviceUpdateTitle, @NonNull CommonNotifyView notifyView,
      @NonNull NestedScrollView nsLayout, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvDial, @NonNull RecyclerView rvFeatures,
      @NonNull AppCompatTextView tvDelDevice) {
    this.rootView = rootView;
    this.audioNotifyView = audioNotifyView;
    this.deviceResetLayout = deviceResetLayout;
    this.deviceUpdateLayout = deviceUpdateLayout;
    this.deviceUpdateRedDot = deviceUpdateRedDot;
    this.deviceUpdateTitle = deviceUpdateTitle;
    this.notifyView = notifyView;
    this.nsLayout = nsLayout;
    this.rvDevice = rvDevice;
    this.rvDial = rvDial;
    this.rvFeatures = rvFeatures;
    this.tvDelDevice = tvDelDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the new root rather than the parent, which
    // bind needs. Attaching follows only when attachToParent is true, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_device_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup so the code after the block can name the failure. If
    // notify_view is the first absent id, the five earlier views were found, id equals
    // R.id.notify_view and the five later lookups never run.
    missingId: {
      id = R.id.audio_notify_view;
      CommonNotifyView audioNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (audioNotifyView == null) {
        break missingId;
      }

      id = R.id.device_reset_layout;
      ConstraintLayout deviceResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetLayout == null) {
        break missingId;
      }

      id = R.id.device_update_layout;
      ConstraintLayout deviceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateLayout == null) {
        break missingId;
      }

      id = R.id.device_update_red_dot;
      View deviceUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.device_update_title;
      AppCompatTextView deviceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateTitle == null) {
        break missingId;
      }

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.ns_layout;
      NestedScrollView nsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsLayout == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_del_device;
      AppCompatTextView tvDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelDevice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentDeviceHomeBinding((LinearLayoutCompat) rootView, audioNotifyView,
          deviceResetLayout, deviceUpdateLayout, deviceUpdateRedDot, deviceUpdateTitle, notifyView,
          nsLayout, rvDevice, rvDial, rvFeatures, tvDelDevice);
    }
    // Reached only after a break, this builds the message from the resource name of the missing
    // id. NullPointerException is the type callers see for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
