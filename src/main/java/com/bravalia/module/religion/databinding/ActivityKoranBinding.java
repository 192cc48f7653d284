/*
 * View binding for the activity_koran layout, whose root is a LinearLayoutCompat holding a title
 * bar, a list, and playback controls. inflate creates the tree from R.layout.activity_koran,
 * attaches it to the parent only on request, and then delegates to bind. bind looks up eleven
 * children by id one after another, each with its expected widget type. If any is absent it stops
 * and throws, naming that view's resource. On success, the private constructor stores each
 * reference in a final field, and the root is kept twice: once as rootView and once as
 * religionParentLayout.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

/**
 * The only way to build an instance is through bind, so the fields always reflect a successful
 * lookup of every required view.
 */
public final class ActivityKoranBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView koranPlayCurrentTime;

  @NonNull
  public final TextView koranPlayDurationTime;

  @NonNull
  public final AppCompatImageView koranPlayLeft;

  @NonNull
  public final AppCompatImageView koranPlayModel;

  @NonNull
  public final ProgressBar koranPlayProgress;

  @NonNull
  public final AppCompatImageView koranPlayRight;

  @NonNull
  public final ConstraintLayout koranPlayRightLayout;

  @NonNull
  public final SeekBar koranPlaySeekBar;

  @NonNull
  public final CardView koranPlayState;

  @NonNull
  public final AppCompatImageView koranPlayStateIv;

  @NonNull
  public final RecyclerView koranRv;

  @NonNull
  public final MyTitleBar koranTitle;

  /**
   * Refers to the same object as rootView, taken by casting the root rather than by looking up an
   * id.
   */
  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  private ActivityKoranBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView koranPlayCurrentTime, @NonNull TextView koranPlayDurationTime,
      @NonNull AppCompatImageView koranPlayLeft, @NonNull AppCompatImageView koranPlayModel,
      @NonNull ProgressBar koranPlayProgress, @NonNull AppCompatImageView koranPlayRight,
      @NonNull ConstraintLayout koranPlayRightLayout, @NonNull SeekBar koranPlaySeekBar,
      @NonNull CardView koranPlayState, @NonNull AppCompatImageView koranPlayStateIv,
      @NonNull RecyclerView koranRv, @NonNull MyTitleBar koranTitle,
      @NonNull LinearLayoutCompat religionParentLayout) {
    this.rootView = rootView;
    this.koranPlayCurrentTime = koranPlayCurrentTime;
    this.koranPlayDurationTime = koranPlayDurationTime;
    this.koranPlayLeft = koranPlayLeft;
    this.koranPlayModel = koranPlayModel;
    this.koranPlayProgress = koranPlayProgress;
    this.koranPlayRight = koranPlayRight;
    this.koranPlayRightLayout = koranPlayRightLayout;
    this.koranPlaySeekBar = koranPlaySeekBar;
    this.koranPlayState = koranPlayState;
    this.koranPlayStateIv = koranPlayStateIv;
    this.koranRv = koranRv;
    this.koranTitle = koranTitle;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKoranBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are generated for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKoranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, inflate returns the new root view; a true value would return
    // the parent instead and break the bind call below.
    View root = inflater.inflate(R.layout.activity_koran, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKoranBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so if the block is left early, id names exactly the
    // first child that could not be found.
    missingId: {
      id = R.id.koran_play_current_time;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches, which is what triggers the break.
      TextView koranPlayCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayCurrentTime == null) {
        break missingId;
      }

      id = R.id.koran_play_duration_time;
      TextView koranPlayDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayDurationTime == null) {
        break missingId;
      }

      id = R.id.koran_play_left;
      AppCompatImageView koranPlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayLeft == null) {
        break missingId;
      }

      id = R.id.koran_play_model;
      AppCompatImageView koranPlayModel = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayModel == null) {
        break missingId;
      }

      id = R.id.koran_play_progress;
      // This expects a ProgressBar here and a SeekBar at koran_play_seek_bar further down; the two
      // are looked up and stored separately.
      ProgressBar koranPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayProgress == null) {
        break missingId;
      }

      id = R.id.koran_play_right;
      AppCompatImageView koranPlayRight = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayRight == null) {
        break missingId;
      }

      id = R.id.koran_play_right_layout;
      ConstraintLayout koranPlayRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayRightLayout == null) {
        break missingId;
      }

      id = R.id.koran_play_seek_bar;
      SeekBar koranPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (koranPlaySeekBar == null) {
        break missingId;
      }

      id = R.id.koran_play_state;
      // The play-state element is a CardView with its own image child, and the two are bound as
      // separate fields.
      CardView koranPlayState = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayState == null) {
        break missingId;
      }

      id = R.id.koran_play_state_iv;
      AppCompatImageView koranPlayStateIv = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayStateIv == null) {
        break missingId;
      }

      id = R.id.koran_rv;
      RecyclerView koranRv = ViewBindings.findChildViewById(rootView, id);
      if (koranRv == null) {
        break missingId;
      }

      id = R.id.koran_title;
      MyTitleBar koranTitle = ViewBindings.findChildViewById(rootView, id);
      if (koranTitle == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayoutCompat, this cast throws ClassCastException.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      return new ActivityKoranBinding((LinearLayoutCompat) rootView, koranPlayCurrentTime,
          koranPlayDurationTime, koranPlayLeft, koranPlayModel, koranPlayProgress, koranPlayRight,
          koranPlayRightLayout, koranPlaySeekBar, koranPlayState, koranPlayStateIv, koranRv,
          koranTitle, religionParentLayout);
    }
    // The numeric id is turned into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
