/*
 * Gives typed access to the views of the activity_scene layout: a LinearLayoutCompat root holding
 * a title bar, a SwipeRefreshLayout and a RecyclerView. inflate creates the tree, attaches it to
 * the parent only when asked, and passes it to bind. bind casts the root first and then resolves
 * the three children in order. It throws with the first missing id, so callers never get a binding
 * with a null field.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

public final class ActivitySceneBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * 根容器
     */
    @NonNull
    public final LinearLayoutCompat religionParentLayout;

    /**
     * Found directly from the root, like sceneSrl, so bind succeeds whether or not the list sits
     * inside the refresh layout.
     */
    @NonNull
    public final RecyclerView sceneRv;

    @NonNull
    public final SwipeRefreshLayout sceneSrl;

    @NonNull
    public final MyTitleBar sceneTitle;

    private ActivitySceneBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull LinearLayoutCompat religionParentLayout, @NonNull RecyclerView sceneRv,
        @NonNull SwipeRefreshLayout sceneSrl, @NonNull MyTitleBar sceneTitle) {
        this.rootView = rootView;
        this.religionParentLayout = religionParentLayout;
        this.sceneRv = sceneRv;
        this.sceneSrl = sceneSrl;
        this.sceneTitle = sceneTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent, and
        // bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before a missing child can be reported.
            LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

            // If scene_rv and scene_title are both absent, the break fires here and the message
            // names only scene_rv.
            id = R.id.scene_rv;
            RecyclerView sceneRv = ViewBindings.findChildViewById(rootView, id);
            if (sceneRv == null) {
                break missingId;
            }

            id = R.id.scene_srl;
            SwipeRefreshLayout sceneSrl = ViewBindings.findChildViewById(rootView, id);
            if (sceneSrl == null) {
                break missingId;
            }

            id = R.id.scene_title;
            MyTitleBar sceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (sceneTitle == null) {
                break missingId;
            }

            return new ActivitySceneBinding((LinearLayoutCompat) rootView, religionParentLayout,
                sceneRv, sceneSrl, sceneTitle);
        }
        // id is whichever id was assigned just before the break that led here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
