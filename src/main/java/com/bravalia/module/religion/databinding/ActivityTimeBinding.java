/*
 * Gives typed access to the views of the activity_time layout: a ConstraintLayout root with a
 * title bar and a LinearLayoutCompat content container. inflate builds the tree, optionally
 * attaches it to the parent, and calls bind. bind resolves both children and casts the root, which
 * is also stored as religionParentLayout. Any missing child makes bind throw with that child's
 * resource name.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

public final class ActivityTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required by bind; the layout must contain a LinearLayoutCompat under
     * content_container_layout.
     */
    @NonNull
    public final LinearLayoutCompat contentContainerLayout;

    /**
     * 根容器
     */
    @NonNull
    public final ConstraintLayout religionParentLayout;

    @NonNull
    public final MyTitleBar timeTitle;

    private ActivityTimeBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayoutCompat contentContainerLayout,
        @NonNull ConstraintLayout religionParentLayout, @NonNull MyTitleBar timeTitle) {
        this.rootView = rootView;
        this.contentContainerLayout = contentContainerLayout;
        this.religionParentLayout = religionParentLayout;
        this.timeTitle = timeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root parent-derived layout params
        // while keeping root as the layout's own top view.
        View root = inflater.inflate(R.layout.activity_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Looked up before the root cast, so a missing container is reported even when the
            // root's type is also wrong.
            id = R.id.content_container_layout;
            LinearLayoutCompat contentContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentContainerLayout == null) {
                break missingId;
            }

            // The root cast comes between the two lookups; a wrong root type fails here before
            // time_title is checked.
            ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

            id = R.id.time_title;
            MyTitleBar timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break missingId;
            }

            return new ActivityTimeBinding((ConstraintLayout) rootView, contentContainerLayout,
                religionParentLayout, timeTitle);
        }
        // id is either content_container_layout or time_title, depending on which lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
