/*
 * Wraps a view inflated from the fragment_m_d_old layout, whose root is a LinearLayoutCompat, and
 * exposes five children as final fields. Both inflate overloads delegate to bind, which finds each
 * child by ID in a fixed order and builds the binding only when all five are found. If one is
 * missing, bind throws naming the first one not found.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class FragmentMDOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View blackLine;

  @NonNull
  public final ScrollView mROldRv;

  @NonNull
  public final AppCompatTextView mSTv;

  @NonNull
  public final ScrollView mTransRv;

  @NonNull
  public final AppCompatTextView mTransTv;

  private FragmentMDOldBinding(@NonNull LinearLayoutCompat rootView, @NonNull View blackLine,
      @NonNull ScrollView mROldRv, @NonNull AppCompatTextView mSTv,
      @NonNull ScrollView mTransRv, @NonNull AppCompatTextView mTransTv) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.mROldRv = mROldRv;
    this.mSTv = mSTv;
    this.mTransRv = mTransRv;
    this.mTransTv = mTransTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMDOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMDOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies LayoutParams. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_m_d_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMDOldBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.m_r_old_rv;
      ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
      if (mROldRv == null) {
        break missingId;
      }

      id = R.id.m_s_tv;
      AppCompatTextView mSTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTv == null) {
        break missingId;
      }

      id = R.id.m_trans_rv;
      ScrollView mTransRv = ViewBindings.findChildViewById(rootView, id);
      if (mTransRv == null) {
        break missingId;
      }

      id = R.id.m_trans_tv;
      AppCompatTextView mTransTv = ViewBindings.findChildViewById(rootView, id);
      if (mTransTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentMDOldBinding((LinearLayoutCompat) rootView, blackLine, mROldRv, mSTv,
          mTransRv, mTransTv);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
