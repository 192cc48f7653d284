/*
 * Wraps an inflated dialog_connect_tip tree, holding its LinearLayout root and the btn_confirm
 * text view; inflate creates the tree and bind finds btn_confirm or throws naming the id.
 */
package com.bravalia.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.feature.device.R;

/** View binding of R.layout.dialog_connect_tip. */
public final class DialogConnectTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private, so instances come only from bind, which has already confirmed btnConfirm is non-null.
   */
  private DialogConnectTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching is a separate step that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectTipBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    missingId: {
    id = R.id.btn_confirm;
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      break missingId;
    }

      // The cast requires the layout's root view to be a LinearLayout.
      return new DialogConnectTipBinding((LinearLayout) rootView, btnConfirm);
    }
    // The id is shown as its resource name, package:id/name, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
