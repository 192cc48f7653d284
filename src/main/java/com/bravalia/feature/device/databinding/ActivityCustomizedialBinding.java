/*
 * Wraps a view tree inflated from the activity_customizedial layout in an object holding typed,
 * non-null references to its root LinearLayout and to seventeen views found by id under it. Both
 * inflate overloads load the layout and hand the result to bind, so a binding made from a fresh
 * inflation and one made from an existing view pass the same lookup. bind resolves each id in a
 * fixed order and either builds the instance or throws naming the first id it could not find, so a
 * caller never receives a binding with a missing view.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.feature.device.R;

/**
 * Every field is final and set once in the private constructor, so the view references stay fixed
 * for the life of the binding.
 */
public final class ActivityCustomizedialBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
 * plain View.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnInstall;

@NonNull
public final ImageView ivBg;

@NonNull
public final ImageView ivStyleBottom;

@NonNull
public final ImageView ivStyleCenter;

@NonNull
public final ImageView ivStyleTop;

@NonNull
public final View line1;

@NonNull
public final View line2;

@NonNull
public final View line3;

@NonNull
public final LinearLayout llItem1;

@NonNull
public final LinearLayout llItem2;

@NonNull
public final LinearLayout llItem3;

@NonNull
public final ProgressBar mProgressBar;

@NonNull
public final MyTitleBar mTopBar;

@NonNull
public final ViewPager mViewPager;

@NonNull
public final TextView tvLabel1;

@NonNull
public final TextView tvLabel2;

@NonNull
public final TextView tvLabel3;

/**
 * Private, so every instance is built inside bind after all seventeen lookups have succeeded.
 */
private ActivityCustomizedialBinding(@NonNull LinearLayout rootView, @NonNull Button btnInstall,
    @NonNull ImageView ivBg, @NonNull ImageView ivStyleBottom, @NonNull ImageView ivStyleCenter,
    @NonNull ImageView ivStyleTop, @NonNull View line1, @NonNull View line2, @NonNull View line3,
    @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
    @NonNull ProgressBar mProgressBar, @NonNull MyTitleBar mTopBar, @NonNull ViewPager mViewPager,
    @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
  this.rootView = rootView;
  this.btnInstall = btnInstall;
  this.ivBg = ivBg;
  this.ivStyleBottom = ivStyleBottom;
  this.ivStyleCenter = ivStyleCenter;
  this.ivStyleTop = ivStyleTop;
  this.line1 = line1;
  this.line2 = line2;
  this.line3 = line3;
  this.llItem1 = llItem1;
  this.llItem2 = llItem2;
  this.llItem3 = llItem3;
  this.mProgressBar = mProgressBar;
  this.mTopBar = mTopBar;
  this.mViewPager = mViewPager;
  this.tvLabel1 = tvLabel1;
  this.tvLabel2 = tvLabel2;
  this.tvLabel3 = tvLabel3;
}

/**
 * Narrows the ViewBinding return type to LinearLayout, the type bind cast the root to.
 */
@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and no attaching, so the root gets no layout params from a container
 * during inflation.
 */
@NonNull
public static ActivityCustomizedialBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityCustomizedialBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false here and calling addView separately lets parent supply layout params for the
  // root while attaching stays under attachToParent; attachToParent true with a null parent fails
  // at addView.
  View root = inflater.inflate(R.layout.activity_customizedial, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on any view already inflated from this layout; rootView must be a LinearLayout or the cast
 * at construction fails.
 */
@NonNull
public static ActivityCustomizedialBinding bind(@NonNull View rootView) {
  // Each lookup sets id first, so a missing view is reported by its resource name.
  int id;
  // Every failed lookup breaks out of this labeled block to the throw below, skipping the
  // constructor; the block's only normal exit is the return.
  missingId: {
    id = R.id.btn_install;
    Button btnInstall = ViewBindings.findChildViewById(rootView, id);
    if (btnInstall == null) {
      break missingId;
    }

    id = R.id.iv_bg;
    ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
    if (ivBg == null) {
      break missingId;
    }

    id = R.id.iv_style_bottom;
    ImageView ivStyleBottom = ViewBindings.findChildViewById(rootView, id);
    if (ivStyleBottom == null) {
      break missingId;
    }

    id = R.id.iv_style_center;
    ImageView ivStyleCenter = ViewBindings.findChildViewById(rootView, id);
    if (ivStyleCenter == null) {
      break missingId;
    }

    id = R.id.iv_style_top;
    ImageView ivStyleTop = ViewBindings.findChildViewById(rootView, id);
    if (ivStyleTop == null) {
      break missingId;
    }

    id = R.id.line1;
    View line1 = ViewBindings.findChildViewById(rootView, id);
    if (line1 == null) {
      break missingId;
    }

    id = R.id.line2;
    View line2 = ViewBindings.findChildViewById(rootView, id);
    if (line2 == null) {
      break missingId;
    }

    id = R.id.line3;
    View line3 = ViewBindings.findChildViewById(rootView, id);
    if (line3 == null) {
      break missingId;
    }

    id = R.id.ll_item1;
    LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
    if (llItem1 == null) {
      break missingId;
    }

    id = R.id.ll_item2;
    LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
    if (llItem2 == null) {
      break missingId;
    }

    id = R.id.ll_item3;
    LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
    if (llItem3 == null) {
      break missingId;
    }

    id = R.id.mProgressBar;
    ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (mProgressBar == null) {
      break missingId;
    }

    id = R.id.mTopBar;
    MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
    if (mTopBar == null) {
      break missingId;
    }

    id = R.id.mViewPager;
    ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
    if (mViewPager == null) {
      break missingId;
    }

    id = R.id.tv_label1;
    TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel1 == null) {
      break missingId;
    }

    id = R.id.tv_label2;
    TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel2 == null) {
      break missingId;
    }

    id = R.id.tv_label3;
    TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel3 == null) {
      break missingId;
    }

    // Reached only when all seventeen lookups were non-null; the cast assumes the layout's root
    // element is a LinearLayout.
    return new ActivityCustomizedialBinding((LinearLayout) rootView, btnInstall, ivBg,
        ivStyleBottom, ivStyleCenter, ivStyleTop, line1, line2, line3, llItem1, llItem2, llItem3,
        mProgressBar, mTopBar, mViewPager, tvLabel1, tvLabel2, tvLabel3);
  }
  // id still holds the first failed lookup: with btn_install found but iv_bg missing, the break
  // leaves id set to R.id.iv_bg, and that name goes into the message, while the views after it are
  // never looked up.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
