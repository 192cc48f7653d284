/*
 * Holds typed references to the views of the breath music player layout. These are a title bar, a
 * cover image, name and type texts, a SeekBar between start and end time texts, previous, play and
 * next images, a select row with a dot image, and a duration text. inflate builds the tree and
 * passes it to bind. bind checks thirteen ids in field order and throws on the first missing one,
 * so an instance always has every view.
 */
package com.bravalia.feature.health.databinding;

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

import com.bravalia.commonui.MyTitleBar;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.activity_breath_music: the views its screen looks up, named as their ids.
 */
public final class ActivityBreathMusicBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView startTime;

  /**
   * A SeekBar, not a custom bar: findChildViewById infers its type from this variable, so another
   * view class under segment_progress_bar throws a ClassCastException when assigned.
   */
  @NonNull
  public final SeekBar segmentProgressBar;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * The field is named from the id, and this id is R.id.ivPlay while its neighbours use
   * underscores such as iv_next. Renaming an id in the layout renames the field that screens refer
   * to.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout clSelect;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private: bind alone calls it, and only once all thirteen views were found, so none is null.
   */
  private ActivityBreathMusicBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar titleBar,
      @NonNull ImageView ivCover,
      @NonNull TextView tvMusicName,
      @NonNull TextView tvType,
      @NonNull TextView startTime,
      @NonNull SeekBar segmentProgressBar,
      @NonNull TextView endTime,
      @NonNull ImageView ivPrevious,
      @NonNull ImageView ivPlay,
      @NonNull ImageView ivNext,
      @NonNull LinearLayout clSelect,
      @NonNull ImageView ivDot,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivCover = ivCover;
    this.tvMusicName = tvMusicName;
    this.tvType = tvType;
    this.startTime = startTime;
    this.segmentProgressBar = segmentProgressBar;
    this.endTime = endTime;
    this.ivPrevious = ivPrevious;
    this.ivPlay = ivPlay;
    this.ivNext = ivNext;
    this.clSelect = clSelect;
    this.ivDot = ivDot;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreathMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when asked, so bind always gets the layout
    // root. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_breath_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathMusicBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // Each lookup searches below the root only. id is set before it, so a break leaves the failing
    // id in place. If both iv_cover and tv_duration are absent, only iv_cover is reported.
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.segment_progress_bar;
      SeekBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.cl_select;
      LinearLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; another root type throws a
      // ClassCastException.
      return new ActivityBreathMusicBinding((LinearLayout) rootView, titleBar, ivCover, tvMusicName, tvType, startTime, segmentProgressBar, endTime, ivPrevious, ivPlay, ivNext, clSelect, ivDot, tvDuration);
    }
    // getResourceName gives the full package:id/name, e.g. one ending in id/ivPlay when the play
    // image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
