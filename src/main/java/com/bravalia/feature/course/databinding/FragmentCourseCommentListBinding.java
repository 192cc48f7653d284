/*
 * Binds the course comment list layout, with a ConstraintLayout root, to typed fields. inflate
 * loads the layout without letting the inflater attach it, optionally adds it to the parent, and
 * then calls bind. bind finds the six required children by id, one after another, and constructs
 * the binding only when all six are present. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first absent view. Each field is final and set once in
 * the constructor.
 */
package com.bravalia.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.feature.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCourseCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the layout's view with this id must be a TextView or a subclass for
   * the implicit cast in bind to succeed.
   */
  @NonNull
  public final TextView btnPush;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Arguments are positional and match the field order; bind is the only caller.
   */
  private FragmentCourseCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPush, @NonNull EditText editText,
      @NonNull LinearLayoutCompat llComment, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.editText = editText;
    this.llComment = llComment;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root rather than the parent, so
    // bind searches under the right view whether or not the caller asked to attach.
    View root = inflater.inflate(R.layout.fragment_course_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. If several views are missing, only
    // the earliest one in this order, starting with btnPush, is reported.
    missingId: {
      id = R.id.btnPush;
      TextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayoutCompat llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // SmartRefreshLayout comes from a third-party library, so the layout must declare that exact
      // class, or a subclass, under this id.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so the constructor never receives null.
      return new FragmentCourseCommentListBinding((ConstraintLayout) rootView, btnPush, editText,
          llComment, recyclerview, smartRefreshLayout, tvCommentCount);
    }
    // id still holds the value assigned just before the failing break, which names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
