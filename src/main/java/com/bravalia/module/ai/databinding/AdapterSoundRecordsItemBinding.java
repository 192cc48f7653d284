/*
 * Turns the adapter_sound_records_item layout into an object of typed references to its views.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds eight required
 * descendants by ID, in a fixed order, and hands them with the root to the private constructor. It
 * fails with NullPointerException naming the first ID not found, and the root must be a
 * SwipeMenuLayout. Beyond these final references the object holds no state.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.SwipeMenuLayout;
import com.bravalia.module.ai.R;

public final class AdapterSoundRecordsItemBinding implements ViewBinding {
  /**
   * The same view bind received, cast to SwipeMenuLayout; getRoot returns it for the caller to
   * attach or show.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final ConstraintLayout btnShare;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLan;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvSourceLan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTransLan;

  private AdapterSoundRecordsItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout btnDelete, @NonNull ConstraintLayout btnShare,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLan, @NonNull View line,
      @NonNull AppCompatTextView tvSourceLan, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTransLan) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.clContent = clContent;
    this.clLan = clLan;
    this.line = line;
    this.tvSourceLan = tvSourceLan;
    this.tvTime = tvTime;
    this.tvTransLan = tvTransLan;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, so inflate
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_sound_records_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failed view: if
      // btn_share is absent, btn_delete passes, the break leaves id at R.id.btn_share and the
      // remaining six lookups never run.
      id = R.id.btn_delete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ConstraintLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_lan;
      ConstraintLayout clLan = ViewBindings.findChildViewById(rootView, id);
      if (clLan == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_source_lan;
      AppCompatTextView tvSourceLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan;
      AppCompatTextView tvTransLan = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLan == null) {
        break missingId;
      }

      return new AdapterSoundRecordsItemBinding((SwipeMenuLayout) rootView, btnDelete, btnShare,
          clContent, clLan, line, tvSourceLan, tvTime, tvTransLan);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
