/*
 * Wraps activity_select_bind_device, a ConstraintLayout root holding a LinearLayoutCompat, a
 * LinearLayout, a RecyclerView and four text views. Both inflate overloads build the tree and call
 * bind. bind looks up seven ids in field order, stopping at the first miss, and throws
 * NullPointerException with that id's resource name. A successful bind yields an immutable object
 * whose fields are all non-null.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class ActivitySelectBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayoutCompat, not a Button, so callers use it through View methods such as
   * setOnClickListener rather than Button methods.
   */
  @NonNull
  public final LinearLayoutCompat btnNext;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView selectBDRv;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind once all seven lookups succeeded, so none of the final fields can hold
   * null.
   */
  private ActivitySelectBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnNext, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView selectBDRv, @NonNull TextView tvApp, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvSex, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llTitle = llTitle;
    this.selectBDRv = selectBDRv;
    this.tvApp = tvApp;
    this.tvDesc = tvDesc;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attachToRoot stays false so bind receives the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_select_bind_device, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnNext;
      LinearLayoutCompat btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The constant must match the android:id select_b_d_rv exactly; otherwise this lookup
      // returns null and bind reports that id.
      id = R.id.select_b_d_rv;
      RecyclerView selectBDRv = ViewBindings.findChildViewById(rootView, id);
      if (selectBDRv == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view was found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivitySelectBindDeviceBinding((ConstraintLayout) rootView, btnNext, llTitle,
          selectBDRv, tvApp, tvDesc, tvSex, tvTitle);
    }
    // Example: with tv_desc the first id not found, id still holds R.id.tv_desc and the message
    // ends with id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
