/*
 * Holds typed references for the diet screen under a LinearLayout root: a title bar and a scroll
 * view, an edit panel, three flow panels, three plain LinearLayout groups, seven input panels, the
 * result panel and the AI button bar. Included panels are exposed as their own bindings
 * (ViewGptEditBinding, ViewGptFlowBinding, ViewGptInputBinding, ViewGptResultBinding and
 * ViewAiBtnBinding), while the three LinearLayout groups are held directly. bind walks all
 * eighteen ids in field order and stops at the first one that is absent, throwing with its
 * resource name. When all eighteen are found, it passes them with the root to the private
 * constructor.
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

public final class ActivityHealthDietBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  /**
   * viewEat uses the same edit panel binding type as the edit fields of the other screens, so its
   * input is reached through the same member names, such as etGptContent.
   */
  @NonNull
  public final ViewGptEditBinding viewEat;

  /**
   * viewFlow, viewDish and viewTaste share one binding type, and each wraps its own included copy
   * of the flow panel, found by its own id.
   */
  @NonNull
  public final ViewGptFlowBinding viewFlow;

  /**
   * dishLayout is held as the view itself, not as a binding, so its children cannot be reached
   * through typed fields here.
   */
  @NonNull
  public final LinearLayout dishLayout;

  @NonNull
  public final ViewGptFlowBinding viewDish;

  @NonNull
  public final ViewGptFlowBinding viewTaste;

  /**
   * foodLayout and foodTableLayout are plain LinearLayouts like dishLayout. Each of the seven
   * ingredient fields around them is an included input panel with its own binding.
   */
  @NonNull
  public final LinearLayout foodLayout;

  @NonNull
  public final ViewGptInputBinding viewHealthCarbonWater;

  @NonNull
  public final ViewGptInputBinding viewHealthNut;

  @NonNull
  public final ViewGptInputBinding viewHealthFruit;

  @NonNull
  public final ViewGptInputBinding viewHealthVegetable;

  @NonNull
  public final LinearLayout foodTableLayout;

  @NonNull
  public final ViewGptInputBinding viewHealthWhiteMeat;

  @NonNull
  public final ViewGptInputBinding viewHealthRedMeat;

  @NonNull
  public final ViewGptInputBinding viewHealthSeafood;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  /**
   * The constructor takes nineteen arguments, the root plus the eighteen views and bindings, and
   * assigns them one to one. The argument order must match the call at the end of bind.
   */
  private ActivityHealthDietBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewEat, @NonNull ViewGptFlowBinding viewFlow, @NonNull LinearLayout dishLayout, @NonNull ViewGptFlowBinding viewDish, @NonNull ViewGptFlowBinding viewTaste, @NonNull LinearLayout foodLayout, @NonNull ViewGptInputBinding viewHealthCarbonWater, @NonNull ViewGptInputBinding viewHealthNut, @NonNull ViewGptInputBinding viewHealthFruit, @NonNull ViewGptInputBinding viewHealthVegetable, @NonNull LinearLayout foodTableLayout, @NonNull ViewGptInputBinding viewHealthWhiteMeat, @NonNull ViewGptInputBinding viewHealthRedMeat, @NonNull ViewGptInputBinding viewHealthSeafood, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewEat = viewEat;
    this.viewFlow = viewFlow;
    this.dishLayout = dishLayout;
    this.viewDish = viewDish;
    this.viewTaste = viewTaste;
    this.foodLayout = foodLayout;
    this.viewHealthCarbonWater = viewHealthCarbonWater;
    this.viewHealthNut = viewHealthNut;
    this.viewHealthFruit = viewHealthFruit;
    this.viewHealthVegetable = viewHealthVegetable;
    this.foodTableLayout = foodTableLayout;
    this.viewHealthWhiteMeat = viewHealthWhiteMeat;
    this.viewHealthRedMeat = viewHealthRedMeat;
    this.viewHealthSeafood = viewHealthSeafood;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind always gets its root. If
    // attachToParent is true and the parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.activity_health_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDietBinding bind(@NonNull View rootView) {
    int id;
    // With eighteen lookups, the labelled block lets every failure share the single throw below
    // instead of repeating it.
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

      id = R.id.view_eat;
      View viewEat = ViewBindings.findChildViewById(rootView, id);
      if (viewEat == null) {
        break missingId;
      }
      // Each included panel is bound right after its root is found. A panel that comes before an
      // absent id is therefore bound even though the whole call then throws.
      ViewGptEditBinding binding_viewEat = ViewGptEditBinding.bind(viewEat);

      id = R.id.view_flow;
      View viewFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewFlow == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewFlow = ViewGptFlowBinding.bind(viewFlow);

      // dishLayout is only looked up and kept, with no nested binding, unlike the flow panels
      // around it.
      id = R.id.dish_layout;
      LinearLayout dishLayout = ViewBindings.findChildViewById(rootView, id);
      if (dishLayout == null) {
        break missingId;
      }

      id = R.id.view_dish;
      View viewDish = ViewBindings.findChildViewById(rootView, id);
      if (viewDish == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewDish = ViewGptFlowBinding.bind(viewDish);

      id = R.id.view_taste;
      View viewTaste = ViewBindings.findChildViewById(rootView, id);
      if (viewTaste == null) {
        break missingId;
      }
      ViewGptFlowBinding binding_viewTaste = ViewGptFlowBinding.bind(viewTaste);

      id = R.id.food_layout;
      LinearLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.view_health_carbon_water;
      View viewHealthCarbonWater = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthCarbonWater == null) {
        break missingId;
      }
      // The ingredient inputs from here on are bound one by one with ViewGptInputBinding, and the
      // foodTableLayout lookup comes once between them.
      ViewGptInputBinding binding_viewHealthCarbonWater = ViewGptInputBinding.bind(viewHealthCarbonWater);

      id = R.id.view_health_nut;
      View viewHealthNut = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthNut == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthNut = ViewGptInputBinding.bind(viewHealthNut);

      id = R.id.view_health_fruit;
      View viewHealthFruit = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthFruit == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthFruit = ViewGptInputBinding.bind(viewHealthFruit);

      id = R.id.view_health_vegetable;
      View viewHealthVegetable = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthVegetable == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthVegetable = ViewGptInputBinding.bind(viewHealthVegetable);

      // This LinearLayout lookup between the input panels gets the same null check but no nested
      // bind.
      id = R.id.food_table_layout;
      LinearLayout foodTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodTableLayout == null) {
        break missingId;
      }

      id = R.id.view_health_white_meat;
      View viewHealthWhiteMeat = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthWhiteMeat == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthWhiteMeat = ViewGptInputBinding.bind(viewHealthWhiteMeat);

      id = R.id.view_health_red_meat;
      View viewHealthRedMeat = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthRedMeat == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthRedMeat = ViewGptInputBinding.bind(viewHealthRedMeat);

      id = R.id.view_health_seafood;
      View viewHealthSeafood = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthSeafood == null) {
        break missingId;
      }
      ViewGptInputBinding binding_viewHealthSeafood = ViewGptInputBinding.bind(viewHealthSeafood);

      // The result panel and the AI button bar come last and use the same binding types as on the
      // commerce and health chat screens.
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

      // The argument order here follows the constructor's parameters exactly. Swapping two
      // arguments of the same type, such as two flow panels, would still compile but would bind
      // the wrong panel.
      return new ActivityHealthDietBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewEat, binding_viewFlow, dishLayout, binding_viewDish, binding_viewTaste, foodLayout, binding_viewHealthCarbonWater, binding_viewHealthNut, binding_viewHealthFruit, binding_viewHealthVegetable, foodTableLayout, binding_viewHealthWhiteMeat, binding_viewHealthRedMeat, binding_viewHealthSeafood, binding_viewGptResult, binding_aiLayout);
    }
    // This line is reached only through a break, and the message names whichever of the eighteen
    // ids was absent, for example one ending in id/view_health_seafood.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
