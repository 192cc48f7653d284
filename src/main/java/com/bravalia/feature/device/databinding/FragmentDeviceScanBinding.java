/*
 * Binds the fragment_device_scan layout's LinearLayout root to seven typed views: a
 * ScanAnimationView from the common UI module, one RecyclerView and five TextViews. inflate builds
 * the view tree and always hands it to bind, which checks each id in declaration order and then
 * either constructs the object or throws, naming the first id it could not find.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.view.ScanAnimationView;
import com.bravalia.feature.device.R;

/** View binding of R.layout.fragment_device_scan. */
public final class FragmentDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom ScanAnimationView, so the view with id scan_view must be that class or a
   * subclass.
   */
  @NonNull
  public final ScanAnimationView scanView;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateDesc;

  /**
   * Only the view is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvQr;

  private FragmentDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull ScanAnimationView scanView, @NonNull TextView tvState, @NonNull TextView tvStateDesc, @NonNull RecyclerView rvScanDevice, @NonNull TextView tvScanTip, @NonNull TextView tvRestart, @NonNull TextView tvQr) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.tvState = tvState;
    this.tvStateDesc = tvStateDesc;
    this.rvScanDevice = rvScanDevice;
    this.tvScanTip = tvScanTip;
    this.tvRestart = tvRestart;
    this.tvQr = tvQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor call and jumps to the error code below
    // it, with id still holding the failed lookup.
    missingId: {
    id = R.id.scan_view;
    ScanAnimationView scanView = ViewBindings.findChildViewById(rootView, id);
    if (scanView == null) {
      break missingId;
    }

    id = R.id.tv_state;
    TextView tvState = ViewBindings.findChildViewById(rootView, id);
    if (tvState == null) {
      break missingId;
    }

    id = R.id.tv_state_desc;
    TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvStateDesc == null) {
      break missingId;
    }

    id = R.id.rv_scan_device;
    RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
    if (rvScanDevice == null) {
      break missingId;
    }

    id = R.id.tv_scan_tip;
    TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
    if (tvScanTip == null) {
      break missingId;
    }

    id = R.id.tv_restart;
    TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
    if (tvRestart == null) {
      break missingId;
    }

    id = R.id.tv_qr;
    TextView tvQr = ViewBindings.findChildViewById(rootView, id);
    if (tvQr == null) {
      break missingId;
    }

      // Every lookup succeeded by this point, so all seven fields receive non-null views.
      return new FragmentDeviceScanBinding((LinearLayout) rootView, scanView, tvState, tvStateDesc, rvScanDevice, tvScanTip, tvRestart, tvQr);
    }
    // For example, a missing tv_qr yields a message whose resource name ends in id/tv_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
