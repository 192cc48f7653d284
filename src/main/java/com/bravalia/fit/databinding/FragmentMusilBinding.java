/*
 * Binds fragment_musil, a LinearLayoutCompat root with five LinearLayoutCompat children: llBeads,
 * llKoran, llPrayer, llScenario and llSet. inflate produces the tree and can attach it. bind then
 * resolves each child by id, stops at the first one not found and reports its resource name.
 * Otherwise bind wraps the root and the children through the private constructor, whose final
 * fields stay non-null afterwards.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class FragmentMusilBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llBeads;

  @NonNull
  public final LinearLayoutCompat llKoran;

  @NonNull
  public final LinearLayoutCompat llPrayer;

  @NonNull
  public final LinearLayoutCompat llScenario;

  @NonNull
  public final LinearLayoutCompat llSet;

  /**
   * Private, so bind is the only way to build one, and every argument has passed its null check.
   */
  private FragmentMusilBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llBeads, @NonNull LinearLayoutCompat llKoran,
      @NonNull LinearLayoutCompat llPrayer, @NonNull LinearLayoutCompat llScenario,
      @NonNull LinearLayoutCompat llSet) {
    this.rootView = rootView;
    this.llBeads = llBeads;
    this.llKoran = llKoran;
    this.llPrayer = llPrayer;
    this.llScenario = llScenario;
    this.llSet = llSet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root that bind received, which the caller places in its view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentMusilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned View is this layout's root. An attach, if
    // requested, happens on the next line through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_musil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusilBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If ll_beads and ll_set are both absent, the
      // message names ll_beads.
      id = R.id.ll_beads;
      LinearLayoutCompat llBeads = ViewBindings.findChildViewById(rootView, id);
      if (llBeads == null) {
        break missingId;
      }

      id = R.id.ll_koran;
      LinearLayoutCompat llKoran = ViewBindings.findChildViewById(rootView, id);
      if (llKoran == null) {
        break missingId;
      }

      id = R.id.ll_prayer;
      LinearLayoutCompat llPrayer = ViewBindings.findChildViewById(rootView, id);
      if (llPrayer == null) {
        break missingId;
      }

      id = R.id.ll_scenario;
      LinearLayoutCompat llScenario = ViewBindings.findChildViewById(rootView, id);
      if (llScenario == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayoutCompat llSet = ViewBindings.findChildViewById(rootView, id);
      if (llSet == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all five children are found. A root of
      // another class fails with ClassCastException.
      return new FragmentMusilBinding((LinearLayoutCompat) rootView, llBeads, llKoran, llPrayer,
          llScenario, llSet);
    }
    // getResourceName maps the int id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
