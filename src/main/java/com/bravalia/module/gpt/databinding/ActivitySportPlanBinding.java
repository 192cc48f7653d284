/*
 * Gives typed access to the views of the activity_sport_plan layout. Four sections are included
 * layouts with their own nested bindings; the days field and its clear control are plain widgets
 * held directly. The inflate overloads produce the view tree and pass it to bind. bind checks each
 * required child in a fixed order and builds the object only after all ten are present. A missing
 * one stops binding with a NullPointerException naming its id.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.gpt.R;

public final class ActivitySportPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  /**
   * Despite its name, this sport type section is an editor section wrapped by ViewGptEditBinding.
   */
  @NonNull
  public final ViewGptEditBinding viewSportType;

  /**
   * The target and sport sections share the ViewGptFlowBinding type; only their ids,
   * view_flow_target and view_flow_sport, keep them apart.
   */
  @NonNull
  public final ViewGptFlowBinding viewFlowTarget;

  @NonNull
  public final ViewGptFlowBinding viewFlowSport;

  /**
   * These two widgets are stored directly rather than through a nested binding, so their concrete
   * types are fixed by the lookups in bind.
   */
  @NonNull
  public final EditText etDays;

  @NonNull
  public final TextView etDaysClear;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  private ActivitySportPlanBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewSportType, @NonNull ViewGptFlowBinding viewFlowTarget, @NonNull ViewGptFlowBinding viewFlowSport, @NonNull EditText etDays, @NonNull TextView etDaysClear, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewSportType = viewSportType;
    this.viewFlowTarget = viewFlowTarget;
    this.viewFlowSport = viewFlowSport;
    this.etDays = etDays;
    this.etDaysClear = etDaysClear;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false, and attaching is done by the addView call
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportPlanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so leaving this block by break tells the code below which
    // of the ten views was missing.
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

      id = R.id.view_sport_type;
      View viewSportType = ViewBindings.findChildViewById(rootView, id);
      if (viewSportType == null) {
        break missingId;
      }
      ViewGptEditBinding binding_viewSportType = ViewGptEditBinding.bind(viewSportType);

      id = R.id.view_flow_target;
      View viewFlowTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowTarget == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewFlowTarget = ViewGptFlowBinding.bind(viewFlowTarget);

      id = R.id.view_flow_sport;
      View viewFlowSport = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowSport == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewFlowSport = ViewGptFlowBinding.bind(viewFlowSport);

      id = R.id.et_days;
      // The lookup's generic return type is inferred as EditText, so a view with this id of
      // another type fails with a ClassCastException instead of returning null.
      EditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.et_days_clear;
      // Here the inferred type is TextView, so any TextView subclass with the id et_days_clear is
      // accepted.
      TextView etDaysClear = ViewBindings.findChildViewById(rootView, id);
      if (etDaysClear == null) {
        break missingId;
      }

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

      // Construction happens only after all ten checks pass, and the constructor's argument order
      // (target before sport) must match its parameters because they share a type.
      return new ActivitySportPlanBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewSportType, binding_viewFlowTarget, binding_viewFlowSport, etDays, etDaysClear, binding_viewGptResult, binding_aiLayout);
    }
    // For example, with et_days absent, id was last set to et_days, so the exception message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
