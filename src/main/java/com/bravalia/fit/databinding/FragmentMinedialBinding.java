/*
 * Binds fragment_minedial, whose root is a NestedScrollView containing a RecyclerView,
 * mRecyclerView2, and a TextView, tv2. inflate builds the tree and calls bind. bind finds both
 * children by id in that order, throws a NullPointerException naming the first id not found, and
 * only then constructs the binding.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class FragmentMinedialBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView mRecyclerView2;

  @NonNull
  public final TextView tv2;

  private FragmentMinedialBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView mRecyclerView2, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.mRecyclerView2 = mRecyclerView2;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinedialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinedialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned View as the layout root.
    // parent is still used to generate LayoutParams, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_minedial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinedialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.mRecyclerView2;
      RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView, and it is reached only after both
      // lookups succeed.
      return new FragmentMinedialBinding((NestedScrollView) rootView, mRecyclerView2, tv2);
    }
    // If mRecyclerView2 is absent, id still holds R.id.mRecyclerView2, so that name appears in the
    // message even when tv2 is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
