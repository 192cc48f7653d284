/*
 * Binds a confirmation screen with a LinearLayout root: a title bar, a note label, a tip label, a
 * checkbox and a generate button. inflate creates the tree and passes it to bind. bind verifies
 * the five ids in a fixed order and constructs the holder only when every view is present. It
 * matches ActivityControlCard2Binding except for the extra tv_note lookup, which comes second.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_control_card: the views its screen looks up, named as their ids.
 */
public final class ActivityControlCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CheckBox cbOk;

  @NonNull
  public final TextView btnGenerate;

  /**
   * Private; tvNote and tvTip share a type, so their positions must match the order bind passes
   * them or the fields would silently swap.
   */
  private ActivityControlCardBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvNote,
      @NonNull TextView tvTip,
      @NonNull CheckBox cbOk,
      @NonNull TextView btnGenerate) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvNote = tvNote;
    this.tvTip = tvTip;
    this.cbOk = cbOk;
    this.btnGenerate = btnGenerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; true for attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_control_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlCardBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Five sequential lookups; because tv_note is checked before tv_tip, a layout missing both
    // reports tv_note.
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.cb_ok;
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      // Reached only after all five views were found; a root that is not a LinearLayout fails the
      // cast here.
      return new ActivityControlCardBinding((LinearLayout) rootView, mTopBar, tvNote, tvTip, cbOk, btnGenerate);
    }
    // The id assigned last before the break is the one named. For example, a missing cb_ok reports
    // cb_ok after three successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
