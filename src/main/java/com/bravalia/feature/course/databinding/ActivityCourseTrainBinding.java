/*
 * Binds the course train layout to typed fields for its sixteen child views, including a download
 * progress pair, a toolbar, a list and several text views. inflate inflates
 * R.layout.activity_course_train and hands the root to bind. bind looks each child up by id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * If any lookup fails, bind throws instead of building a binding, so a returned instance always
 * has every view.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.thumbsup.ThumbsUpCountView;
import com.bravalia.feature.course.R;
import com.bravalia.feature.course.widget.DrawableCenterTextView;

/**
 * The constructor is private, so bind is the only path to an instance, and all fields are final
 * and set exactly once.
 */
public final class ActivityCourseTrainBinding implements ViewBinding {
  /**
   * The cast root, returned by getRoot; distinct from topBg, which is a ConstraintLayout found
   * among the root's children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressLayout;

  /**
   * Looked up by the id ll_menu, so the layout must be searched by that id rather than by the
   * field name.
   */
  @NonNull
  public final LinearLayoutCompat llMenu;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by R.id.topBg inside the root, not the root itself, even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topBg;

  /**
   * Looked up by the id tv_comment; the field name drops the underscore.
   */
  @NonNull
  public final DrawableCenterTextView tvComment;

  @NonNull
  public final TextView tvCommentTopTitle;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKacl;

  @NonNull
  public final TextView tvMin;

  /**
   * Looked up by the id tv_praise and typed as ThumbsUpCountView, so the layout element with that
   * id must be of that type.
   */
  @NonNull
  public final ThumbsUpCountView tvPraise;

  @NonNull
  public final TextView tvProgress;

  /**
   * Looked up by the id tv_share and typed as DrawableCenterTextView.
   */
  @NonNull
  public final DrawableCenterTextView tvShare;

  private ActivityCourseTrainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull ProgressBar downloadProgress, @NonNull FrameLayout downloadProgressLayout,
      @NonNull LinearLayoutCompat llMenu, @NonNull RecyclerView recyclerview,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topBg,
      @NonNull DrawableCenterTextView tvComment, @NonNull TextView tvCommentTopTitle,
      @NonNull TextView tvFinishCount, @NonNull TextView tvGrade, @NonNull TextView tvKacl,
      @NonNull TextView tvMin, @NonNull ThumbsUpCountView tvPraise, @NonNull TextView tvProgress,
      @NonNull DrawableCenterTextView tvShare) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.llMenu = llMenu;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.tvComment = tvComment;
    this.tvCommentTopTitle = tvCommentTopTitle;
    this.tvFinishCount = tvFinishCount;
    this.tvGrade = tvGrade;
    this.tvKacl = tvKacl;
    this.tvMin = tvMin;
    this.tvPraise = tvPraise;
    this.tvProgress = tvProgress;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root element are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with parent.addView after inflation, never by the inflater. A true
   * attachToParent therefore needs a non-null parent, or addView fails.
   */
  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in a fixed order inside the labeled block, and the first null result
   * leaves the block. For example, if btnStart, downloadProgress and downloadProgressLayout are
   * found but the ll_menu view is not, id holds R.id.ll_menu and the exception names it.
   */
  @NonNull
  public static ActivityCourseTrainBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgressLayout;
      FrameLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayoutCompat llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBg;
      ConstraintLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      DrawableCenterTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTopTitle;
      TextView tvCommentTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTopTitle == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvKacl;
      TextView tvKacl = ViewBindings.findChildViewById(rootView, id);
      if (tvKacl == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      ThumbsUpCountView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_share;
      DrawableCenterTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCourseTrainBinding((ConstraintLayout) rootView, btnStart, downloadProgress,
          downloadProgressLayout, llMenu, recyclerview, toolbar, topBg, tvComment,
          tvCommentTopTitle, tvFinishCount, tvGrade, tvKacl, tvMin, tvPraise, tvProgress, tvShare);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message identifies
    // the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
