/*
 * Wraps the fragment_scene layout so callers reach its two RecyclerViews and the nested search bar
 * through typed fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * finds each required view once, hands the search subtree to IncludeSearchBinding.bind, and either
 * builds an instance or throws with the first id it could not find. Every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat fragmentSceneParent;

  @NonNull
  public final RecyclerView fragmentSceneRv;

  @NonNull
  public final RecyclerView fragmentSceneSearchRv;

  @NonNull
  public final IncludeSearchBinding sceneSearch;

  private FragmentSceneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat fragmentSceneParent, @NonNull RecyclerView fragmentSceneRv,
      @NonNull RecyclerView fragmentSceneSearchRv, @NonNull IncludeSearchBinding sceneSearch) {
    this.rootView = rootView;
    this.fragmentSceneParent = fragmentSceneParent;
    this.fragmentSceneRv = fragmentSceneRv;
    this.fragmentSceneSearchRv = fragmentSceneSearchRv;
    this.sceneSearch = sceneSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build matching layout params, but attaching
    // happens in the explicit addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, before any
      // child lookup runs.
      LinearLayoutCompat fragmentSceneParent = (LinearLayoutCompat) rootView;

      id = R.id.fragment_scene_rv;
      RecyclerView fragmentSceneRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneRv == null) {
        break missingId;
      }

      id = R.id.fragment_scene_search_rv;
      RecyclerView fragmentSceneSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneSearchRv == null) {
        break missingId;
      }

      id = R.id.scene_search;
      View sceneSearch = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearch == null) {
        break missingId;
      }
      // If a view inside the included search bar is missing, this call throws its own exception,
      // which names the inner id rather than scene_search.
      IncludeSearchBinding binding_sceneSearch = IncludeSearchBinding.bind(sceneSearch);

      return new FragmentSceneBinding((LinearLayoutCompat) rootView, fragmentSceneParent,
          fragmentSceneRv, fragmentSceneSearchRv, binding_sceneSearch);
    }
    // getResourceName returns "package:type/entry", so a missing list reports an id ending in
    // ":id/fragment_scene_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
