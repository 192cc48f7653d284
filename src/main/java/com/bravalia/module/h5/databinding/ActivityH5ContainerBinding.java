/*
 * Holds typed references to the views of the activity_h5_container layout. inflate inflates that
 * layout without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * looks up each required child by ID in turn and builds the binding only when all four are found.
 */
package com.bravalia.module.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.h5.R;

public final class ActivityH5ContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityH5ContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flVideo, @NonNull View placeholderView, @NonNull MyTitleBar titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.placeholderView = placeholderView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards leaves attaching under the caller's
    // control; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_h5_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5ContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID, so
    // the code after the block can name that view.
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityH5ContainerBinding((LinearLayoutCompat) rootView, flVideo,
          placeholderView, titleBar, webView);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
