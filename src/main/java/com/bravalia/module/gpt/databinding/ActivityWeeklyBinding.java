/*
 * Wraps the activity_weekly view tree in typed fields: a LinearLayout root, a title bar, a scroll
 * view and five included sub-layouts, each held as its own nested binding. Both inflate overloads
 * build the tree and pass it to bind. bind finds each required child by id, stops at the first one
 * missing, and only then constructs the object, so every field is set once and is non-null.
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

public final class ActivityWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final ViewGptEditBinding viewWeeklyEdit;

  @NonNull
  public final ViewGptFlowBinding viewWeeklyFlow;

  @NonNull
  public final ViewGptInputBinding viewWeeklyInput;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  private ActivityWeeklyBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewWeeklyEdit, @NonNull ViewGptFlowBinding viewWeeklyFlow, @NonNull ViewGptInputBinding viewWeeklyInput, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewWeeklyEdit = viewWeeklyEdit;
    this.viewWeeklyFlow = viewWeeklyFlow;
    this.viewWeeklyInput = viewWeeklyInput;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching
    // happens only through the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores id before looking it up, so a break leaves id naming the absent view and
    // jumps past all later lookups straight to the throw.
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

      id = R.id.view_weekly_edit;
      View viewWeeklyEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyEdit == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view, so tv_clear, which both the edit
      // and input layouts define, resolves within each subtree. A view missing inside an include
      // throws from that nested bind and never reaches this method's throw.
      ViewGptEditBinding binding_viewWeeklyEdit = ViewGptEditBinding.bind(viewWeeklyEdit);

      id = R.id.view_weekly_flow;
      View viewWeeklyFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyFlow == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewWeeklyFlow = ViewGptFlowBinding.bind(viewWeeklyFlow);

      id = R.id.view_weekly_input;
      View viewWeeklyInput = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyInput == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewWeeklyInput = ViewGptInputBinding.bind(viewWeeklyInput);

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

      // The cast requires the inflated root to be a LinearLayout; a root of another type fails
      // here with a ClassCastException.
      return new ActivityWeeklyBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewWeeklyEdit, binding_viewWeeklyFlow, binding_viewWeeklyInput, binding_viewGptResult, binding_aiLayout);
    }
    // Turns the numeric id into its full resource name for the message; only the first absent view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
