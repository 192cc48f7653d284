/*
 * Wraps a screen with a LinearLayout root that holds a title bar and three text views: two used as
 * buttons and one for a problem entry. inflate builds the tree and hands its root to bind. bind
 * checks the four ids in a fixed order and constructs the holder only when every lookup returned a
 * view, so a returned instance never holds a null field. The fields are final and point into that
 * single tree.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_card_bag_no_card: the views its screen looks up, named as their ids.
 */
public final class ActivityCardBagNoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView btnReadCard;

  @NonNull
  public final TextView btnBlankCard;

  @NonNull
  public final TextView tvProblem;

  /**
   * Receives views that bind has already checked; the constructor assigns them without checks of
   * its own.
   */
  private ActivityCardBagNoCardBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull TextView btnReadCard,
      @NonNull TextView btnBlankCard,
      @NonNull TextView tvProblem) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.btnReadCard = btnReadCard;
    this.btnBlankCard = btnBlankCard;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBagNoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBagNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_bag_no_card, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly; the root is
    // appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBagNoCardBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.m_top_bar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.btn_read_card;
      TextView btnReadCard = ViewBindings.findChildViewById(rootView, id);
      if (btnReadCard == null) {
        break missingId;
      }

      id = R.id.btn_blank_card;
      TextView btnBlankCard = ViewBindings.findChildViewById(rootView, id);
      if (btnBlankCard == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ActivityCardBagNoCardBinding((LinearLayout) rootView, mTopBar, btnReadCard, btnBlankCard, tvProblem);
    }
    // id still holds the value set just before the failing lookup. For example, if the third
    // lookup returns null, id is R.id.btn_blank_card and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
