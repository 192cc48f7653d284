/*
 * Gives typed access to the fragment_question layout: a FrameLayout root plus fifteen required
 * children. Among them are a title bar, a NestedScrollView, two RecyclerViews, an EditText with
 * its image and text controls, a plain background View and an included voice-record sub-layout
 * held as a nested binding. inflate builds the tree, and bind resolves the children by id in field
 * order, stopping at the first one absent, so a constructed instance has every field set and
 * non-null.
 */
package com.bravalia.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.gpt.R;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a LinearLayout, so getRoot returns FrameLayout and the cast in
   * bind fails with a ClassCastException if the inflated root is another type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyTitleBar qtTitle;

  @NonNull
  public final TextView textCreate;

  @NonNull
  public final NestedScrollView qtGptLayout;

  @NonNull
  public final LinearLayout qtGptContentLayout;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final TextView tvRefreshTemplate;

  @NonNull
  public final RecyclerView rvTemplateQuestion;

  @NonNull
  public final RecyclerView qtGptRv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView chatGptSwitch;

  @NonNull
  public final TextView qtGptSpeak;

  @NonNull
  public final EditText qtGptInput;

  @NonNull
  public final TextView qtGptSend;

  /**
   * Typed only as View, so callers get just the base View API without a cast.
   */
  @NonNull
  public final View qtBg;

  /**
   * A binding rather than a view: reach the included panel's root through its getRoot and its
   * children through that binding's own fields.
   */
  @NonNull
  public final ViewVoiceRecordBinding qtVoiceRecord;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private FragmentQuestionBinding(@NonNull FrameLayout rootView, @NonNull MyTitleBar qtTitle, @NonNull TextView textCreate, @NonNull NestedScrollView qtGptLayout, @NonNull LinearLayout qtGptContentLayout, @NonNull LinearLayout llTemplate, @NonNull TextView tvRefreshTemplate, @NonNull RecyclerView rvTemplateQuestion, @NonNull RecyclerView qtGptRv, @NonNull LinearLayout inputLayout, @NonNull ImageView chatGptSwitch, @NonNull TextView qtGptSpeak, @NonNull EditText qtGptInput, @NonNull TextView qtGptSend, @NonNull View qtBg, @NonNull ViewVoiceRecordBinding qtVoiceRecord) {
    this.rootView = rootView;
    this.qtTitle = qtTitle;
    this.textCreate = textCreate;
    this.qtGptLayout = qtGptLayout;
    this.qtGptContentLayout = qtGptContentLayout;
    this.llTemplate = llTemplate;
    this.tvRefreshTemplate = tvRefreshTemplate;
    this.rvTemplateQuestion = rvTemplateQuestion;
    this.qtGptRv = qtGptRv;
    this.inputLayout = inputLayout;
    this.chatGptSwitch = chatGptSwitch;
    this.qtGptSpeak = qtGptSpeak;
    this.qtGptInput = qtGptInput;
    this.qtGptSend = qtGptSend;
    this.qtBg = qtBg;
    this.qtVoiceRecord = qtVoiceRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params; use the three-argument form when a
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent applies its layout params without attaching. The addView below
    // is the one attachment point and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this label leaves id naming the
    // absent view. For example, a layout with no qt_gpt_send passes twelve checks, reports
    // qt_gpt_send, and no later view is looked up.
    missingId: {
      id = R.id.qt_title;
      MyTitleBar qtTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtTitle == null) {
        break missingId;
      }

      id = R.id.text_create;
      TextView textCreate = ViewBindings.findChildViewById(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      id = R.id.qt_gpt_layout;
      NestedScrollView qtGptLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtGptLayout == null) {
        break missingId;
      }

      id = R.id.qt_gpt_content_layout;
      LinearLayout qtGptContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtGptContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_template;
      LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.tv_refresh_template;
      TextView tvRefreshTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTemplate == null) {
        break missingId;
      }

      id = R.id.rv_template_question;
      RecyclerView rvTemplateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateQuestion == null) {
        break missingId;
      }

      id = R.id.qt_gpt_rv;
      RecyclerView qtGptRv = ViewBindings.findChildViewById(rootView, id);
      if (qtGptRv == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.chat_gpt_switch;
      ImageView chatGptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatGptSwitch == null) {
        break missingId;
      }

      id = R.id.qt_gpt_speak;
      TextView qtGptSpeak = ViewBindings.findChildViewById(rootView, id);
      if (qtGptSpeak == null) {
        break missingId;
      }

      id = R.id.qt_gpt_input;
      EditText qtGptInput = ViewBindings.findChildViewById(rootView, id);
      if (qtGptInput == null) {
        break missingId;
      }

      id = R.id.qt_gpt_send;
      TextView qtGptSend = ViewBindings.findChildViewById(rootView, id);
      if (qtGptSend == null) {
        break missingId;
      }

      id = R.id.qt_bg;
      View qtBg = ViewBindings.findChildViewById(rootView, id);
      if (qtBg == null) {
        break missingId;
      }

      id = R.id.qt_voice_record;
      View qtVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (qtVoiceRecord == null) {
        break missingId;
      }
      // Binding the include searches only within that panel; a view missing inside it throws from
      // the nested bind, naming the inner view rather than qt_voice_record.
      ViewVoiceRecordBinding binding_qtVoiceRecord = ViewVoiceRecordBinding.bind(qtVoiceRecord);

      return new FragmentQuestionBinding((FrameLayout) rootView, qtTitle, textCreate, qtGptLayout, qtGptContentLayout, llTemplate, tvRefreshTemplate, rvTemplateQuestion, qtGptRv, inputLayout, chatGptSwitch, qtGptSpeak, qtGptInput, qtGptSend, qtBg, binding_qtVoiceRecord);
    }
    // Only the first absent view is reported; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
