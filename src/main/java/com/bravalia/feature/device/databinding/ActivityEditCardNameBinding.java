/*
 * Gives callers typed handles to the title bar, the EditText and the btnSave TextView of
 * R.layout.activity_edit_card_name. Both inflate overloads end in bind. bind looks up the three
 * ids below the root in order and throws NullPointerException with the first missing id's name;
 * otherwise it wraps the views with the LinearLayout root.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_edit_card_name: the views its screen looks up, named as their ids.
 */
public final class ActivityEditCardNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * This class neither reads nor checks the text in this field.
   */
  @NonNull
  public final EditText etName;

  /**
   * Typed as TextView, so any TextView subclass in the layout fits. This class attaches no click
   * listener.
   */
  @NonNull
  public final TextView btnSave;

  private ActivityEditCardNameBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull EditText etName,
      @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.etName = etName;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets LayoutParams from it but is not added until the attachToParent
    // check below. That keeps the value handed to bind the layout root.
    View root = inflater.inflate(R.layout.activity_edit_card_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCardNameBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All three lookups succeeded. Had et_name been missing, only m_top_bar would have been
      // checked before the throw, and btn_save not at all.
      return new ActivityEditCardNameBinding((LinearLayout) rootView, mTopBar, etName, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
