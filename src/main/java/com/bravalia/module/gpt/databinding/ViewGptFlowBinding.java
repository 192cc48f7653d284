/*
 * Gives typed access to the view_gpt_flow layout: a LinearLayout root with a title text view and a
 * TagFlowLayout. bind finds the title, then the tag layout, throws naming the first one absent,
 * and otherwise builds the binding. ActivityWeeklyBinding binds it for view_weekly_flow.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.module.gpt.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewGptFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlowTitle;

  /**
   * Declared as TagFlowLayout, so the lookup result in bind is assigned to that type; a view of
   * another class under tag_flow fails with a ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  private ViewGptFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlowTitle, @NonNull TagFlowLayout tagFlow) {
    this.rootView = rootView;
    this.tvFlowTitle = tvFlowTitle;
    this.tagFlow = tagFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGptFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGptFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gpt_flow, parent, false);
    if (attachToParent) {
      // Attachment happens only here, because inflate above is told not to attach; attachToParent
      // true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGptFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_flow_title;
      TextView tvFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTitle == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      return new ViewGptFlowBinding((LinearLayout) rootView, tvFlowTitle, tagFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
