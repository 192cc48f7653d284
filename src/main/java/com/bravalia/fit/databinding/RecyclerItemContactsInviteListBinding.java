/*
 * Binds the recycler_item_contacts_invite_list layout: a ShapeableImageView and three
 * AppCompatTextView children under a ConstraintLayout root. Both inflate methods hand the inflated
 * view to bind. bind looks up the four children in order and constructs the instance only when all
 * of them are found. Once built, the instance keeps no state beyond its five final references.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravalia.fit.R;

public final class RecyclerItemContactsInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivContactsInviteItemAvatar;

  @NonNull
  public final AppCompatTextView tvBtnContactsInviteItemAction;

  @NonNull
  public final AppCompatTextView tvContactsInviteItemLinkName;

  @NonNull
  public final AppCompatTextView tvContactsInviteRegisterItemNickName;

  /**
   * Each argument is stored as given. bind passes only views it has found, so the fields are never
   * null.
   */
  private RecyclerItemContactsInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivContactsInviteItemAvatar,
      @NonNull AppCompatTextView tvBtnContactsInviteItemAction,
      @NonNull AppCompatTextView tvContactsInviteItemLinkName,
      @NonNull AppCompatTextView tvContactsInviteRegisterItemNickName) {
    this.rootView = rootView;
    this.ivContactsInviteItemAvatar = ivContactsInviteItemAvatar;
    this.tvBtnContactsInviteItemAction = tvBtnContactsInviteItemAction;
    this.tvContactsInviteItemLinkName = tvContactsInviteItemLinkName;
    this.tvContactsInviteRegisterItemNickName = tvContactsInviteRegisterItemNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately so that
    // bind always receives the row's own root. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.recycler_item_contacts_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The order of lookups decides which id is reported. If both the avatar and the nickname view
    // are absent, the message names iv_contacts_invite_item_avatar, because the block exits at the
    // first null.
    missingId: {
      id = R.id.iv_contacts_invite_item_avatar;
      ShapeableImageView ivContactsInviteItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsInviteItemAvatar == null) {
        break missingId;
      }

      id = R.id.tv_btn_contacts_invite_item_action;
      AppCompatTextView tvBtnContactsInviteItemAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContactsInviteItemAction == null) {
        break missingId;
      }

      id = R.id.tv_contacts_invite_item_link_name;
      AppCompatTextView tvContactsInviteItemLinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsInviteItemLinkName == null) {
        break missingId;
      }

      id = R.id.tv_contacts_invite_register_item_nick_name;
      AppCompatTextView tvContactsInviteRegisterItemNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsInviteRegisterItemNickName == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new RecyclerItemContactsInviteListBinding((ConstraintLayout) rootView,
          ivContactsInviteItemAvatar, tvBtnContactsInviteItemAction, tvContactsInviteItemLinkName,
          tvContactsInviteRegisterItemNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
