/*
 * Maps the dialog_translate layout onto ten typed fields: text views, a RadioGroup, two
 * RadioButtons and a LinearLayout. inflate creates the view tree and passes the root to bind,
 * which resolves the ten ids in a fixed sequence before calling the private constructor. Because
 * any failed lookup throws, a returned binding always has every field set. The fields are final,
 * so they keep pointing at the same views for the life of the instance. The binding adds no
 * listeners or radio-group logic; callers wire those to the fields.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class DialogTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnTranslateList;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAllLanShow;

  @NonNull
  public final RadioButton rbOnlyTrsShow;

  @NonNull
  public final LinearLayout showTransLan;

  @NonNull
  public final AppCompatTextView tvChooseLanguage;

  @NonNull
  public final AppCompatTextView tvCotentShow;

  @NonNull
  public final AppCompatTextView tvTranslateCancel;

  @NonNull
  public final AppCompatTextView tvTranslateContent;

  @NonNull
  public final AppCompatTextView tvTranslateOk;

  private DialogTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnTranslateList, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbAllLanShow, @NonNull RadioButton rbOnlyTrsShow,
      @NonNull LinearLayout showTransLan, @NonNull AppCompatTextView tvChooseLanguage,
      @NonNull AppCompatTextView tvCotentShow, @NonNull AppCompatTextView tvTranslateCancel,
      @NonNull AppCompatTextView tvTranslateContent, @NonNull AppCompatTextView tvTranslateOk) {
    this.rootView = rootView;
    this.btnTranslateList = btnTranslateList;
    this.radioGroup = radioGroup;
    this.rbAllLanShow = rbAllLanShow;
    this.rbOnlyTrsShow = rbOnlyTrsShow;
    this.showTransLan = showTransLan;
    this.tvChooseLanguage = tvChooseLanguage;
    this.tvCotentShow = tvCotentShow;
    this.tvTranslateCancel = tvTranslateCancel;
    this.tvTranslateContent = tvTranslateContent;
    this.tvTranslateOk = tvTranslateOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent provide layout params, and the
    // following addView attaches only on request. An attachToParent value of true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order from btn_translate_list to tv_translate_ok, and each one sets id
    // first. If rb_only_trs_show is absent, for example, the first three lookups succeed, the
    // fourth breaks out, and the NullPointerException names rb_only_trs_show.
    missingId: {
      id = R.id.btn_translate_list;
      AppCompatTextView btnTranslateList = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateList == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // that is not a RadioGroup therefore fails here with ClassCastException rather than with the
      // missing-id message.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all_lan_show;
      RadioButton rbAllLanShow = ViewBindings.findChildViewById(rootView, id);
      if (rbAllLanShow == null) {
        break missingId;
      }

      id = R.id.rb_only_trs_show;
      RadioButton rbOnlyTrsShow = ViewBindings.findChildViewById(rootView, id);
      if (rbOnlyTrsShow == null) {
        break missingId;
      }

      id = R.id.show_trans_lan;
      LinearLayout showTransLan = ViewBindings.findChildViewById(rootView, id);
      if (showTransLan == null) {
        break missingId;
      }

      id = R.id.tv_choose_language;
      AppCompatTextView tvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.tv_cotent_show;
      AppCompatTextView tvCotentShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCotentShow == null) {
        break missingId;
      }

      id = R.id.tv_translate_cancel;
      AppCompatTextView tvTranslateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateCancel == null) {
        break missingId;
      }

      id = R.id.tv_translate_content;
      AppCompatTextView tvTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateContent == null) {
        break missingId;
      }

      id = R.id.tv_translate_ok;
      AppCompatTextView tvTranslateOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateOk == null) {
        break missingId;
      }

      // All ten views were found by this point. The cast of rootView requires the layout's root to
      // be a ConstraintLayout.
      return new DialogTranslateBinding((ConstraintLayout) rootView, btnTranslateList, radioGroup,
          rbAllLanShow, rbOnlyTrsShow, showTransLan, tvChooseLanguage, tvCotentShow,
          tvTranslateCancel, tvTranslateContent, tvTranslateOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the package:id/entry name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
