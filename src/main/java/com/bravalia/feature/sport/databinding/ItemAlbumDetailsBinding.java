/*
 * Binds the item_album_details layout, a LinearLayout root with three text views and one image
 * view, to typed final fields. Callers inflate it, optionally attaching it to a parent, or pass an
 * existing view to bind, which throws on the first missing id, so no field is ever null.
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
 * Binding for R.layout.item_album_details.
 */
public final class ItemAlbumDetailsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongDuration;

  @NonNull
  public final ImageView ivMusicPlay;

  /**
   * Only bind calls this, after checking each view.
   */
  private ItemAlbumDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum, @NonNull TextView tvSongName, @NonNull TextView tvSongDuration, @NonNull ImageView ivMusicPlay) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvSongName = tvSongName;
    this.tvSongDuration = tvSongDuration;
    this.ivMusicPlay = ivMusicPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the item's own view; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_album_details, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_num, tv_song_name, tv_song_duration and iv_music_play in that order and stops at
   * the first one missing.
   */
  @NonNull
  public static ItemAlbumDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_song_duration;
      TextView tvSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSongDuration == null) {
        break missingId;
      }

      id = R.id.iv_music_play;
      ImageView ivMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlay == null) {
        break missingId;
      }

      return new ItemAlbumDetailsBinding((LinearLayout) rootView, tvNum, tvSongName, tvSongDuration, ivMusicPlay);
    }
    // For example, if tv_song_duration is missing, id is still R.id.tv_song_duration here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
