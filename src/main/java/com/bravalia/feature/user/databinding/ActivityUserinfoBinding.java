/*
 * Binds the user-info screen layout, whose root is a LinearLayout, to typed references: an
 * ImageFilterView avatar, a MyTitleBar, nine LinearLayout rows and eight TextViews. Both inflate
 * overloads end in bind, and a caller can also pass an already inflated tree to bind directly.
 * bind looks up every child by id in a fixed order. It builds an instance only when all are found,
 * so every public field is non-null once an instance exists. Instances hold only these final
 * references and never change the views' contents.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final LinearLayout llAims;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llExerciseDuration;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llNumActivities;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvBirthdayStr;

  @NonNull
  public final TextView tvExerciseDuration;

  @NonNull
  public final TextView tvGoalNum;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumActivities;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so every instance goes through bind's lookups and null checks; the constructor itself
   * only stores its arguments.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivAvatar,
      @NonNull LinearLayout llAims, @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llExerciseDuration, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llNumActivities,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llWeight, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvBirthdayStr, @NonNull TextView tvExerciseDuration,
      @NonNull TextView tvGoalNum, @NonNull TextView tvHeight, @NonNull TextView tvNickName,
      @NonNull TextView tvNumActivities, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAims = llAims;
    this.llAvatar = llAvatar;
    this.llBirthday = llBirthday;
    this.llExerciseDuration = llExerciseDuration;
    this.llHeight = llHeight;
    this.llNickName = llNickName;
    this.llNumActivities = llNumActivities;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.mTopBar = mTopBar;
    this.tvBirthdayStr = tvBirthdayStr;
    this.tvExerciseDuration = tvExerciseDuration;
    this.tvGoalNum = tvGoalNum;
    this.tvHeight = tvHeight;
    this.tvNickName = tvNickName;
    this.tvNumActivities = tvNumActivities;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  /**
   * Declared as LinearLayout rather than View, so callers can use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root receives no layout params from a container.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build root
    // layout params that suit the parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Any other root type makes the cast in the constructor call
   * throw ClassCastException, and that happens only after all nineteen lookups have succeeded.
   */
  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and jumps to the error path, with id
    // still holding the id just looked up. Lookups run in this order, so if both ll_aims and
    // ll_sex were absent, the block exits at the ll_aims check and the message names only ll_aims.
    missingId: {
      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_aims;
      LinearLayout llAims = ViewBindings.findChildViewById(rootView, id);
      if (llAims == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_exercise_duration;
      LinearLayout llExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (llExerciseDuration == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_nickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_num_activities;
      LinearLayout llNumActivities = ViewBindings.findChildViewById(rootView, id);
      if (llNumActivities == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_BirthdayStr;
      TextView tvBirthdayStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayStr == null) {
        break missingId;
      }

      id = R.id.tv_exercise_duration;
      TextView tvExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseDuration == null) {
        break missingId;
      }

      id = R.id.tv_GoalNum;
      TextView tvGoalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalNum == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_num_activities;
      TextView tvNumActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvNumActivities == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_Weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so getRoot returns the same object that was passed
      // to bind.
      return new ActivityUserinfoBinding((LinearLayout) rootView, ivAvatar, llAims, llAvatar,
          llBirthday, llExerciseDuration, llHeight, llNickName, llNumActivities, llSex, llWeight,
          mTopBar, tvBirthdayStr, tvExerciseDuration, tvGoalNum, tvHeight, tvNickName,
          tvNumActivities, tvSex, tvWeight);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message; it
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required child fails here at bind time, rather than later at the
    // first access to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
