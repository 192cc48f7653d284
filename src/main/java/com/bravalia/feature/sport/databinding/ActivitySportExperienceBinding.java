/*
 * Holds typed references to the close button, two text fields, and four pairs of a LinearLayout
 * with its ImageView from activity_sport_experience. inflate builds the tree and passes it to
 * bind, which looks up all eleven children in order. bind throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.bravalia.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.sport.R;

/**
 * Binding for R.layout.activity_sport_experience.
 */
public final class ActivitySportExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView sportCount;

  @NonNull
  public final TextView sportType;

  /**
   * runFeelLayout1 to runFeelLayout4 and runFeelIv1 to runFeelIv4 are separate fields, so the
   * caller must address the layout and the image of one pair independently.
   */
  @NonNull
  public final LinearLayout runFeelLayout1;

  @NonNull
  public final ImageView runFeelIv1;

  @NonNull
  public final LinearLayout runFeelLayout2;

  @NonNull
  public final ImageView runFeelIv2;

  @NonNull
  public final LinearLayout runFeelLayout3;

  @NonNull
  public final ImageView runFeelIv3;

  @NonNull
  public final LinearLayout runFeelLayout4;

  @NonNull
  public final ImageView runFeelIv4;

  /**
   * Private, so every instance comes from bind once all eleven views are found.
   */
  private ActivitySportExperienceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView sportCount, @NonNull TextView sportType, @NonNull LinearLayout runFeelLayout1, @NonNull ImageView runFeelIv1, @NonNull LinearLayout runFeelLayout2, @NonNull ImageView runFeelIv2, @NonNull LinearLayout runFeelLayout3, @NonNull ImageView runFeelIv3, @NonNull LinearLayout runFeelLayout4, @NonNull ImageView runFeelIv4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.sportCount = sportCount;
    this.sportType = sportType;
    this.runFeelLayout1 = runFeelLayout1;
    this.runFeelIv1 = runFeelIv1;
    this.runFeelLayout2 = runFeelLayout2;
    this.runFeelIv2 = runFeelIv2;
    this.runFeelLayout3 = runFeelLayout3;
    this.runFeelIv3 = runFeelIv3;
    this.runFeelLayout4 = runFeelLayout4;
    this.runFeelIv4 = runFeelIv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, so the returned root is the layout's own; attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportExperienceBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the missing view.
    int id;
    // Every null lookup breaks out of this block to the throw below; the block ends in a return,
    // so only a break gets there.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sport_count;
      TextView sportCount = ViewBindings.findChildViewById(rootView, id);
      if (sportCount == null) {
        break missingId;
      }

      id = R.id.sport_type;
      TextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      // From here the pairs are checked layout before image, 1 to 4, which decides which id is
      // reported first when several are missing.
      id = R.id.run_feel_layout1;
      LinearLayout runFeelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout1 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv1;
      ImageView runFeelIv1 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv1 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout2;
      LinearLayout runFeelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout2 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv2;
      ImageView runFeelIv2 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv2 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout3;
      LinearLayout runFeelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout3 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv3;
      ImageView runFeelIv3 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv3 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout4;
      LinearLayout runFeelLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout4 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv4;
      ImageView runFeelIv4 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the four layouts and the four images share
      // types, so a swap would still build and bind the wrong view.
      return new ActivitySportExperienceBinding((LinearLayout) rootView, ivClose, sportCount, sportType, runFeelLayout1, runFeelIv1, runFeelLayout2, runFeelIv2, runFeelLayout3, runFeelIv3, runFeelLayout4, runFeelIv4);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
