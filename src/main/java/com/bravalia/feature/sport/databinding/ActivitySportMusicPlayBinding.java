/*
 * Holds typed references to the views of the activity_sport_music_play layout: a nested status-bar
 * binding, a back image, the cover, title and source texts, a progress SeekBar with start and end
 * time labels, and previous, play and next images. inflate turns the layout into a view tree and
 * passes its root to bind, which finds each child by id in declaration order. A missing child ends
 * the search and raises NullPointerException carrying the resource name of that id, so a
 * successful bind guarantees that every field is non-null.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.activity_sport_music_play.
 */
public final class ActivitySportMusicPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding object built from the status_bar_layout view, not the view itself.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final SeekBar sbProgressRate;

  @NonNull
  public final TextView tvSongStart;

  @NonNull
  public final TextView tvSongEnd;

  @NonNull
  public final ImageView ivPlayPre;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNext;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivitySportMusicPlayBinding(@NonNull LinearLayout rootView, @NonNull StatusbarBinding statusBarLayout, @NonNull ImageView backImg, @NonNull ImageView ivCover, @NonNull TextView tvMusicName, @NonNull TextView tvSource, @NonNull SeekBar sbProgressRate, @NonNull TextView tvSongStart, @NonNull TextView tvSongEnd, @NonNull ImageView ivPlayPre, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayNext) {
    this.rootView = rootView;
    this.statusBarLayout = statusBarLayout;
    this.backImg = backImg;
    this.ivCover = ivCover;
    this.tvMusicName = tvMusicName;
    this.tvSource = tvSource;
    this.sbProgressRate = sbProgressRate;
    this.tvSongStart = tvSongStart;
    this.tvSongEnd = tvSongEnd;
    this.ivPlayPre = ivPlayPre;
    this.ivPlay = ivPlay;
    this.ivPlayNext = ivPlayNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attachment happens in the next step,
    // so the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_sport_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The status bar is found as a plain View because it is handed straight to
      // StatusbarBinding.bind instead of being stored.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above and before back_img is looked up, so the nested bind
      // happens even if a later view turns out to be missing.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.sb_progress_rate;
      SeekBar sbProgressRate = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressRate == null) {
        break missingId;
      }

      id = R.id.tv_song_start;
      TextView tvSongStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSongStart == null) {
        break missingId;
      }

      id = R.id.tv_song_end;
      TextView tvSongEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSongEnd == null) {
        break missingId;
      }

      id = R.id.iv_play_pre;
      ImageView ivPlayPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check; a different top-level view type throws
      // ClassCastException rather than the missing-id error.
      return new ActivitySportMusicPlayBinding((LinearLayout) rootView, binding_statusBarLayout, backImg, ivCover, tvMusicName, tvSource, sbProgressRate, tvSongStart, tvSongEnd, ivPlayPre, ivPlay, ivPlayNext);
    }
    // Reached only through a break. For example, a layout without iv_play_next leaves id at
    // R.id.iv_play_next, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
