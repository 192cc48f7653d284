/*
 * Binds the views of the course detail share layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates R.layout.activity_course_detail_share and
 * hands the root to bind, which looks up fourteen child views by id and passes them with the root
 * to the private constructor. bind can also be called on a root inflated elsewhere. The instance
 * keeps only these final references and never looks views up again, so a newly inflated tree needs
 * a new binding.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.course.R;

/**
 * Instances come only from bind, because the constructor is private; once bind returns, every
 * public field is final and non-null.
 */
public final class ActivityCourseDetailShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed as ConstraintLayout because bind casts the given view
   * to that type, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvCommentTopTitle;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ActivityCourseDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnShare, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivQr,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull ImageView shareLogo, @NonNull MyTitleBar topBar,
      @NonNull TextView tvCommentTopTitle, @NonNull TextView tvGrade, @NonNull TextView tvKcal,
      @NonNull TextView tvMin, @NonNull TextView tvReadCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.shareLogo = shareLogo;
    this.topBar = topBar;
    this.tvCommentTopTitle = tvCommentTopTitle;
    this.tvGrade = tvGrade;
    this.tvKcal = tvKcal;
    this.tvMin = tvMin;
    this.tvReadCount = tvReadCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container until a caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root manually afterwards; passing
   * parent to the inflater still lets it build layout params from the parent. When attachToParent
   * is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order inside the labeled block, and the first lookup that returns
   * null breaks out with id still naming that view. For example, if btnShare and ivAvatar are
   * found but ivQr is not, id holds R.id.ivQr when the block is left, and the exception message
   * ends with its resource name.
   */
  @NonNull
  public static ActivityCourseDetailShareBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCommentTopTitle;
      TextView tvCommentTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTopTitle == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCourseDetailShareBinding((ConstraintLayout) rootView, btnShare, ivAvatar,
          ivQr, nestedScrollView, recyclerview, shareLogo, topBar, tvCommentTopTitle, tvGrade,
          tvKcal, tvMin, tvReadCount, tvTime, tvUserName);
    }
    // getResourceName gives the fully qualified name in package:type/entry form, so the message
    // points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
