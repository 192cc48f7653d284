/*
 * Connects the item_camera layout to typed fields for one ConstraintLayout row. inflate builds the
 * tree and passes its root to bind, which checks four child ids in order, then stores the found
 * views through the private constructor. A missing id aborts with a NullPointerException that
 * names the resource.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class ItemCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final TextView tvCameraTime;

    @NonNull
    public final TextView tvCameraTitle;

    @NonNull
    public final View viewLine;

    private ItemCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
            @NonNull TextView tvCameraTime, @NonNull TextView tvCameraTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.tvCameraTime = tvCameraTime;
        this.tvCameraTitle = tvCameraTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout parameters; attaching happens through
        // addView so that bind receives the row root rather than the parent. A null parent with
        // attachToParent set fails at addView.
        View root = inflater.inflate(R.layout.item_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block skips the constructor call and lands on the throw, with id
        // holding the failed lookup's id.
        missingId: {
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.tv_camera_time;
            TextView tvCameraTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraTime == null) {
                break missingId;
            }

            id = R.id.tv_camera_title;
            TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the bound view is not a
            // ConstraintLayout; that check happens only after all four children are found.
            return new ItemCameraBinding((ConstraintLayout) rootView, ivDel, tvCameraTime,
                    tvCameraTitle, viewLine);
        }
        // For example, if iv_del and tv_camera_time exist but tv_camera_title does not, id still
        // holds R.id.tv_camera_title, and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
