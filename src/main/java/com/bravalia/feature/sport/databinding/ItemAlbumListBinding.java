/*
 * Binds the item_album_list layout to five typed final fields under a LinearLayout root. inflate
 * inflates without attaching, adds the view to parent only when asked, then calls bind. bind
 * resolves the ids in declaration order and throws at the first one missing, so a returned binding
 * has no null field.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.item_album_list.
 */
public final class ItemAlbumListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; the cast in bind requires the layout's top element to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeaturedPlaylist;

  @NonNull
  public final TextView tvFeaturedPlayContent;

  @NonNull
  public final TextView tvSongNum;

  @NonNull
  public final ImageView ivMusicPlay;

  @NonNull
  public final TextView tvSate;

  /**
   * Reached only from bind, after all five views were found.
   */
  private ItemAlbumListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeaturedPlaylist, @NonNull TextView tvFeaturedPlayContent, @NonNull TextView tvSongNum, @NonNull ImageView ivMusicPlay, @NonNull TextView tvSate) {
    this.rootView = rootView;
    this.ivFeaturedPlaylist = ivFeaturedPlaylist;
    this.tvFeaturedPlayContent = tvFeaturedPlayContent;
    this.tvSongNum = tvSongNum;
    this.ivMusicPlay = ivMusicPlay;
    this.tvSate = tvSate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not applied as layout params
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root; parent, if any, supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing id, and ClassCastException when rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; for example, with tv_song_num absent, the two lookups before
    // it succeed and the break leaves id as R.id.tv_song_num.
    missingId: {
      id = R.id.iv_featured_playlist;
      ImageView ivFeaturedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_featured_play_content;
      TextView tvFeaturedPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedPlayContent == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      TextView tvSongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNum == null) {
        break missingId;
      }

      id = R.id.iv_music_play;
      ImageView ivMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlay == null) {
        break missingId;
      }

      id = R.id.tv_sate;
      TextView tvSate = ViewBindings.findChildViewById(rootView, id);
      if (tvSate == null) {
        break missingId;
      }

      return new ItemAlbumListBinding((LinearLayout) rootView, ivFeaturedPlaylist, tvFeaturedPlayContent, tvSongNum, ivMusicPlay, tvSate);
    }
    // Converts the integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
