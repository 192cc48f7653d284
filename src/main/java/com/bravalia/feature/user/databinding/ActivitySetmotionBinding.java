/*
 * Binds one inflated layout to typed, final fields: a TextView, a WheelView from the contrarywind
 * library, a title bar and a second TextView. Both inflate overloads build
 * R.layout.activity_setmotion and forward its root to bind. bind looks up the four children in
 * order and creates the object only when all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.bravalia.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.user.R;

public final class ActivitySetmotionBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root tag must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Typed as the library's WheelView, so the view under the mWheelView id must be that class or a
   * subclass.
   */
  @NonNull
  public final WheelView mWheelView;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tv2;

  private ActivitySetmotionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull WheelView mWheelView, @NonNull MyTitleBar topBar, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.mWheelView = mWheelView;
    this.topBar = topBar;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attachToParent set to true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_setmotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetmotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both mWheelView and tv2 are missing, the exception names mWheelView, the one checked
    // first.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mWheelView;
      WheelView mWheelView = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new ActivitySetmotionBinding((LinearLayout) rootView, btnNext, mWheelView, topBar, tv2);
    }
    // The id of the failed lookup becomes a "package:id/entry" name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
