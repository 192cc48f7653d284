/*
 * Provides typed views for the item_sound_txt layout. inflate creates the tree from that resource
 * and calls bind, which uses the root itself as itemSoundLl and looks up two TextViews by ID,
 * throwing NullPointerException naming the first one absent.
 */
package com.bravalia.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.ai.R;

public final class ItemSoundTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayoutCompat itemSoundLl;

  @NonNull
  public final TextView tvItemResult;

  @NonNull
  public final TextView tvItemVoice;

  private ItemSoundTxtBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemSoundLl, @NonNull TextView tvItemResult,
      @NonNull TextView tvItemVoice) {
    this.rootView = rootView;
    this.itemSoundLl = itemSoundLl;
    this.tvItemResult = tvItemResult;
    this.tvItemVoice = tvItemVoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundTxtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // No lookup, so this step can never break; a root that is not a LinearLayoutCompat throws
      // ClassCastException before any child is checked.
      LinearLayoutCompat itemSoundLl = (LinearLayoutCompat) rootView;

      // From here id tracks the current lookup; with tv_item_result absent, the message names it
      // and tv_item_voice is not searched.
      id = R.id.tv_item_result;
      TextView tvItemResult = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResult == null) {
        break missingId;
      }

      id = R.id.tv_item_voice;
      TextView tvItemVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVoice == null) {
        break missingId;
      }

      return new ItemSoundTxtBinding((LinearLayoutCompat) rootView, itemSoundLl, tvItemResult,
          tvItemVoice);
    }
    // Only reachable from the two breaks above, so id is one of the two TextView IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
