/*
 * Binds the fragment_religion_scene layout: a LinearLayoutCompat root with a required TabLayout
 * and ViewPager2. bind checks the two ids in turn. It either throws with the first missing id's
 * resource name or returns a binding holding both views.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravalia.module.religion.R;

public final class FragmentReligionSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the tab strip only; nothing here links it to sceneDataViewpager, so any pairing is done
   * by the caller.
   */
  @NonNull
  public final TabLayout sceneDataTitle;

  @NonNull
  public final ViewPager2 sceneDataViewpager;

  private FragmentReligionSceneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout sceneDataTitle, @NonNull ViewPager2 sceneDataViewpager) {
    this.rootView = rootView;
    this.sceneDataTitle = sceneDataTitle;
    this.sceneDataViewpager = sceneDataViewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_religion_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.scene_data_title;
      TabLayout sceneDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataTitle == null) {
        break missingId;
      }

      id = R.id.scene_data_viewpager;
      ViewPager2 sceneDataViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataViewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new FragmentReligionSceneBinding((LinearLayoutCompat) rootView, sceneDataTitle,
          sceneDataViewpager);
    }
    // With only two lookups, id is scene_data_title if the tabs are missing, otherwise
    // scene_data_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
