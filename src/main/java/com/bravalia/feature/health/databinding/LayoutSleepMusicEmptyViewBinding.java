/*
 * Wraps the sleep music empty-view layout, whose only exposed view is its LinearLayoutCompat root.
 * The inflate methods inflate the resource, optionally add it to the parent, and hand the root to
 * bind, which wraps it without any child lookups.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bravalia.feature.health.R;

public final class LayoutSleepMusicEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private LayoutSleepMusicEmptyViewBinding(@NonNull LinearLayoutCompat rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutSleepMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSleepMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_sleep_music_empty_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutSleepMusicEmptyViewBinding bind(@NonNull View rootView) {
      // The NonNull annotation is not enforced at run time, so a null root is rejected here with a
      // NullPointerException whose message is rootView.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The cast throws ClassCastException for any other root type.
      return new LayoutSleepMusicEmptyViewBinding((LinearLayoutCompat) rootView);
    }
}
