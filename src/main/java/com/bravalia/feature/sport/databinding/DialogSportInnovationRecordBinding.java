/*
 * Binds the dialog_sport_innovation_record layout: an image at break_record_iv, text views at
 * desc, content and content_unit, a text view at share and an image at close, all beneath a
 * LinearLayout root. Control flows from either inflate overload into bind, which checks all six
 * children in field order. The first missing one stops the checks and becomes a
 * NullPointerException naming that ID. The constructor is private, so bind is the only way to get
 * an instance, and the non-null fields hold because bind passes on only successful lookups.
 */
package com.bravalia.feature.sport.databinding;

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
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.dialog_sport_innovation_record.
 */
public final class DialogSportInnovationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView breakRecordIv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentUnit;

  /**
   * share is a TextView while close is an ImageView. If either view's type changes in the layout,
   * the cast on assignment in bind fails with a ClassCastException rather than the missing-ID
   * error.
   */
  @NonNull
  public final TextView share;

  @NonNull
  public final ImageView close;

  private DialogSportInnovationRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView breakRecordIv, @NonNull TextView desc, @NonNull TextView content, @NonNull TextView contentUnit, @NonNull TextView share, @NonNull ImageView close) {
    this.rootView = rootView;
    this.breakRecordIv = breakRecordIv;
    this.desc = desc;
    this.content = content;
    this.contentUnit = contentUnit;
    this.share = share;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportInnovationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportInnovationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sport_innovation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportInnovationRecordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // named in the error message.
    int id;
    missingId: {
      id = R.id.break_record_iv;
      ImageView breakRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (breakRecordIv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_unit;
      TextView contentUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentUnit == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The arguments follow field order, break_record_iv first and close last. desc, content and
      // contentUnit are all TextViews, so swapping any two of them here would still compile but
      // bind those fields to each other's views.
      return new DialogSportInnovationRecordBinding((LinearLayout) rootView, breakRecordIv, desc, content, contentUnit, share, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
