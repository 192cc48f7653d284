/*
 * Wraps an inflated activity_ai_music_d layout and gives typed access to fourteen of its child
 * views and the ConstraintLayout root. inflate builds the tree from the layout resource and passes
 * its root to bind, and bind can also be called on an existing tree. bind resolves each required
 * id in a fixed sequence and either returns a binding whose final fields are all non-null or
 * throws, naming the first id it failed to find. Several id names, such as play_seek_bar and
 * view_bar, match ones that ActivityAiMusicBinding resolves, but each binding looks them up only
 * inside its own root.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.sound.R;

public final class ActivityAiMusicDBinding implements ViewBinding {
  /**
   * Root view of the layout; it is returned by getRoot and is never exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desAiMusic;

  @NonNull
  public final AppCompatImageView ivAiMusicD;

  @NonNull
  public final AppCompatImageView ivAiMusicHead;

  @NonNull
  public final AppCompatTextView nameAiMusic;

  @NonNull
  public final AppCompatImageView playControlIv;

  /**
   * Typed as ConstraintLayout, so the view under R.id.play_control_layout must be that class; a
   * different class fails the cast when bind assigns it.
   */
  @NonNull
  public final ConstraintLayout playControlLayout;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatImageView playLeftIv;

  @NonNull
  public final AppCompatImageView playModuleIv;

  @NonNull
  public final AppCompatImageView playRightIv;

  /**
   * Seek bar found under R.id.play_seek_bar; as with every field here, it is set once in the
   * constructor and stays non-null.
   */
  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatTextView tvAiMusicLyric;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Private so that only bind creates instances, after every argument has passed its null check.
   */
  private ActivityAiMusicDBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desAiMusic, @NonNull AppCompatImageView ivAiMusicD,
      @NonNull AppCompatImageView ivAiMusicHead, @NonNull AppCompatTextView nameAiMusic,
      @NonNull AppCompatImageView playControlIv, @NonNull ConstraintLayout playControlLayout,
      @NonNull AppCompatTextView playCurrentTime, @NonNull AppCompatTextView playDurationTime,
      @NonNull AppCompatImageView playLeftIv, @NonNull AppCompatImageView playModuleIv,
      @NonNull AppCompatImageView playRightIv, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatTextView tvAiMusicLyric, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.desAiMusic = desAiMusic;
    this.ivAiMusicD = ivAiMusicD;
    this.ivAiMusicHead = ivAiMusicHead;
    this.nameAiMusic = nameAiMusic;
    this.playControlIv = playControlIv;
    this.playControlLayout = playControlLayout;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playLeftIv = playLeftIv;
    this.playModuleIv = playModuleIv;
    this.playRightIv = playRightIv;
    this.playSeekBar = playSeekBar;
    this.tvAiMusicLyric = tvAiMusicLyric;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicDBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing
    // getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, so the returned root is the layout's
    // own top view and not parent.
    View root = inflater.inflate(R.layout.activity_ai_music_d, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, since addView is
      // called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicDBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.des_ai_music;
      // A missing view comes back as null from findChildViewById, which breaks to the throw below
      // with id still holding this lookup's value.
      AppCompatTextView desAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (desAiMusic == null) {
        break missingId;
      }

      id = R.id.iv_ai_music_d;
      AppCompatImageView ivAiMusicD = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMusicD == null) {
        break missingId;
      }

      id = R.id.iv_ai_music_head;
      AppCompatImageView ivAiMusicHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMusicHead == null) {
        break missingId;
      }

      id = R.id.name_ai_music;
      AppCompatTextView nameAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (nameAiMusic == null) {
        break missingId;
      }

      id = R.id.play_control_iv;
      AppCompatImageView playControlIv = ViewBindings.findChildViewById(rootView, id);
      if (playControlIv == null) {
        break missingId;
      }

      id = R.id.play_control_layout;
      ConstraintLayout playControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (playControlLayout == null) {
        break missingId;
      }

      id = R.id.play_current_time;
      AppCompatTextView playCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (playCurrentTime == null) {
        break missingId;
      }

      id = R.id.play_duration_time;
      AppCompatTextView playDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (playDurationTime == null) {
        break missingId;
      }

      id = R.id.play_left_iv;
      AppCompatImageView playLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (playLeftIv == null) {
        break missingId;
      }

      id = R.id.play_module_iv;
      AppCompatImageView playModuleIv = ViewBindings.findChildViewById(rootView, id);
      if (playModuleIv == null) {
        break missingId;
      }

      id = R.id.play_right_iv;
      AppCompatImageView playRightIv = ViewBindings.findChildViewById(rootView, id);
      if (playRightIv == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_music_lyric;
      AppCompatTextView tvAiMusicLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMusicLyric == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        // view_bar is the last id checked, so it is reported only when all thirteen earlier views
        // were found.
        break missingId;
      }

      // The cast means bind accepts only a tree whose root is a ConstraintLayout; any other root
      // throws ClassCastException after all lookups have passed.
      return new ActivityAiMusicDBinding((ConstraintLayout) rootView, desAiMusic, ivAiMusicD,
          ivAiMusicHead, nameAiMusic, playControlIv, playControlLayout, playCurrentTime,
          playDurationTime, playLeftIv, playModuleIv, playRightIv, playSeekBar, tvAiMusicLyric,
          viewBar);
    }
    // getResourceName turns the numeric id into its package-qualified name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this exception, so it propagates through inflate to whoever asked
    // for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
