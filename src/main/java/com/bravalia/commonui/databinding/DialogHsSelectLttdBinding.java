/*
 * Wraps the dialog_hs_select_lttd layout, a ConstraintLayout root. It holds a close image, a
 * search EditText, a RecyclerView, a SideBar, a nested title layout, and a description text view
 * inside its own layout. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves seven children by id in a fixed order and stops at the first one missing, throwing with
 * its resource name, so a binding exists only when every view was found.
 */
package com.bravalia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.R;
import com.bravalia.commonui.view.SideBar;

public final class DialogHsSelectLttdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat languageDescLayout;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final EditText searchEdt;

  /**
   * Custom view type from com.bravalia.commonui.view, and bind requires it to be found under the
   * sideBar id.
   */
  @NonNull
  public final SideBar sideBar;

  /**
   * Nested ConstraintLayout found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout ttdTitleLayout;

  @NonNull
  public final AppCompatTextView tvLanguageDesc;

  private DialogHsSelectLttdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat languageDescLayout,
      @NonNull RecyclerView rvLanguage, @NonNull EditText searchEdt, @NonNull SideBar sideBar,
      @NonNull ConstraintLayout ttdTitleLayout, @NonNull AppCompatTextView tvLanguageDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.languageDescLayout = languageDescLayout;
    this.rvLanguage = rvLanguage;
    this.searchEdt = searchEdt;
    this.sideBar = sideBar;
    this.ttdTitleLayout = ttdTitleLayout;
    this.tvLanguageDesc = tvLanguageDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHsSelectLttdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned on its own, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHsSelectLttdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view stays the layout root. The
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hs_select_lttd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHsSelectLttdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order follows the field order: iv_close, language_desc_layout, rv_language,
    // search_edt, sideBar, ttd_title_layout, tv_language_desc. If both search_edt and
    // tv_language_desc are absent, the error names search_edt.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.language_desc_layout;
      LinearLayoutCompat languageDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageDescLayout == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.ttd_title_layout;
      ConstraintLayout ttdTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttdTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_language_desc;
      AppCompatTextView tvLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageDesc == null) {
        break missingId;
      }

      // Built only after all seven lookups return non-null, and the root must itself be a
      // ConstraintLayout, else the cast throws.
      return new DialogHsSelectLttdBinding((ConstraintLayout) rootView, ivClose, languageDescLayout,
          rvLanguage, searchEdt, sideBar, ttdTitleLayout, tvLanguageDesc);
    }
    // id is whichever of the seven lookups failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
