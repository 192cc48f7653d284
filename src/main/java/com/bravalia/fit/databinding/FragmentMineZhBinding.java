/*
 * Binds fragment_mine_zh, whose LinearLayoutCompat root also fills the coordinator field. getRoot
 * and coordinator therefore return the same object. bind resolves an icon, a NestedScrollView, an
 * included item layout and a name TextView in that order, and stops at the first id not found. The
 * included layout is wrapped in its own LayoutMineItemBinding instead of being stored as a plain
 * View.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.fit.R;

public final class FragmentMineZhBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind passes the root itself here.
   */
  @NonNull
  public final LinearLayoutCompat coordinator;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  /**
   * Holds a binding object, not a View, so the included layout's children are reached through this
   * nested binding.
   */
  @NonNull
  public final LayoutMineItemBinding mineItemLayout;

  @NonNull
  public final TextView userName;

  private FragmentMineZhBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat coordinator, @NonNull ShapeableImageView ivIcon,
      @NonNull NestedScrollView mNestedScrollView, @NonNull LayoutMineItemBinding mineItemLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.ivIcon = ivIcon;
    this.mNestedScrollView = mNestedScrollView;
    this.mineItemLayout = mineItemLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineZhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineZhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_zh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineZhBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before any child is checked.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mine_item_layout;
      // Looked up as a plain View, because only the nested binding below needs its concrete
      // contents.
      View mineItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineItemLayout == null) {
        break missingId;
      }
      // If the nested bind throws, it does so before userName is checked, so that failure surfaces
      // ahead of a missing userName.
      LayoutMineItemBinding binding_mineItemLayout = LayoutMineItemBinding.bind(mineItemLayout);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casts rootView again to fill the root field. Together with rootView_, this makes root and
      // coordinator the same instance.
      return new FragmentMineZhBinding((LinearLayoutCompat) rootView, rootView_, ivIcon,
          mNestedScrollView, binding_mineItemLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
