/*
 * Binds the fragment_religion_koran layout, whose LinearLayoutCompat root holds two plain views
 * and five included item layouts. bind finds each child by id. For each of the five includes, it
 * finds the include's root view and wraps it with ItemKoranViewBinding.bind, so those public
 * fields expose nested bindings rather than raw views. Only a complete set of lookups yields an
 * instance; the first missing id ends bind with an exception.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class FragmentReligionKoranBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView itemKoranAll;

  @NonNull
  public final AppCompatImageView itemKoranAllIv;

  /**
   * Nested binding for the include with id religion_koran_five; the views inside that include are
   * reached through this object.
   */
  @NonNull
  public final ItemKoranViewBinding religionKoranFive;

  @NonNull
  public final ItemKoranViewBinding religionKoranFour;

  @NonNull
  public final ItemKoranViewBinding religionKoranOne;

  @NonNull
  public final ItemKoranViewBinding religionKoranThree;

  @NonNull
  public final ItemKoranViewBinding religionKoranTwo;

  private FragmentReligionKoranBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView itemKoranAll, @NonNull AppCompatImageView itemKoranAllIv,
      @NonNull ItemKoranViewBinding religionKoranFive,
      @NonNull ItemKoranViewBinding religionKoranFour,
      @NonNull ItemKoranViewBinding religionKoranOne,
      @NonNull ItemKoranViewBinding religionKoranThree,
      @NonNull ItemKoranViewBinding religionKoranTwo) {
    this.rootView = rootView;
    this.itemKoranAll = itemKoranAll;
    this.itemKoranAllIv = itemKoranAllIv;
    this.religionKoranFive = religionKoranFive;
    this.religionKoranFour = religionKoranFour;
    this.religionKoranOne = religionKoranOne;
    this.religionKoranThree = religionKoranThree;
    this.religionKoranTwo = religionKoranTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionKoranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionKoranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so inflate returns the new root for
    // bind. Attaching follows only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_religion_koran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionKoranBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks follow alphabetical id order, not the numeric order in the field names: five, four,
    // one, three, two. If religion_koran_four and religion_koran_two are both missing, the
    // exception names religion_koran_four.
    missingId: {
      id = R.id.item_koran_all;
      AppCompatTextView itemKoranAll = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranAll == null) {
        break missingId;
      }

      id = R.id.item_koran_all_iv;
      AppCompatImageView itemKoranAllIv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranAllIv == null) {
        break missingId;
      }

      id = R.id.religion_koran_five;
      // Typed as a plain View; only the nested bind below looks inside it.
      View religionKoranFive = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranFive == null) {
        break missingId;
      }
      // Runs before the next lookup, so anything thrown by the nested bind surfaces before the
      // remaining includes are checked.
      ItemKoranViewBinding binding_religionKoranFive = ItemKoranViewBinding.bind(religionKoranFive);

      id = R.id.religion_koran_four;
      View religionKoranFour = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranFour == null) {
        break missingId;
      }
      ItemKoranViewBinding binding_religionKoranFour = ItemKoranViewBinding.bind(religionKoranFour);

      id = R.id.religion_koran_one;
      View religionKoranOne = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranOne == null) {
        break missingId;
      }
      ItemKoranViewBinding binding_religionKoranOne = ItemKoranViewBinding.bind(religionKoranOne);

      id = R.id.religion_koran_three;
      View religionKoranThree = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranThree == null) {
        break missingId;
      }
      ItemKoranViewBinding binding_religionKoranThree = ItemKoranViewBinding.bind(religionKoranThree);

      id = R.id.religion_koran_two;
      View religionKoranTwo = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranTwo == null) {
        break missingId;
      }
      ItemKoranViewBinding binding_religionKoranTwo = ItemKoranViewBinding.bind(religionKoranTwo);

      // Casting the root requires a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new FragmentReligionKoranBinding((LinearLayoutCompat) rootView, itemKoranAll,
          itemKoranAllIv, binding_religionKoranFive, binding_religionKoranFour,
          binding_religionKoranOne, binding_religionKoranThree, binding_religionKoranTwo);
    }
    // Only a break reaches here, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
