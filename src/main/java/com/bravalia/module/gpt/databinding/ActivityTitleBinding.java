/*
 * Gives typed access to the views of the activity_title layout: a title bar, a scroll container,
 * an editor section, a flow section, a result section and a button section. inflate turns the
 * layout into views and always ends in bind. bind finds each child by id in a fixed order and
 * wraps the four included sections in nested bindings. It then builds the object, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.gpt.R;

public final class ActivityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  /**
   * The editor section comes from view_title_edit and the flow section from view_title_flow, each
   * wrapped by its own binding type.
   */
  @NonNull
  public final ViewGptEditBinding viewTitleEdit;

  @NonNull
  public final ViewGptFlowBinding viewTitleFlow;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  private ActivityTitleBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewTitleEdit, @NonNull ViewGptFlowBinding viewTitleFlow, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewTitleEdit = viewTitleEdit;
    this.viewTitleFlow = viewTitleFlow;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is left to place the returned root, e.g. by
    // setting it as the screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how the root's layout params are built; the view is added to it by
    // the addView call below, and only when the flag is true.
    View root = inflater.inflate(R.layout.activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search means a break exits with id set to the view that failed,
    // which the throw then reports.
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.create_scroll;
      NestedScrollView createScroll = ViewBindings.findChildViewById(rootView, id);
      if (createScroll == null) {
        break missingId;
      }

      id = R.id.view_title_edit;
      View viewTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleEdit == null) {
        break missingId;
      }
      ViewGptEditBinding binding_viewTitleEdit = ViewGptEditBinding.bind(viewTitleEdit);

      id = R.id.view_title_flow;
      View viewTitleFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleFlow == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewTitleFlow = ViewGptFlowBinding.bind(viewTitleFlow);

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.ai_layout;
      View aiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiLayout == null) {
        break missingId;
      }
      ViewAiBtnBinding binding_aiLayout = ViewAiBtnBinding.bind(aiLayout);

      // Reaching this line means every lookup returned a view, so none of the stored references
      // can be null.
      return new ActivityTitleBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewTitleEdit, binding_viewTitleFlow, binding_viewGptResult, binding_aiLayout);
    }
    // For example, if view_title_flow is missing, the first three lookups succeed, id stays at
    // view_title_flow, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
