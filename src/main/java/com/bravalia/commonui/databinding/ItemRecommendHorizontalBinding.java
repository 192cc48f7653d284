/*
 * Binds the LinearLayout root of item_recommend_horizontal to one ImageView and six TextViews for
 * name, kcal, join count, praise, comment and share. inflate creates the tree and delegates to
 * bind. bind searches the seven ids in a fixed order that differs from the field order, and throws
 * on the first one absent. Every field is final and non-null once construction succeeds.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;

/**
 * Binding for item_recommend_horizontal.
 */
public final class ItemRecommendHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvShare;

  private ItemRecommendHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView tvComment, @NonNull TextView tvJoinNum, @NonNull TextView tvKcal, @NonNull TextView tvName, @NonNull TextView tvPraise, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvComment = tvComment;
    this.tvJoinNum = tvJoinNum;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding happens in the addView below and fails
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The search order is imageView, tv_comment, tv_join_num, tv_kcal, tv_name, tv_praise,
    // tv_share. For example, if tv_kcal is missing, the three lookups after it are skipped and
    // tv_kcal is the id reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_join_num;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root cast assumes a LinearLayout.
      return new ItemRecommendHorizontalBinding((LinearLayout) rootView, imageView, tvComment, tvJoinNum, tvKcal, tvName, tvPraise, tvShare);
    }
    // getResourceName yields a package:id/name string, so the message identifies which of the
    // seven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
