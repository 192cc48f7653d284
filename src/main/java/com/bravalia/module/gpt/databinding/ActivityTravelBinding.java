/*
 * Gives typed access to the views of the activity_travel layout: a title bar, a scroll container,
 * an editor section, two input sections, a result section and a button section. The inflate
 * overloads build the tree and pass it to bind. bind finds each child in a fixed order and wraps
 * the five included sections in nested bindings. It calls the private constructor only when all
 * are found, and throws a NullPointerException naming the first missing id otherwise.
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

public final class ActivityTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final ViewGptEditBinding viewTravelEdit;

  /**
   * The days and budget sections are both ViewGptInputBinding, so only the ids they were looked up
   * under separate them.
   */
  @NonNull
  public final ViewGptInputBinding viewTravelDays;

  @NonNull
  public final ViewGptInputBinding viewTravelBudget;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  /**
   * The days and budget parameters share a type, so an argument swap would compile; bind passes
   * days first, then budget.
   */
  private ActivityTravelBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewTravelEdit, @NonNull ViewGptInputBinding viewTravelDays, @NonNull ViewGptInputBinding viewTravelBudget, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewTravelEdit = viewTravelEdit;
    this.viewTravelDays = viewTravelDays;
    this.viewTravelBudget = viewTravelBudget;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true, the root is added by the
    // next lines, which require parent to be non-null.
    View root = inflater.inflate(R.layout.activity_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so any break leaves id pointing at the view that was
    // not found.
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

      id = R.id.view_travel_edit;
      View viewTravelEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelEdit == null) {
        break missingId;
      }
      ViewGptEditBinding binding_viewTravelEdit = ViewGptEditBinding.bind(viewTravelEdit);

      // Both this lookup and the budget lookup feed ViewGptInputBinding.bind, so a wrong id in
      // either would still compile.
      id = R.id.view_travel_days;
      View viewTravelDays = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelDays == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewTravelDays = ViewGptInputBinding.bind(viewTravelDays);

      id = R.id.view_travel_budget;
      View viewTravelBudget = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelBudget == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewTravelBudget = ViewGptInputBinding.bind(viewTravelBudget);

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

      // Only reached when all seven child lookups succeed; the root must also be a LinearLayout,
      // or the cast throws a ClassCastException.
      return new ActivityTravelBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewTravelEdit, binding_viewTravelDays, binding_viewTravelBudget, binding_viewGptResult, binding_aiLayout);
    }
    // For example, if view_travel_budget is absent, id was last set to view_travel_budget, so its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
