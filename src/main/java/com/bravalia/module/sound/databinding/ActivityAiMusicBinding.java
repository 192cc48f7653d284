/*
 * Wraps an inflated activity_ai_music layout and holds typed references to twenty-one of its child
 * views plus the ConstraintLayout root. Callers get an instance through inflate, which builds the
 * view tree from the layout resource and hands its root to bind. They can also call bind directly
 * on a tree they already have. bind looks up each required id in a fixed order and either returns
 * a fully populated binding or throws, naming the first id it could not find. Every field is final
 * and assigned once in the private constructor, so a binding never holds a partly resolved set of
 * views.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.sound.R;

public final class ActivityAiMusicBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout: the same object bind received, cast to
   * ConstraintLayout, and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text entry view found under R.id.a_m_input_et; like every public field here it is resolved by
   * bind and is never null once the constructor has run.
   */
  @NonNull
  public final AppCompatEditText aMInputEt;

  @NonNull
  public final LinearLayoutCompat aiCreateMusic;

  @NonNull
  public final ConstraintLayout createLayout;

  /**
   * line and line2 are typed as plain View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final CardView musicPlayCv;

  @NonNull
  public final ConstraintLayout musicPlayLayout;

  @NonNull
  public final AppCompatTextView musicTitle;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatImageView playStateIv;

  @NonNull
  public final AppCompatTextView randomTv;

  @NonNull
  public final AppCompatTextView tabCreate;

  @NonNull
  public final AppCompatTextView tabHot;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final MyTitleBar viewBar;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final AppCompatTextView wordNumTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameters follow the order in which the fields are declared.
   */
  private ActivityAiMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aMInputEt, @NonNull LinearLayoutCompat aiCreateMusic,
      @NonNull ConstraintLayout createLayout, @NonNull View line, @NonNull View line2,
      @NonNull AppCompatImageView musicIcon, @NonNull AppCompatTextView musicName,
      @NonNull CardView musicPlayCv, @NonNull ConstraintLayout musicPlayLayout,
      @NonNull AppCompatTextView musicTitle, @NonNull AppCompatTextView playCurrentTime,
      @NonNull AppCompatTextView playDurationTime, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatImageView playStateIv, @NonNull AppCompatTextView randomTv,
      @NonNull AppCompatTextView tabCreate, @NonNull AppCompatTextView tabHot,
      @NonNull ConstraintLayout tabLayoutContainer, @NonNull MyTitleBar viewBar,
      @NonNull ViewPager2 viewPager2, @NonNull AppCompatTextView wordNumTv) {
    this.rootView = rootView;
    this.aMInputEt = aMInputEt;
    this.aiCreateMusic = aiCreateMusic;
    this.createLayout = createLayout;
    this.line = line;
    this.line2 = line2;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPlayCv = musicPlayCv;
    this.musicPlayLayout = musicPlayLayout;
    this.musicTitle = musicTitle;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playSeekBar = playSeekBar;
    this.playStateIv = playStateIv;
    this.randomTv = randomTv;
    this.tabCreate = tabCreate;
    this.tabHot = tabHot;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewBar = viewBar;
    this.viewPager2 = viewPager2;
    this.wordNumTv = wordNumTv;
  }

  /**
   * Returns the root passed to bind, which satisfies ViewBinding so callers can hand it to
   * setContentView or add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the tree gets no parent layout params and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the attach step calls
   * parent.addView without a check.
   */
  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while still returning the layout's own top view, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_ai_music, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same end result as inflating with attachToRoot true,
      // but the layout root is still what gets returned.
      parent.addView(root);
    }
    // bind throws if any required id is absent, so a layout that drops a view fails here at
    // creation rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.a_m_input_et;
      // findChildViewById searches beneath rootView, so an id carried only by rootView itself is
      // not found; a view of the wrong class under this id fails the implicit cast with
      // ClassCastException rather than NullPointerException.
      AppCompatEditText aMInputEt = ViewBindings.findChildViewById(rootView, id);
      if (aMInputEt == null) {
        // Breaking out skips every later lookup and leaves id holding this view's value for the
        // error message below.
        break missingId;
      }

      id = R.id.ai_create_music;
      LinearLayoutCompat aiCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (aiCreateMusic == null) {
        break missingId;
      }

      id = R.id.create_layout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        // If both line and line2 were absent, this break fires first, so the message names line
        // and line2 is never looked up.
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_play_cv;
      CardView musicPlayCv = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayCv == null) {
        break missingId;
      }

      id = R.id.music_play_layout;
      ConstraintLayout musicPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayLayout == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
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

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      id = R.id.random_tv;
      AppCompatTextView randomTv = ViewBindings.findChildViewById(rootView, id);
      if (randomTv == null) {
        break missingId;
      }

      id = R.id.tab_create;
      AppCompatTextView tabCreate = ViewBindings.findChildViewById(rootView, id);
      if (tabCreate == null) {
        break missingId;
      }

      id = R.id.tab_hot;
      AppCompatTextView tabHot = ViewBindings.findChildViewById(rootView, id);
      if (tabHot == null) {
        break missingId;
      }

      id = R.id.tabLayout_container;
      ConstraintLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.word_num_tv;
      AppCompatTextView wordNumTv = ViewBindings.findChildViewById(rootView, id);
      if (wordNumTv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout, and any other root type throws ClassCastException here.
      return new ActivityAiMusicBinding((ConstraintLayout) rootView, aMInputEt, aiCreateMusic,
          createLayout, line, line2, musicIcon, musicName, musicPlayCv, musicPlayLayout, musicTitle,
          playCurrentTime, playDurationTime, playSeekBar, playStateIv, randomTv, tabCreate, tabHot,
          tabLayoutContainer, viewBar, viewPager2, wordNumTv);
    }
    // Turns the numeric id into its full name, such as "com.bravalia.module.sound:id/line2", so the
    // message points at the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name produced
    // above appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
