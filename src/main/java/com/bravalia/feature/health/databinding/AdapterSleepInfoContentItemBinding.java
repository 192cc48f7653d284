/*
 * Wraps R.layout.adapter_sleep_info_content_item, a LinearLayout root with one TextView under the
 * id content. inflate builds the row and calls bind. bind returns a binding only when content is
 * found and throws with its resource name otherwise.
 */
package com.bravalia.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.health.R;

/**
 * Binds R.layout.adapter_sleep_info_content_item: the views its screen looks up, named as their ids.
 */
public final class AdapterSleepInfoContentItemBinding implements ViewBinding {
  /**
   * Given out by getRoot. bind stores the passed root here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private AdapterSleepInfoContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSleepInfoContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSleepInfoContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach by the inflater, so the returned view is the row's root. A parent, if passed, only
    // provides layout params.
    View root = inflater.inflate(R.layout.adapter_sleep_info_content_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSleepInfoContentItemBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookups; its id names it in the error.
    int id;
    // With a single lookup, any break here means content was not found, and id holds its value for
    // the message.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content exists below the root.
      return new AdapterSleepInfoContentItemBinding((LinearLayout) rootView, content);
    }
    // Builds the message from the resource name of content, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
