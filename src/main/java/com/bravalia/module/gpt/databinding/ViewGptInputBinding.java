/*
 * Gives typed access to the view_gpt_input layout: a LinearLayout root with a leading text view,
 * an EditText and a clear text view. bind resolves tv_pre, et_content and tv_clear in that order,
 * throwing on the first absent one, so a built instance holds all three. ActivityWeeklyBinding
 * binds it for view_weekly_input.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.module.gpt.R;

public final class ViewGptInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final EditText etContent;

  /**
   * Uses the same id as tvClear in ViewGptEditBinding. Since bind looks only under the root it is
   * given, each binding picks the tv_clear inside its own layout.
   */
  @NonNull
  public final TextView tvClear;

  private ViewGptInputBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPre, @NonNull EditText etContent, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.tvPre = tvPre;
    this.etContent = etContent;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGptInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view joins it solely through the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gpt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGptInputBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so the throw below reports exactly the view that was
    // not found and skips every later check.
    missingId: {
      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new ViewGptInputBinding((LinearLayout) rootView, tvPre, etContent, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
