/*
 * Gives typed access to the view_gpt_result layout: a LinearLayoutCompat root holding two text
 * views, a second LinearLayoutCompat and a further text view. bind resolves the four children in
 * field order, throws on the first absent one, and otherwise builds the binding.
 * ActivityWeeklyBinding binds it for its view_gpt_result include.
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
import com.bravalia.module.gpt.R;

public final class ViewGptResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultCopy;

  /**
   * An inner container distinct from the root; both are LinearLayoutCompat, but only rootView is
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat addRemindLayout;

  @NonNull
  public final TextView tvAddRemind;

  private ViewGptResultBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvResult, @NonNull TextView tvResultCopy, @NonNull LinearLayoutCompat addRemindLayout, @NonNull TextView tvAddRemind) {
    this.rootView = rootView;
    this.tvResult = tvResult;
    this.tvResultCopy = tvResultCopy;
    this.addRemindLayout = addRemindLayout;
    this.tvAddRemind = tvAddRemind;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGptResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below is the only attachment and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gpt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGptResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_copy;
      TextView tvResultCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCopy == null) {
        break missingId;
      }

      // Found by its own add_remind_layout id among the root's children, unlike voiceRecordLayout
      // in ViewVoiceRecordBinding, which is simply the root.
      id = R.id.add_remind_layout;
      LinearLayoutCompat addRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRemindLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_remind;
      TextView tvAddRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemind == null) {
        break missingId;
      }

      return new ViewGptResultBinding((LinearLayoutCompat) rootView, tvResult, tvResultCopy, addRemindLayout, tvAddRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
