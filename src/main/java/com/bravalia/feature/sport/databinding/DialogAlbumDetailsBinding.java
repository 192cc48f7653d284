/*
 * Provides typed references for the dialog_album_details layout: back and cover images, album
 * name, online-songs and tv_sate texts, and the rv_song_list RecyclerView, all under a
 * LinearLayout root. Either inflate overload produces the view tree, and bind resolves the six
 * children by id, one after another. The first absent id stops binding with a NullPointerException
 * naming it, so a returned holder never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.dialog_album_details.
 */
public final class DialogAlbumDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvOnlineSongs;

  @NonNull
  public final TextView tvSate;

  @NonNull
  public final RecyclerView rvSongList;

  private DialogAlbumDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView ivAlbumCover, @NonNull TextView tvAlbumName, @NonNull TextView tvOnlineSongs, @NonNull TextView tvSate, @NonNull RecyclerView rvSongList) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivAlbumCover = ivAlbumCover;
    this.tvAlbumName = tvAlbumName;
    this.tvOnlineSongs = tvOnlineSongs;
    this.tvSate = tvSate;
    this.rvSongList = rvSongList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; adding happens next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can report which id was absent.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_online_songs;
      TextView tvOnlineSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineSongs == null) {
        break missingId;
      }

      id = R.id.tv_sate;
      TextView tvSate = ViewBindings.findChildViewById(rootView, id);
      if (tvSate == null) {
        break missingId;
      }

      // Last lookup: if rv_song_list is missing, all five earlier views were found and the message
      // names rv_song_list.
      id = R.id.rv_song_list;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      return new DialogAlbumDetailsBinding((LinearLayout) rootView, imgBack, ivAlbumCover, tvAlbumName, tvOnlineSongs, tvSate, rvSongList);
    }
    // Example: with iv_album_cover absent, the break after the second lookup reaches here with id
    // equal to R.id.iv_album_cover, and getResourceName turns it into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
