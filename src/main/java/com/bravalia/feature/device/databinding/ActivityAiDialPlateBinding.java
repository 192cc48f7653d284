/*
 * Holds the screen's title bar, its history-empty text and two lists, each found once by id so the
 * screen can read them as fields. inflate builds the layout and calls bind. bind looks up each
 * view beneath the root and throws a NullPointerException naming the first id it can't find, so it
 * never returns a half-filled binding.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravalia.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.device.R;

/**
 * Binds R.layout.activity_ai_dial_plate: the views its screen looks up, named as their ids.
 */
public final class ActivityAiDialPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar aiTitleBar;

  @NonNull
  public final TextView aiHistoryNotEmpty;

  @NonNull
  public final RecyclerView aiHistoryRv;

  @NonNull
  public final RecyclerView aiStyleRv;

  private ActivityAiDialPlateBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar aiTitleBar,
      @NonNull TextView aiHistoryNotEmpty,
      @NonNull RecyclerView aiHistoryRv,
      @NonNull RecyclerView aiStyleRv) {
    this.rootView = rootView;
    this.aiTitleBar = aiTitleBar;
    this.aiHistoryNotEmpty = aiHistoryNotEmpty;
    this.aiHistoryRv = aiHistoryRv;
    this.aiStyleRv = aiStyleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDialPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDialPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root for bind. A non-null parent is required when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_ai_dial_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDialPlateBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.ai_title_bar;
      MyTitleBar aiTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aiTitleBar == null) {
        break missingId;
      }

      id = R.id.ai_history_not_empty;
      TextView aiHistoryNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryNotEmpty == null) {
        break missingId;
      }

      id = R.id.ai_history_rv;
      RecyclerView aiHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryRv == null) {
        break missingId;
      }

      id = R.id.ai_style_rv;
      RecyclerView aiStyleRv = ViewBindings.findChildViewById(rootView, id);
      if (aiStyleRv == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout at the layout's root; any other view
      // type throws ClassCastException.
      return new ActivityAiDialPlateBinding((LinearLayout) rootView, aiTitleBar, aiHistoryNotEmpty, aiHistoryRv, aiStyleRv);
    }
    // getResourceName gives the package-qualified name, for example ending in id/ai_history_rv
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
