/*
 * Gives typed access to the view_ai_btn layout: a LinearLayoutCompat root with a Lottie animation
 * view and a text view. bind checks for the animation first and the text second, throws naming
 * whichever is absent first, and otherwise wraps both with the root. ActivityWeeklyBinding uses it
 * for its included ai_layout.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.gpt.R;

public final class ViewAiBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView aiLoading;

  @NonNull
  public final TextView aiTv;

  private ViewAiBtnBinding(@NonNull LinearLayoutCompat rootView, @NonNull LottieAnimationView aiLoading, @NonNull TextView aiTv) {
    this.rootView = rootView;
    this.aiLoading = aiLoading;
    this.aiTv = aiTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below does that, and it requires a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_ai_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_loading;
      LottieAnimationView aiLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiLoading == null) {
        break missingId;
      }

      id = R.id.ai_tv;
      TextView aiTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTv == null) {
        break missingId;
      }

      // The cast means this binding only accepts a root that is a LinearLayoutCompat, including
      // when it is called on an included view from another binding.
      return new ViewAiBtnBinding((LinearLayoutCompat) rootView, aiLoading, aiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
