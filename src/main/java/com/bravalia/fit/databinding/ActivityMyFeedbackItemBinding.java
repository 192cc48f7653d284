/*
 * Caches the views of the activity_my_feedback_item layout under a ConstraintLayout root: one
 * plain View and six TextViews. Callers either inflate a new tree or pass an already inflated one
 * to bind. bind checks seven ids in the order the fields are declared and throws
 * NullPointerException naming the first one absent. Once built, the object never changes, and
 * every field is non-null.
 */
package com.bravalia.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.fit.R;

public final class ActivityMyFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast; bind checks
   * only that a view with this id exists.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFbNum;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvFeedbackTypeVal;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvQsVal;

  @NonNull
  public final TextView tvQuestionSuggestion;

  /**
   * Only bind calls this, after every lookup returned non-null, so none of the final fields can
   * hold null.
   */
  private ActivityMyFeedbackItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvFbNum, @NonNull TextView tvFeedbackType,
      @NonNull TextView tvFeedbackTypeVal, @NonNull TextView tvLog, @NonNull TextView tvQsVal,
      @NonNull TextView tvQuestionSuggestion) {
    this.rootView = rootView;
    this.line = line;
    this.tvFbNum = tvFbNum;
    this.tvFeedbackType = tvFeedbackType;
    this.tvFeedbackTypeVal = tvFeedbackTypeVal;
    this.tvLog = tvLog;
    this.tvQsVal = tvQsVal;
    this.tvQuestionSuggestion = tvQuestionSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the root picks up layout params from that container,
    // while adding it is left to the caller or to the addView below.
    View root = inflater.inflate(R.layout.activity_my_feedback_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.line;
      // Checked first, so a tree missing both line and tv_fb_num reports line.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_fb_num;
      TextView tvFbNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFbNum == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_val;
      TextView tvFeedbackTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeVal == null) {
        break missingId;
      }

      // The lookup succeeds only if this constant equals the android:id in the layout; the ids
      // here mix naming styles, with tvLog beside tv_qs_val, so each must be matched exactly.
      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_qs_val;
      TextView tvQsVal = ViewBindings.findChildViewById(rootView, id);
      if (tvQsVal == null) {
        break missingId;
      }

      id = R.id.tv_question_suggestion;
      TextView tvQuestionSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSuggestion == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityMyFeedbackItemBinding((ConstraintLayout) rootView, line, tvFbNum,
          tvFeedbackType, tvFeedbackTypeVal, tvLog, tvQsVal, tvQuestionSuggestion);
    }
    // Example: if tv_feedback_type_val is the first id not found, id still holds that constant and
    // the message ends with id/tv_feedback_type_val.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
