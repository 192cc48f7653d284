/*
 * Wraps the item_koran_content layout, giving typed access to two text views, a FrameLayout, a
 * play state image and the root itself. Both inflate overloads end in bind, which casts the root
 * first, then checks the four child ids in order and throws with the first one missing.
 * itemKoranContent and the private root refer to the same view.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class ItemKoranContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind assigns the root here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat itemKoranContent;

  @NonNull
  public final AppCompatTextView itemKoranContentTv;

  @NonNull
  public final FrameLayout itemKoranFrameLayout;

  @NonNull
  public final AppCompatTextView itemKoranOrderNumberTv;

  @NonNull
  public final AppCompatImageView itemKoranPlayState;

  private ItemKoranContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemKoranContent, @NonNull AppCompatTextView itemKoranContentTv,
      @NonNull FrameLayout itemKoranFrameLayout,
      @NonNull AppCompatTextView itemKoranOrderNumberTv,
      @NonNull AppCompatImageView itemKoranPlayState) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemKoranContentTv = itemKoranContentTv;
    this.itemKoranFrameLayout = itemKoranFrameLayout;
    this.itemKoranOrderNumberTv = itemKoranOrderNumberTv;
    this.itemKoranPlayState = itemKoranPlayState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKoranContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKoranContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_koran_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKoranContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than reporting a missing id.
      LinearLayoutCompat itemKoranContent = (LinearLayoutCompat) rootView;

      id = R.id.item_koran_content_tv;
      AppCompatTextView itemKoranContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranContentTv == null) {
        break missingId;
      }

      // This id uses mixed case, so a failure here yields a name ending in
      // ":id/item_koran_frameLayout".
      id = R.id.item_koran_frameLayout;
      FrameLayout itemKoranFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranFrameLayout == null) {
        break missingId;
      }

      id = R.id.item_koran_order_number_tv;
      AppCompatTextView itemKoranOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranOrderNumberTv == null) {
        break missingId;
      }

      // The play state image is checked last, so it is named only when the three earlier children
      // are all present.
      id = R.id.item_koran_play_state;
      AppCompatImageView itemKoranPlayState = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranPlayState == null) {
        break missingId;
      }

      // The constructor receives the cast root twice, as root and as itemKoranContent, then the
      // four children in the order they were found.
      return new ItemKoranContentBinding((LinearLayoutCompat) rootView, itemKoranContent,
          itemKoranContentTv, itemKoranFrameLayout, itemKoranOrderNumberTv, itemKoranPlayState);
    }
    // id still holds the value set before the failing lookup, so the message points at that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
