/*
 * View binding for the activity_koran_list layout: a LinearLayoutCompat root holding a list, a
 * title bar, and an included search section. inflate builds the tree and passes the root to bind.
 * bind looks up the list and title directly, then wraps the included section in its own
 * IncludeSearchBinding. Any missing view stops binding with an exception that names its resource.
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

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

public final class ActivityKoranListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView koranListRv;

  @NonNull
  public final MyTitleBar koranListTitle;

  /**
   * This is a nested binding rather than a plain view, so the included section's children are
   * reached through it.
   */
  @NonNull
  public final IncludeSearchBinding koranSearch;

  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  private ActivityKoranListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView koranListRv, @NonNull MyTitleBar koranListTitle,
      @NonNull IncludeSearchBinding koranSearch, @NonNull LinearLayoutCompat religionParentLayout) {
    this.rootView = rootView;
    this.koranListRv = koranListRv;
    this.koranListTitle = koranListTitle;
    this.koranSearch = koranSearch;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKoranListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKoranListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself; attaching, when requested,
    // is a separate step.
    View root = inflater.inflate(R.layout.activity_koran_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKoranListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the absent view.
    missingId: {
      id = R.id.koran_list_rv;
      RecyclerView koranListRv = ViewBindings.findChildViewById(rootView, id);
      if (koranListRv == null) {
        break missingId;
      }

      id = R.id.koran_list_title;
      MyTitleBar koranListTitle = ViewBindings.findChildViewById(rootView, id);
      if (koranListTitle == null) {
        break missingId;
      }

      id = R.id.koran_search;
      // The include is found as a plain View first; its concrete type is left to the nested
      // binding.
      View koranSearch = ViewBindings.findChildViewById(rootView, id);
      if (koranSearch == null) {
        break missingId;
      }
      // IncludeSearchBinding.bind runs its own child lookups on this view and may throw its own
      // exception if the included layout lacks a required view.
      IncludeSearchBinding binding_koranSearch = IncludeSearchBinding.bind(koranSearch);

      // This cast fails with ClassCastException if the root isn't a LinearLayoutCompat. The
      // resulting reference is the same object as rootView.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      return new ActivityKoranListBinding((LinearLayoutCompat) rootView, koranListRv, koranListTitle,
          binding_koranSearch, religionParentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns null; a missing view is reported by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
