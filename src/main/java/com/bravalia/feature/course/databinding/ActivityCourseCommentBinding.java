/*
 * Binds the activity_course_comment layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds eighteen child views by id in a fixed order and passes them, with
 * the root, to the private constructor. The first id that is not found stops the search and raises
 * a NullPointerException naming it, so every id here must stay in the layout. The fields mix
 * platform widgets, a SmartRefreshLayout and custom views from commonui and this module.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.view.thumbsup.ThumbsUpCountView;
import com.bravalia.feature.course.R;
import com.bravalia.feature.course.widget.DrawableCenterTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCourseCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnPush;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final LinearLayoutCompat llMenu;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This Space is androidx.legacy.widget.Space, so the layout must declare that same class for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final DrawableCenterTextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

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

  @NonNull
  public final ThumbsUpCountView tvPraise;

  @NonNull
  public final DrawableCenterTextView tvShare;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private ActivityCourseCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPush, @NonNull EditText editText,
      @NonNull LinearLayoutCompat llComment, @NonNull LinearLayoutCompat llMenu,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Space space, @NonNull Toolbar toolbar, @NonNull ConstraintLayout topBg,
      @NonNull DrawableCenterTextView tvComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentTopTitle, @NonNull TextView tvFinishCount, @NonNull TextView tvGrade,
      @NonNull TextView tvKacl, @NonNull TextView tvMin, @NonNull ThumbsUpCountView tvPraise,
      @NonNull DrawableCenterTextView tvShare) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.editText = editText;
    this.llComment = llComment;
    this.llMenu = llMenu;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.space = space;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentTopTitle = tvCommentTopTitle;
    this.tvFinishCount = tvFinishCount;
    this.tvGrade = tvGrade;
    this.tvKacl = tvKacl;
    this.tvMin = tvMin;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true, it is added through addView
    // instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_course_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing view
    // and skips the remaining lookups.
    missingId: {
      id = R.id.btnPush;
      TextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayoutCompat llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // Snake-case XML ids such as ll_menu, and top_bg, tv_comment, tv_praise and tv_share below,
      // are bound to camelCase fields. The R.id name must match the id written in the layout.
      id = R.id.ll_menu;
      LinearLayoutCompat llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // findChildViewById searches the views below the root, so these need not be direct children
      // of it.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ConstraintLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      DrawableCenterTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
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

      // The generic lookup returns whatever view carries this id. Assigning it to
      // ThumbsUpCountView inserts a cast, which throws ClassCastException at bind time if the
      // layout uses another class.
      id = R.id.tv_praise;
      ThumbsUpCountView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      DrawableCenterTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root itself must be a
      // ConstraintLayout or this cast throws.
      return new ActivityCourseCommentBinding((ConstraintLayout) rootView, btnPush, editText,
          llComment, llMenu, recyclerview, smartRefreshLayout, space, toolbar, topBg, tvComment,
          tvCommentCount, tvCommentTopTitle, tvFinishCount, tvGrade, tvKacl, tvMin, tvPraise,
          tvShare);
    }
    // Reached only by a break. The id is turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
