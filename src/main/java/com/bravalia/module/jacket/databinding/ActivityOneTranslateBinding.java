/*
 * Wraps the view tree of the activity_one_translate layout in an object whose public fields reach
 * each named child directly. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up every required child by id in a fixed order and fails fast with the first id
 * it cannot find. It also wraps the included status bar view in its own StatusbarBinding. Once
 * construction succeeds, every field is final and non-null, so callers never recheck for missing
 * views.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.module.jacket.R;

/**
 * Holds one reference per required child view. Instances come only from bind, through the private
 * constructor, so holding one means every lookup succeeded.
 */
public final class ActivityOneTranslateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the ViewBinding contract; its declared
   * type matches the cast that bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch displayTransSwitch;

  @NonNull
  public final ConstraintLayout displayTransSwitchLayout;

  @NonNull
  public final LinearLayoutCompat inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSpeakTriangle;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final ConstraintLayout lanLayout;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ConstraintLayout mutualTransLayout;

  @NonNull
  public final Switch mutualTransSwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final LinearLayoutCompat speakTipLayout;

  /**
   * Unlike the other fields, this is a nested binding rather than a View; its own fields give
   * access to the children of the included status bar layout.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final Switch transSwitch;

  @NonNull
  public final ConstraintLayout transSwitchLayout;

  @NonNull
  public final AppCompatTextView tvAfterLan;

  @NonNull
  public final AppCompatTextView tvBeforeLan;

  @NonNull
  public final AppCompatTextView tvDownSpeak;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final TextView tvOneTransContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrans;

  @NonNull
  public final AppCompatTextView tvUpSpeak;

  @NonNull
  public final AppCompatTextView tvVoiceName;

  @NonNull
  public final Switch windowSwitch;

  @NonNull
  public final ConstraintLayout windowSwitchLayout;

  /**
   * Private so that the null checks in bind cannot be skipped; it only stores its arguments and
   * does no lookups of its own.
   */
  private ActivityOneTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch displayTransSwitch, @NonNull ConstraintLayout displayTransSwitchLayout,
      @NonNull LinearLayoutCompat inputSpeakTipsView, @NonNull AppCompatImageView ivBack,
      @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSpeakTriangle, @NonNull AppCompatImageView ivSwap,
      @NonNull ConstraintLayout lanLayout, @NonNull ConstraintLayout llTitle,
      @NonNull ConstraintLayout mutualTransLayout, @NonNull Switch mutualTransSwitch,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout operationLayout,
      @NonNull LinearLayoutCompat speakTipLayout, @NonNull StatusbarBinding statusBarLayout,
      @NonNull Switch transSwitch, @NonNull ConstraintLayout transSwitchLayout,
      @NonNull AppCompatTextView tvAfterLan, @NonNull AppCompatTextView tvBeforeLan,
      @NonNull AppCompatTextView tvDownSpeak, @NonNull AppCompatTextView tvDuration,
      @NonNull TextView tvOneTransContent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTrans, @NonNull AppCompatTextView tvUpSpeak,
      @NonNull AppCompatTextView tvVoiceName, @NonNull Switch windowSwitch,
      @NonNull ConstraintLayout windowSwitchLayout) {
    this.rootView = rootView;
    this.displayTransSwitch = displayTransSwitch;
    this.displayTransSwitchLayout = displayTransSwitchLayout;
    this.inputSpeakTipsView = inputSpeakTipsView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.ivMenu = ivMenu;
    this.ivSpeakTriangle = ivSpeakTriangle;
    this.ivSwap = ivSwap;
    this.lanLayout = lanLayout;
    this.llTitle = llTitle;
    this.mutualTransLayout = mutualTransLayout;
    this.mutualTransSwitch = mutualTransSwitch;
    this.nestedScrollView = nestedScrollView;
    this.operationLayout = operationLayout;
    this.speakTipLayout = speakTipLayout;
    this.statusBarLayout = statusBarLayout;
    this.transSwitch = transSwitch;
    this.transSwitchLayout = transSwitchLayout;
    this.tvAfterLan = tvAfterLan;
    this.tvBeforeLan = tvBeforeLan;
    this.tvDownSpeak = tvDownSpeak;
    this.tvDuration = tvDuration;
    this.tvOneTransContent = tvOneTransContent;
    this.tvTitle = tvTitle;
    this.tvTrans = tvTrans;
    this.tvUpSpeak = tvUpSpeak;
    this.tvVoiceName = tvVoiceName;
    this.windowSwitch = windowSwitch;
    this.windowSwitchLayout = windowSwitchLayout;
  }

  /**
   * Returns the same view that was passed to bind, so callers typically hand it to setContentView
   * or add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to resolve the root's layout_*
   * attributes against and they are not applied.
   */
  @NonNull
  public static ActivityOneTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityOneTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. A non-null parent still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_one_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding the root to the parent before bind does not matter to the lookups, which search only
    // below the root.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids, not just one inflated here, but the root
   * itself must be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityOneTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. The order of the checks decides which id
      // is reported when several are missing, and the report always names the earliest one in this
      // sequence.
      id = R.id.display_trans_switch;
      Switch displayTransSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayTransSwitch == null) {
        break missingId;
      }

      id = R.id.display_trans_switch_layout;
      ConstraintLayout displayTransSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayTransSwitchLayout == null) {
        break missingId;
      }

      id = R.id.input_speak_tips_view;
      LinearLayoutCompat inputSpeakTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakTipsView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_speak_triangle;
      AppCompatImageView ivSpeakTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTriangle == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.lan_layout;
      ConstraintLayout lanLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mutual_trans_layout;
      ConstraintLayout mutualTransLayout = ViewBindings.findChildViewById(rootView, id);
      if (mutualTransLayout == null) {
        break missingId;
      }

      id = R.id.mutual_trans_switch;
      Switch mutualTransSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mutualTransSwitch == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      ConstraintLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.speak_tip_layout;
      LinearLayoutCompat speakTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakTipLayout == null) {
        break missingId;
      }

      // The included layout is first found as a plain View; only after it passes the null check is
      // it bound.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // StatusbarBinding.bind runs its own lookups on the included view, so a child missing there
      // fails inside that call with its own id rather than with one from this block.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.trans_switch;
      Switch transSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transSwitch == null) {
        break missingId;
      }

      id = R.id.trans_switch_layout;
      ConstraintLayout transSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (transSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_after_lan;
      AppCompatTextView tvAfterLan = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLan == null) {
        break missingId;
      }

      id = R.id.tv_before_lan;
      AppCompatTextView tvBeforeLan = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeLan == null) {
        break missingId;
      }

      id = R.id.tv_down_speak;
      AppCompatTextView tvDownSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeak == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Declared as a plain TextView rather than AppCompatTextView like its neighbours.
      // findChildViewById casts without checking, so the declared type must match the view in the
      // layout or the assignment throws ClassCastException.
      id = R.id.tv_one_trans_content;
      TextView tvOneTransContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTransContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_up_speak;
      AppCompatTextView tvUpSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvUpSpeak == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      AppCompatTextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      id = R.id.window_switch;
      Switch windowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (windowSwitch == null) {
        break missingId;
      }

      id = R.id.window_switch_layout;
      ConstraintLayout windowSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowSwitchLayout == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ActivityOneTranslateBinding((ConstraintLayout) rootView, displayTransSwitch,
          displayTransSwitchLayout, inputSpeakTipsView, ivBack, ivLoading, ivMenu, ivSpeakTriangle,
          ivSwap, lanLayout, llTitle, mutualTransLayout, mutualTransSwitch, nestedScrollView,
          operationLayout, speakTipLayout, binding_statusBarLayout, transSwitch, transSwitchLayout,
          tvAfterLan, tvBeforeLan, tvDownSpeak, tvDuration, tvOneTransContent, tvTitle, tvTrans,
          tvUpSpeak, tvVoiceName, windowSwitch, windowSwitchLayout);
    }
    // Only runs after a break, so id still holds the failing resource. For example, if tv_duration
    // is absent, every earlier check passes and the message ends with a name of the form
    // package:id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException here turns a layout that does not match this class into an
    // immediate failure at bind time rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
