/*
 * Binds the dialog_broadcast_frequency layout: two wheel views at options1 and options2, plus text
 * views at cancel and sure, all under a LinearLayout root. inflate inflates the layout, optionally
 * attaches it, and hands the root to bind. bind looks up the four children in field order and
 * returns a binding only when all of them exist. The fields are final and set once in the private
 * constructor, so an instance keeps pointing at the views it was built with.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;
import com.contrarywind.view.WheelView;

/**
 * Binding for R.layout.dialog_broadcast_frequency.
 */
public final class DialogBroadcastFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  private DialogBroadcastFrequencyBinding(@NonNull LinearLayout rootView, @NonNull WheelView options1, @NonNull WheelView options2, @NonNull TextView cancel, @NonNull TextView sure) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.cancel = cancel;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_broadcast_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if options1 and options2 resolve but cancel is missing, id equals R.id.cancel when
    // the break fires. The message then ends with cancel's resource name in package:id/cancel
    // form, and sure is never looked up.
    missingId: {
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view of another type ends in
      // a ClassCastException here, after every child lookup has already succeeded.
      return new DialogBroadcastFrequencyBinding((LinearLayout) rootView, options1, options2, cancel, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
