/*
 * View binding for the pause overlay. inflate builds the view tree from the layout and passes its
 * root to bind, which finds trainContinue, trainPauseTip and trainStop by id and keeps them in
 * public final fields. stopRoot is the root view itself, cast, so it needs no lookup. When a child
 * is missing, bind throws a NullPointerException naming the resource id of the first one it could
 * not find.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.course.R;

/**
 * Binding for the pause overlay of the training screen, R.layout.layout_train_stop_pop, whose root
 * is a RelativeLayout.
 */
public final class LayoutTrainStopPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout stopRoot;

  @NonNull
  public final AppCompatTextView trainContinue;

  @NonNull
  public final AppCompatTextView trainPauseTip;

  @NonNull
  public final AppCompatTextView trainStop;

  private LayoutTrainStopPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout stopRoot, @NonNull AppCompatTextView trainContinue,
      @NonNull AppCompatTextView trainPauseTip, @NonNull AppCompatTextView trainStop) {
    this.rootView = rootView;
    this.stopRoot = stopRoot;
    this.trainContinue = trainContinue;
    this.trainPauseTip = trainPauseTip;
    this.trainStop = trainStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainStopPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainStopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_train_stop_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainStopPopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of this block, so the code after the
    // block reports that id.
    missingId: {
      RelativeLayout stopRoot = (RelativeLayout) rootView;

      id = R.id.trainContinue;
      AppCompatTextView trainContinue = ViewBindings.findChildViewById(rootView, id);
      if (trainContinue == null) {
        break missingId;
      }

      id = R.id.trainPauseTip;
      AppCompatTextView trainPauseTip = ViewBindings.findChildViewById(rootView, id);
      if (trainPauseTip == null) {
        break missingId;
      }

      id = R.id.trainStop;
      AppCompatTextView trainStop = ViewBindings.findChildViewById(rootView, id);
      if (trainStop == null) {
        break missingId;
      }

      return new LayoutTrainStopPopBinding((RelativeLayout) rootView, stopRoot, trainContinue,
          trainPauseTip, trainStop);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
