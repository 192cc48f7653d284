/*
 * Binds the language-bar screen layout to typed fields, including three included sub-layouts
 * wrapped in their own binding classes. inflate creates the layout and hands the root to bind.
 * bind walks the required ids in a fixed order and breaks out on the first missing one to throw
 * with its name. For each include, it first finds the include's root view and then passes that
 * view to the nested binding's bind. The private constructor stores the nested bindings rather
 * than the raw views, and the root must be a LinearLayout.
 */
package com.bravalia.module.sound.databinding;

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
import com.bravalia.module.sound.R;

public final class ActivitySiminterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the view found under bottom_layout, not that view itself.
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
   * Holds the binding built from the status_bar_layout view; its class comes from the commonui
   * module.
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

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * WaveLineView comes from the ai module's view package; the view under view_wave must be that
   * class or a subclass.
   */
  @NonNull
  public final WaveLineView viewWave;

  /**
   * Private, so every instance comes from bind after all seventeen lookups and the three nested
   * binds have completed.
   */
  private ActivitySiminterBinding(@NonNull LinearLayout rootView,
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

  /**
   * Narrowed to LinearLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiminterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiminterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching happens by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_siminter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiminterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Looked up as a plain View because only null is checked here; the view is then wrapped by
      // ItemBottomNormalBinding.bind.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before id moves on. Any exception the nested bind throws leaves this method directly
      // and never reaches the missing-view message below.
      ItemBottomNormalBinding binding_bottomLayout = ItemBottomNormalBinding.bind(bottomLayout);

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
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The same find-then-wrap pattern as bottom_layout; the nested binds run in the order
      // bottom, status bar, top, interleaved with the plain lookups.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The third and last include; topLayout is stored as its binding, like the other two.
      ItemTopNormalBinding binding_topLayout = ItemTopNormalBinding.bind(topLayout);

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
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_wave;
      // A view of another class under view_wave fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      WaveLineView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // Reached after all seventeen lookups succeed. The three include roots go in as their
      // bindings, and the root is cast to LinearLayout only now.
      return new ActivitySiminterBinding((LinearLayout) rootView, binding_bottomLayout, clLanguage,
          ivBack, ivChange, ivDefRipple, ivExpandMenu, ivMenu, ivSoundVoice, llTitle, rvTop,
          binding_statusBarLayout, binding_topLayout, tvLanLeft, tvLanRight, tvTitle, viewLine,
          viewWave);
    }
    // For example, if tv_lan_right alone were missing, thirteen earlier lookups and all three
    // nested binds complete, id is left at R.id.tv_lan_right, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
