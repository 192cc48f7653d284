/*
 * Gives typed access to the views of the activity_scene_list layout: a ConstraintLayout root
 * holding a title bar, a subtitle text view and a RecyclerView. inflate builds the tree,
 * optionally adds it to the parent, and hands it to bind. bind casts the root and then looks up
 * the three children in a fixed order. The first lookup that fails ends the block, and its id is
 * reported in the exception.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

public final class ActivitySceneListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 根容器
     */
    @NonNull
    public final ConstraintLayout religionParentLayout;

    /**
     * The ids scene_rv and scene_title also appear in the scene binding. Each bind searches only
     * below the root it is given, so both bindings resolve them within their own layout.
     */
    @NonNull
    public final RecyclerView sceneRv;

    @NonNull
    public final AppCompatTextView sceneSubtitle;

    @NonNull
    public final MyTitleBar sceneTitle;

    private ActivitySceneListBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout religionParentLayout, @NonNull RecyclerView sceneRv,
        @NonNull AppCompatTextView sceneSubtitle, @NonNull MyTitleBar sceneTitle) {
        this.rootView = rootView;
        this.religionParentLayout = religionParentLayout;
        this.sceneRv = sceneRv;
        this.sceneSubtitle = sceneSubtitle;
        this.sceneTitle = sceneTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root, and parent only
        // supplies layout params. Attaching happens just below when requested.
        View root = inflater.inflate(R.layout.activity_scene_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a ConstraintLayout fails here, before any
            // missing child is reported.
            ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

            id = R.id.scene_rv;
            RecyclerView sceneRv = ViewBindings.findChildViewById(rootView, id);
            if (sceneRv == null) {
                break missingId;
            }

            // Checked after the list, so if both scene_rv and scene_subtitle are absent, only
            // scene_rv appears in the message.
            id = R.id.scene_subtitle;
            AppCompatTextView sceneSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (sceneSubtitle == null) {
                break missingId;
            }

            id = R.id.scene_title;
            MyTitleBar sceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (sceneTitle == null) {
                break missingId;
            }

            return new ActivitySceneListBinding((ConstraintLayout) rootView,
                religionParentLayout, sceneRv, sceneSubtitle, sceneTitle);
        }
        // id holds the id that was assigned just before the failing break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
