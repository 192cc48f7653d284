/*
 * Gives typed access to the activity_jacket_siminter layout, whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind, which looks up each child by id in a fixed order.
 * For the three included sub-layouts, bind wraps the found view in that sub-layout's own binding
 * class, so bottomLayout, statusBarLayout and topLayout hold bindings rather than views. A binding
 * is created only when every lookup succeeds; otherwise a NullPointerException names the first
 * missing id.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.databinding.StatusbarBinding;
import com.bravalia.module.ai.databinding.ItemBottomNormalBinding;
import com.bravalia.module.ai.databinding.ItemTopNormalBinding;
import com.bravalia.module.ai.view.WaveLineView;
import com.bravalia.module.jacket.R;

public final class ActivityJacketSiminterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the view with id bottom_layout, not that view itself.
   */
  @NonNull
  public final ItemBottomNormalBinding bottomLayout;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDefRipple;

  @NonNull
  public final AppCompatImageView ivExpandMenu;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ImageView ivSoundVoice;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * Like bottomLayout and topLayout, this is built by finding an included view by id and passing
   * it to that layout's binding class, here StatusbarBinding.bind.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final ItemTopNormalBinding topLayout;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Typed as the custom WaveLineView, so in bind a view with id view_wave of another class fails
   * the typed assignment with ClassCastException.
   */
  @NonNull
  public final WaveLineView viewWave;

  private ActivityJacketSiminterBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBottomNormalBinding bottomLayout, @NonNull ConstraintLayout clLanguage,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivChange,
      @NonNull ImageView ivDefRipple, @NonNull AppCompatImageView ivExpandMenu,
      @NonNull AppCompatImageView ivMenu, @NonNull ImageView ivSoundVoice,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvTop,
      @NonNull StatusbarBinding statusBarLayout, @NonNull ItemTopNormalBinding topLayout,
      @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine, @NonNull WaveLineView viewWave) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clLanguage = clLanguage;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivDefRipple = ivDefRipple;
    this.ivExpandMenu = ivExpandMenu;
    this.ivMenu = ivMenu;
    this.ivSoundVoice = ivSoundVoice;
    this.llTitle = llTitle;
    this.rvTop = rvTop;
    this.statusBarLayout = statusBarLayout;
    this.topLayout = topLayout;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewWave = viewWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJacketSiminterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJacketSiminterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always receives the layout's own root.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jacket_siminter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJacketSiminterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // bottom_layout is checked first, so when it is absent the exception names it even if later
    // views are also missing.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before any later lookup.
      // Whatever ItemBottomNormalBinding.bind does with that subtree therefore happens before
      // cl_language is checked.
      ItemBottomNormalBinding bindingBottomLayout = ItemBottomNormalBinding.bind(bottomLayout);

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_def_ripple;
      ImageView ivDefRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivDefRipple == null) {
        break missingId;
      }

      id = R.id.iv_expand_menu;
      AppCompatImageView ivExpandMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_sound_voice;
      ImageView ivSoundVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundVoice == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Held as a plain View; typed access comes from StatusbarBinding.bind in the step after the
      // null check.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      StatusbarBinding bindingStatusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ItemTopNormalBinding bindingTopLayout = ItemTopNormalBinding.bind(topLayout);

      id = R.id.tv_lan_left;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R.id.tv_lan_right;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is kept as a plain View, so a view of any class with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_wave;
      WaveLineView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups passed. The three included parts go in as their
      // bindings, and rootView is cast to LinearLayout, which throws ClassCastException for any
      // other root type.
      return new ActivityJacketSiminterBinding((LinearLayout) rootView, bindingBottomLayout,
          clLanguage, ivBack, ivChange, ivDefRipple, ivExpandMenu, ivMenu, ivSoundVoice, llTitle,
          rvTop, bindingStatusBarLayout, bindingTopLayout, tvLanLeft, tvLanRight, tvTitle, viewLine,
          viewWave);
    }
    // Reached only through a break. Resolves the id of the failed step, such as R.id.view_wave, to
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
