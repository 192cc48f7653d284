/*
 * Inflates or wraps the activity_meet_set layout and exposes nineteen of its descendants as final,
 * typed fields: image views, text views, edit texts and a MyTitleBar. Data flows one way: inflate
 * creates the view tree and hands its root to bind, and bind resolves each id in declaration
 * order. Only when every lookup succeeds does bind call the private constructor. A missing view
 * aborts the whole bind with a NullPointerException carrying the resource name, so a binding
 * object never exists with a partial set of views.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

/**
 * Holds no state beyond the view references, and each instance belongs to the single view tree it
 * was bound to.
 */
public final class ActivityMeetSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field below is assigned once in the constructor from a non-null lookup, so callers can
   * use them without null checks.
   */
  @NonNull
  public final AppCompatImageView mSHead;

  @NonNull
  public final AppCompatImageView mSIcon;

  @NonNull
  public final AppCompatTextView mSLanguage;

  @NonNull
  public final AppCompatImageView mSLanguageIcon;

  @NonNull
  public final AppCompatTextView mSLanguageTv;

  @NonNull
  public final AppCompatTextView mSLocation;

  @NonNull
  public final AppCompatEditText mSLocationEt;

  @NonNull
  public final AppCompatImageView mSLocationIcon;

  @NonNull
  public final AppCompatTextView mSParticipants;

  @NonNull
  public final AppCompatEditText mSParticipantsEt;

  @NonNull
  public final AppCompatImageView mSParticipantsIcon;

  @NonNull
  public final AppCompatTextView mSStart;

  @NonNull
  public final AppCompatTextView mSTheme;

  @NonNull
  public final AppCompatEditText mSThemeEt;

  @NonNull
  public final AppCompatTextView mSThemeNum;

  @NonNull
  public final AppCompatTextView mSTranslate;

  @NonNull
  public final AppCompatImageView mSTranslateIcon;

  @NonNull
  public final AppCompatTextView mSTranslateTv;

  @NonNull
  public final MyTitleBar myTitleBar;

  /**
   * Private, so that bind, after checking every view, is the only way to create an instance.
   */
  private ActivityMeetSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mSHead, @NonNull AppCompatImageView mSIcon,
      @NonNull AppCompatTextView mSLanguage, @NonNull AppCompatImageView mSLanguageIcon,
      @NonNull AppCompatTextView mSLanguageTv, @NonNull AppCompatTextView mSLocation,
      @NonNull AppCompatEditText mSLocationEt, @NonNull AppCompatImageView mSLocationIcon,
      @NonNull AppCompatTextView mSParticipants, @NonNull AppCompatEditText mSParticipantsEt,
      @NonNull AppCompatImageView mSParticipantsIcon, @NonNull AppCompatTextView mSStart,
      @NonNull AppCompatTextView mSTheme, @NonNull AppCompatEditText mSThemeEt,
      @NonNull AppCompatTextView mSThemeNum, @NonNull AppCompatTextView mSTranslate,
      @NonNull AppCompatImageView mSTranslateIcon, @NonNull AppCompatTextView mSTranslateTv,
      @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.mSHead = mSHead;
    this.mSIcon = mSIcon;
    this.mSLanguage = mSLanguage;
    this.mSLanguageIcon = mSLanguageIcon;
    this.mSLanguageTv = mSLanguageTv;
    this.mSLocation = mSLocation;
    this.mSLocationEt = mSLocationEt;
    this.mSLocationIcon = mSLocationIcon;
    this.mSParticipants = mSParticipants;
    this.mSParticipantsEt = mSParticipantsEt;
    this.mSParticipantsIcon = mSParticipantsIcon;
    this.mSStart = mSStart;
    this.mSTheme = mSTheme;
    this.mSThemeEt = mSThemeEt;
    this.mSThemeNum = mSThemeNum;
    this.mSTranslate = mSTranslate;
    this.mSTranslateIcon = mSTranslateIcon;
    this.mSTranslateTv = mSTranslateTv;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root narrowed to ConstraintLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static ActivityMeetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than parent; the attach
    // step follows separately.
    View root = inflater.inflate(R.layout.activity_meet_set, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but attachToParent=true with a null parent throws
      // here.
      parent.addView(root);
    }
    // bind runs after the attach, so if bind throws, the new view stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMeetSetBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id is overwritten before every lookup, so when any check breaks out of this block it still
    // holds the id that failed.
    missingId: {
      id = R.id.m_s_head;
      // findChildViewById returns null when the id isn't found. If a view with the id has another
      // class, the assignment fails with ClassCastException instead.
      AppCompatImageView mSHead = ViewBindings.findChildViewById(rootView, id);
      if (mSHead == null) {
        break missingId;
      }

      id = R.id.m_s_icon;
      AppCompatImageView mSIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSIcon == null) {
        break missingId;
      }

      id = R.id.m_s_language;
      AppCompatTextView mSLanguage = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguage == null) {
        break missingId;
      }

      id = R.id.m_s_language_icon;
      AppCompatImageView mSLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguageIcon == null) {
        break missingId;
      }

      id = R.id.m_s_language_tv;
      AppCompatTextView mSLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguageTv == null) {
        break missingId;
      }

      id = R.id.m_s_location;
      AppCompatTextView mSLocation = ViewBindings.findChildViewById(rootView, id);
      if (mSLocation == null) {
        break missingId;
      }

      id = R.id.m_s_location_et;
      AppCompatEditText mSLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (mSLocationEt == null) {
        break missingId;
      }

      id = R.id.m_s_location_icon;
      AppCompatImageView mSLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSLocationIcon == null) {
        break missingId;
      }

      id = R.id.m_s_participants;
      AppCompatTextView mSParticipants = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipants == null) {
        break missingId;
      }

      id = R.id.m_s_participants_et;
      AppCompatEditText mSParticipantsEt = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipantsEt == null) {
        break missingId;
      }

      id = R.id.m_s_participants_icon;
      AppCompatImageView mSParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.m_s_start;
      AppCompatTextView mSStart = ViewBindings.findChildViewById(rootView, id);
      if (mSStart == null) {
        break missingId;
      }

      id = R.id.m_s_theme;
      AppCompatTextView mSTheme = ViewBindings.findChildViewById(rootView, id);
      if (mSTheme == null) {
        break missingId;
      }

      id = R.id.m_s_theme_et;
      AppCompatEditText mSThemeEt = ViewBindings.findChildViewById(rootView, id);
      if (mSThemeEt == null) {
        break missingId;
      }

      // Example: if m_s_theme_num is absent, the fourteen earlier lookups succeed. This one then
      // breaks with id set to R.id.m_s_theme_num, and the remaining four are never tried.
      id = R.id.m_s_theme_num;
      AppCompatTextView mSThemeNum = ViewBindings.findChildViewById(rootView, id);
      if (mSThemeNum == null) {
        break missingId;
      }

      id = R.id.m_s_translate;
      AppCompatTextView mSTranslate = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslate == null) {
        break missingId;
      }

      id = R.id.m_s_translate_icon;
      AppCompatImageView mSTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslateIcon == null) {
        break missingId;
      }

      id = R.id.m_s_translate_tv;
      AppCompatTextView mSTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslateTv == null) {
        break missingId;
      }

      // The last of the nineteen lookups; reaching the return below proves all were found.
      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMeetSetBinding((ConstraintLayout) rootView, mSHead, mSIcon, mSLanguage,
          mSLanguageIcon, mSLanguageTv, mSLocation, mSLocationEt, mSLocationIcon, mSParticipants,
          mSParticipantsEt, mSParticipantsIcon, mSStart, mSTheme, mSThemeEt, mSThemeNum, mSTranslate,
          mSTranslateIcon, mSTranslateTv, myTitleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
