/*
 * Binds the music page layout to typed fields under a RefreshSlideLayout root: a pull-to-refresh
 * container, the music list and an image. inflate creates the layout and passes the root to bind,
 * which finds each child by id in order. If a child is missing, bind throws NullPointerException
 * naming the first one. Otherwise the private constructor stores all four views, and getRoot
 * returns the root typed as RefreshSlideLayout.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.RefreshSlideLayout;
import com.bravalia.module.sound.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public final class FragmentMusicPageBinding implements ViewBinding {
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final PullToRefreshLayout musicRefresh;

  @NonNull
  public final RecyclerView musicRv;

  @NonNull
  public final AppCompatImageView notMusic;

  /**
   * Private, so instances come only from bind after all three children were found.
   */
  private FragmentMusicPageBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull PullToRefreshLayout musicRefresh, @NonNull RecyclerView musicRv,
      @NonNull AppCompatImageView notMusic) {
    this.rootView = rootView;
    this.musicRefresh = musicRefresh;
    this.musicRv = musicRv;
    this.notMusic = notMusic;
  }

  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; addView attaches by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.music_refresh;
      // findChildViewById searches below the root, so this succeeds whether the list sits inside
      // the refresh container or beside it.
      PullToRefreshLayout musicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (musicRefresh == null) {
        break missingId;
      }

      id = R.id.music_rv;
      RecyclerView musicRv = ViewBindings.findChildViewById(rootView, id);
      if (musicRv == null) {
        break missingId;
      }

      id = R.id.not_music;
      AppCompatImageView notMusic = ViewBindings.findChildViewById(rootView, id);
      if (notMusic == null) {
        break missingId;
      }

      // The root is cast to RefreshSlideLayout only after all three lookups succeed, so a root of
      // the wrong type throws ClassCastException rather than the missing-view message.
      return new FragmentMusicPageBinding((RefreshSlideLayout) rootView, musicRefresh, musicRv,
          notMusic);
    }
    // For example, if only not_music is absent, the first two lookups succeed, id stays at
    // R.id.not_music, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
