/*
 * Gives typed access to the fragment_create layout: a LinearLayout root holding a title bar, a
 * text view and two RecyclerViews. inflate builds the tree, and bind resolves the four children by
 * id in field order, throwing at the first one absent, so a constructed instance always has all
 * four fields set.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.gpt.R;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar ctTitle;

  @NonNull
  public final TextView textQt;

  @NonNull
  public final RecyclerView tagFlowLayout;

  @NonNull
  public final RecyclerView rvCreate;

  private FragmentCreateBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar ctTitle, @NonNull TextView textQt, @NonNull RecyclerView tagFlowLayout, @NonNull RecyclerView rvCreate) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.textQt = textQt;
    this.tagFlowLayout = tagFlowLayout;
    this.rvCreate = rvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params; pass the real parent
    // to the other overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    // The inflate call above never attaches, so this addView is the only attachment;
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label carries the id set just before the failed lookup; for example, a
    // layout lacking rv_create passes the first three checks and reports rv_create.
    missingId: {
      id = R.id.ct_title;
      MyTitleBar ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.text_qt;
      TextView textQt = ViewBindings.findChildViewById(rootView, id);
      if (textQt == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      RecyclerView tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.rv_create;
      RecyclerView rvCreate = ViewBindings.findChildViewById(rootView, id);
      if (rvCreate == null) {
        break missingId;
      }

      return new FragmentCreateBinding((LinearLayout) rootView, ctTitle, textQt, tagFlowLayout, rvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
