/*
 * Holds typed references for the commerce screen: a LinearLayout root with a title bar and a
 * scroll view, plus three included panels that are each wrapped in their own binding (the edit
 * panel, the result panel and the AI button bar). For each panel, bind finds the included root by
 * id and then calls that panel binding's bind on it. The children inside a panel are therefore
 * looked up by the panel's binding and not here.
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

public final class ActivityCommerceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final NestedScrollView createScroll;

  /**
   * viewCommerceEdit, viewGptResult and aiLayout are bindings, not views. Their views are reached
   * through their own fields, in the same way that HealthChatActivity uses
   * viewHealthEdit.etGptContent.
   */
  @NonNull
  public final ViewGptEditBinding viewCommerceEdit;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewAiBtnBinding aiLayout;

  private ActivityCommerceBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull NestedScrollView createScroll, @NonNull ViewGptEditBinding viewCommerceEdit, @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewAiBtnBinding aiLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.createScroll = createScroll;
    this.viewCommerceEdit = viewCommerceEdit;
    this.viewGptResult = viewGptResult;
    this.aiLayout = aiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives its root. Attaching is done
    // by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_commerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommerceBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.view_commerce_edit;
      // This is looked up as a plain View because only its id is known at this point; the edit
      // panel's binding is built from it right after.
      View viewCommerceEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewCommerceEdit == null) {
        break missingId;
      }
      ViewGptEditBinding binding_viewCommerceEdit = ViewGptEditBinding.bind(viewCommerceEdit);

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

      // This cast succeeds only when the root is a LinearLayout.
      return new ActivityCommerceBinding((LinearLayout) rootView, titleBar, createScroll, binding_viewCommerceEdit, binding_viewGptResult, binding_aiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
