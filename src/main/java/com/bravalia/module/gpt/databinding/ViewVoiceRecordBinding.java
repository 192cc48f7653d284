/*
 * Gives typed access to the view_voice_record layout: a LinearLayout root with text views, an
 * EditText and a Lottie animation view. bind looks up nine children by id and throws naming the
 * first absent one; voiceRecordLayout gets no lookup because it is the root itself.
 * FragmentQuestionBinding binds it for its qt_voice_record include, so an exception from this bind
 * surfaces there too.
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
import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.gpt.R;

public final class ViewVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView. bind passes the root twice, so getRoot and this field are
   * interchangeable, and no id check guards this field.
   */
  @NonNull
  public final LinearLayout voiceRecordLayout;

  @NonNull
  public final TextView etVoiceCountDown;

  @NonNull
  public final EditText etVoiceRecord;

  @NonNull
  public final TextView voiceStateTv;

  @NonNull
  public final LottieAnimationView voiceRecording;

  @NonNull
  public final TextView voiceRecordTouchTips;

  @NonNull
  public final TextView voiceRecordCancel;

  @NonNull
  public final TextView qtVoiceSend;

  @NonNull
  public final TextView voiceRecordCenterCancel;

  @NonNull
  public final TextView voiceRecordStart;

  private ViewVoiceRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout voiceRecordLayout, @NonNull TextView etVoiceCountDown, @NonNull EditText etVoiceRecord, @NonNull TextView voiceStateTv, @NonNull LottieAnimationView voiceRecording, @NonNull TextView voiceRecordTouchTips, @NonNull TextView voiceRecordCancel, @NonNull TextView qtVoiceSend, @NonNull TextView voiceRecordCenterCancel, @NonNull TextView voiceRecordStart) {
    this.rootView = rootView;
    this.voiceRecordLayout = voiceRecordLayout;
    this.etVoiceCountDown = etVoiceCountDown;
    this.etVoiceRecord = etVoiceRecord;
    this.voiceStateTv = voiceStateTv;
    this.voiceRecording = voiceRecording;
    this.voiceRecordTouchTips = voiceRecordTouchTips;
    this.voiceRecordCancel = voiceRecordCancel;
    this.qtVoiceSend = qtVoiceSend;
    this.voiceRecordCenterCancel = voiceRecordCenterCancel;
    this.voiceRecordStart = voiceRecordStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below is the sole attachment and throws
    // a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the absent view. A layout lacking
    // voice_record_start passes eight checks and reports that id, while one lacking
    // et_voice_count_down fails at the first.
    missingId: {
      id = R.id.et_voice_count_down;
      TextView etVoiceCountDown = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceCountDown == null) {
        break missingId;
      }

      id = R.id.et_voice_record;
      EditText etVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceRecord == null) {
        break missingId;
      }

      id = R.id.voice_state_tv;
      TextView voiceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceStateTv == null) {
        break missingId;
      }

      id = R.id.voice_recording;
      LottieAnimationView voiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecording == null) {
        break missingId;
      }

      id = R.id.voice_record_touch_tips;
      TextView voiceRecordTouchTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordTouchTips == null) {
        break missingId;
      }

      id = R.id.voice_record_cancel;
      TextView voiceRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordCancel == null) {
        break missingId;
      }

      id = R.id.qt_voice_send;
      TextView qtVoiceSend = ViewBindings.findChildViewById(rootView, id);
      if (qtVoiceSend == null) {
        break missingId;
      }

      id = R.id.voice_record_center_cancel;
      TextView voiceRecordCenterCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordCenterCancel == null) {
        break missingId;
      }

      id = R.id.voice_record_start;
      TextView voiceRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once as rootView and once as voiceRecordLayout; a
      // root of another type fails with a ClassCastException before construction.
      return new ViewVoiceRecordBinding((LinearLayout) rootView, (LinearLayout) rootView, etVoiceCountDown, etVoiceRecord, voiceStateTv, voiceRecording, voiceRecordTouchTips, voiceRecordCancel, qtVoiceSend, voiceRecordCenterCancel, voiceRecordStart);
    }
    // Only the first absent view is named, in its full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
