/*
 * Holds typed references to the note detail screen's views under a LinearLayout root: the title
 * bar, the classify card and its label, the reminder text, the question, the answer and the copy
 * button. inflate builds activity_collect_details without attaching it and passes the root to
 * bind. bind checks the seven children one after another in field order and throws with the name
 * of the first absent id. A view that exists but has a type other than the declared one fails at
 * its assignment with a ClassCastException.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.gpt.R;

/**
 * Every field is assigned once in the private constructor, and instances come only from bind,
 * either directly or through inflate.
 */
public final class ActivityCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final CardView cvNoteType;

  @NonNull
  public final TextView tvNoteType;

  @NonNull
  public final TextView tvNoteRemind;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvAnswer;

  /**
   * btnCopy is declared as a TextView, so the layout's btn_copy view must be a TextView or a
   * subclass of one.
   */
  @NonNull
  public final TextView btnCopy;

  private ActivityCollectDetailsBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull CardView cvNoteType, @NonNull TextView tvNoteType, @NonNull TextView tvNoteRemind, @NonNull TextView tvQuestion, @NonNull TextView tvAnswer, @NonNull TextView btnCopy) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cvNoteType = cvNoteType;
    this.tvNoteType = tvNoteType;
    this.tvNoteRemind = tvNoteRemind;
    this.tvQuestion = tvQuestion;
    this.tvAnswer = tvAnswer;
    this.btnCopy = btnCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup share one failure path, so reaching its end means all
    // seven views were found.
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cv_note_type;
      CardView cvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (cvNoteType == null) {
        break missingId;
      }

      id = R.id.tv_note_type;
      TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteType == null) {
        break missingId;
      }

      id = R.id.tv_note_remind;
      TextView tvNoteRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRemind == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element has to be one.
      return new ActivityCollectDetailsBinding((LinearLayout) rootView, titleBar, cvNoteType, tvNoteType, tvNoteRemind, tvQuestion, tvAnswer, btnCopy);
    }
    // The message carries the full resource name of the id that failed, for example a name ending
    // in id/btn_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
