/*
 * Binds a detail form with a LinearLayout root: a title bar, a TimePicker, an EditText for a tip,
 * a repeat row with its label, and save and delete buttons. Inflation hands the root to bind. bind
 * validates the seven ids in order and builds the holder only when none is missing. Each field is
 * final and points into the one tree that was bound, so a new tree needs a new binding.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_clock_detail: the views its screen looks up, named as their ids.
 */
public final class ActivityClockDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TimePicker tpTime;

  @NonNull
  public final EditText etTip;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnDelete;

  /**
   * Only bind calls this, so every argument has already passed a null check.
   */
  private ActivityClockDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TimePicker tpTime,
      @NonNull EditText etTip,
      @NonNull LinearLayout llRepeat,
      @NonNull TextView tvRepeat,
      @NonNull TextView btnSave,
      @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tpTime = tpTime;
    this.etTip = etTip;
    this.llRepeat = llRepeat;
    this.tvRepeat = tvRepeat;
    this.btnSave = btnSave;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the XML root are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the flag below decides whether it is added; true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockDetailBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Seven lookups run in field order. The labelled break skips the constructor and lands on the
    // error path with id still set to the failing lookup's id.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tp_time;
      TimePicker tpTime = ViewBindings.findChildViewById(rootView, id);
      if (tpTime == null) {
        break missingId;
      }

      id = R.id.et_tip;
      EditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      // tv_repeat is looked up separately from its ll_repeat row, so the layout must give both
      // views their own ids.
      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityClockDetailBinding((LinearLayout) rootView, mTopBar, tpTime, etTip, llRepeat, tvRepeat, btnSave, btnDelete);
    }
    // For example, a layout missing btn_delete passes the first six checks and then reports
    // btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
