/*
 * Wraps the inflated dialog_album_list layout, whose root is a LinearLayout, and holds direct
 * references to the text view at tv_featured_playlist and the RecyclerView at rv_song_list. Both
 * inflate overloads end in bind. bind resolves each child by ID in a fixed order, then either
 * builds the binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.dialog_album_list.
 */
public final class DialogAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeaturedPlaylist;

  @NonNull
  public final RecyclerView rvSongList;

  private DialogAlbumListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeaturedPlaylist, @NonNull RecyclerView rvSongList) {
    this.rootView = rootView;
    this.tvFeaturedPlaylist = tvFeaturedPlaylist;
    this.rvSongList = rvSongList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // the parent, while the actual attachment happens in the next step. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.tv_featured_playlist;
      TextView tvFeaturedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_song_list;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      return new DialogAlbumListBinding((LinearLayout) rootView, tvFeaturedPlaylist, rvSongList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
