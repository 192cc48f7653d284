/*
 * Holds typed references to the views of the activity_download_finish layout, so callers need not
 * call findViewById repeatedly. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each of nine required child views by ID and calls the private constructor only
 * once all are found, so every public field of a returned instance is non-null. If a view is
 * missing, bind throws a NullPointerException that names the first ID it could not find. getRoot
 * returns the top-level ConstraintLayout, for setContentView or for adding to a container.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityDownloadFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mDownloadIcon;

  @NonNull
  public final AppCompatImageView mDownloadSaveLocal;

  @NonNull
  public final AppCompatImageView mDownloadSendFriend;

  @NonNull
  public final MyTitleBar saveFinishTitleBar;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileStyle;

  @NonNull
  public final AppCompatTextView tvFileStyleEx;

  @NonNull
  public final AppCompatTextView tvSaveLocal;

  @NonNull
  public final AppCompatTextView tvSendFriend;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityDownloadFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mDownloadIcon, @NonNull AppCompatImageView mDownloadSaveLocal,
      @NonNull AppCompatImageView mDownloadSendFriend, @NonNull MyTitleBar saveFinishTitleBar,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileStyle,
      @NonNull AppCompatTextView tvFileStyleEx, @NonNull AppCompatTextView tvSaveLocal,
      @NonNull AppCompatTextView tvSendFriend) {
    this.rootView = rootView;
    this.mDownloadIcon = mDownloadIcon;
    this.mDownloadSaveLocal = mDownloadSaveLocal;
    this.mDownloadSendFriend = mDownloadSendFriend;
    this.saveFinishTitleBar = saveFinishTitleBar;
    this.tvFileName = tvFileName;
    this.tvFileStyle = tvFileStyle;
    this.tvFileStyleEx = tvFileStyleEx;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSendFriend = tvSendFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent stays false lets the inflater build layout params suited
    // to that parent. The view is then added by hand only when the caller asks for it, and in that
    // case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_download_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a check breaks out of this block, id
    // still holds the ID that failed. The lookups run in this fixed order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.m_download_icon;
      AppCompatImageView mDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadIcon == null) {
        break missingId;
      }

      id = R.id.m_download_save_local;
      AppCompatImageView mDownloadSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadSaveLocal == null) {
        break missingId;
      }

      id = R.id.m_download_send_friend;
      AppCompatImageView mDownloadSendFriend = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadSendFriend == null) {
        break missingId;
      }

      id = R.id.save_finish_title_bar;
      MyTitleBar saveFinishTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (saveFinishTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_style;
      AppCompatTextView tvFileStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStyle == null) {
        break missingId;
      }

      id = R.id.tv_file_style_ex;
      AppCompatTextView tvFileStyleEx = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStyleEx == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      AppCompatTextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_send_friend;
      AppCompatTextView tvSendFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFriend == null) {
        break missingId;
      }

      return new ActivityDownloadFinishBinding((ConstraintLayout) rootView, mDownloadIcon,
          mDownloadSaveLocal, mDownloadSendFriend, saveFinishTitleBar, tvFileName, tvFileStyle,
          tvFileStyleEx, tvSaveLocal, tvSendFriend);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing tv_file_name view produces a message ending in id/tv_file_name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
