/*
 * Inflates or wraps the activity_meeting_record layout and holds typed references to thirteen of
 * its descendants, among them two ScrollViews, several image and text views, a Chronometer and a
 * MyTitleBar. inflate builds the tree and passes its root to bind. bind resolves each id in
 * declaration order and calls the private constructor only after all thirteen lookups succeed. Any
 * absent id stops the bind with a NullPointerException that names it, and the root must be a
 * LinearLayoutCompat.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityMeetingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set once from a checked lookup, so this and the other fields are never null on a constructed
   * binding.
   */
  @NonNull
  public final ScrollView mROldRv;

  @NonNull
  public final AppCompatTextView mROldTv;

  @NonNull
  public final LinearLayoutCompat mROriginal;

  @NonNull
  public final LinearLayoutCompat mRTranslate;

  @NonNull
  public final ScrollView mRTranslateRv;

  @NonNull
  public final AppCompatTextView mRTranslateTv;

  @NonNull
  public final AppCompatImageView mRVoice;

  @NonNull
  public final AppCompatImageView mRVoiceEnd;

  @NonNull
  public final AppCompatImageView mRVoiceStop;

  /**
   * Typed as the framework Chronometer, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final Chronometer mRVoiceTimeTv;

  @NonNull
  public final AppCompatTextView mRVoiceTimeTvaaa;

  @NonNull
  public final AppCompatTextView mRVoiceTv;

  @NonNull
  public final MyTitleBar myTitleBar;

  /**
   * Private: only bind, having verified every view, creates instances.
   */
  private ActivityMeetingRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScrollView mROldRv, @NonNull AppCompatTextView mROldTv,
      @NonNull LinearLayoutCompat mROriginal, @NonNull LinearLayoutCompat mRTranslate,
      @NonNull ScrollView mRTranslateRv, @NonNull AppCompatTextView mRTranslateTv,
      @NonNull AppCompatImageView mRVoice, @NonNull AppCompatImageView mRVoiceEnd,
      @NonNull AppCompatImageView mRVoiceStop, @NonNull Chronometer mRVoiceTimeTv,
      @NonNull AppCompatTextView mRVoiceTimeTvaaa, @NonNull AppCompatTextView mRVoiceTv,
      @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.mROldRv = mROldRv;
    this.mROldTv = mROldTv;
    this.mROriginal = mROriginal;
    this.mRTranslate = mRTranslate;
    this.mRTranslateRv = mRTranslateRv;
    this.mRTranslateTv = mRTranslateTv;
    this.mRVoice = mRVoice;
    this.mRVoiceEnd = mRVoiceEnd;
    this.mRVoiceStop = mRVoiceStop;
    this.mRVoiceTimeTv = mRVoiceTimeTv;
    this.mRVoiceTimeTvaaa = mRVoiceTimeTvaaa;
    this.mRVoiceTv = mRVoiceTv;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view that bind received, narrowed to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ActivityMeetingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachToRoot=false makes inflate return the
    // layout root for bind.
    View root = inflater.inflate(R.layout.activity_meeting_record, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null. Since this runs before bind, the view
      // stays attached even when bind later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingRecordBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id is set before each lookup, so on break it names the lookup that failed.
    missingId: {
      id = R.id.m_r_old_rv;
      ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
      if (mROldRv == null) {
        break missingId;
      }

      id = R.id.m_r_old_tv;
      AppCompatTextView mROldTv = ViewBindings.findChildViewById(rootView, id);
      if (mROldTv == null) {
        break missingId;
      }

      id = R.id.m_r_original;
      LinearLayoutCompat mROriginal = ViewBindings.findChildViewById(rootView, id);
      if (mROriginal == null) {
        break missingId;
      }

      id = R.id.m_r_translate;
      LinearLayoutCompat mRTranslate = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslate == null) {
        break missingId;
      }

      id = R.id.m_r_translate_rv;
      ScrollView mRTranslateRv = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslateRv == null) {
        break missingId;
      }

      id = R.id.m_r_translate_tv;
      AppCompatTextView mRTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslateTv == null) {
        break missingId;
      }

      id = R.id.m_r_voice;
      AppCompatImageView mRVoice = ViewBindings.findChildViewById(rootView, id);
      if (mRVoice == null) {
        break missingId;
      }

      id = R.id.m_r_voice_end;
      AppCompatImageView mRVoiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceEnd == null) {
        break missingId;
      }

      id = R.id.m_r_voice_stop;
      AppCompatImageView mRVoiceStop = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceStop == null) {
        break missingId;
      }

      // Example: if m_r_voice_time_tv is missing, nine lookups have succeeded, this one breaks
      // with id equal to R.id.m_r_voice_time_tv, and the last three are never run. A view there of
      // another class throws ClassCastException instead.
      id = R.id.m_r_voice_time_tv;
      Chronometer mRVoiceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTimeTv == null) {
        break missingId;
      }

      id = R.id.m_r_voice_time_tvaaa;
      AppCompatTextView mRVoiceTimeTvaaa = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTimeTvaaa == null) {
        break missingId;
      }

      id = R.id.m_r_voice_tv;
      AppCompatTextView mRVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTv == null) {
        break missingId;
      }

      // Final lookup; getting past it means all thirteen views were found.
      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityMeetingRecordBinding((LinearLayoutCompat) rootView, mROldRv, mROldTv,
          mROriginal, mRTranslate, mRTranslateRv, mRTranslateTv, mRVoice, mRVoiceEnd, mRVoiceStop,
          mRVoiceTimeTv, mRVoiceTimeTvaaa, mRVoiceTv, myTitleBar);
    }
    // Reached only by a break. getResourceName converts the id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
