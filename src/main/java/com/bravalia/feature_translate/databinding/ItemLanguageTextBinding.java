/*
 * Wraps the view tree of layout item_language_text, holding its root LinearLayoutCompat and the
 * text view with id tv_language, so callers need no findViewById. Both inflate overloads inflate
 * the layout and pass the result to bind, which looks up the child and builds the instance. bind
 * can also wrap a tree that was inflated elsewhere.
 */
package com.bravalia.feature_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature_translate.R;

/** Binding for item_language_text. */
public final class ItemLanguageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvLanguage;

  private ItemLanguageTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_language_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind fails with a ClassCastException when given a tree
      // whose root is not a LinearLayoutCompat.
      return new ItemLanguageTextBinding((LinearLayoutCompat) rootView, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
