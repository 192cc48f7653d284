/*
 * Binds R.layout.activity_live_list. Both inflate overloads build the tree and pass its root to
 * bind, which finds three children by id and only then calls the private constructor. A missing
 * child stops bind with a NullPointerException naming its id, so a returned binding never has an
 * unset field. Apart from the four final view references, the class keeps no state.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityLiveListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the passed root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat emptyLayout;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * MyTitleBar comes from com.bravalia.commonui; bind finds it under R.id.titleBar.
     */
    @NonNull
    public final MyTitleBar titleBar;

    private ActivityLiveListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat emptyLayout, @NonNull RecyclerView rvHistory,
            @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.rvHistory = rvHistory;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only provides layout params. Attaching is done below so that the returned
        // view is the layout's root, not parent.
        View root = inflater.inflate(R.layout.activity_live_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is assigned before every search, so after a break it names the view that was not
        // found. For example, with empty_layout present but rv_history absent, the message names
        // rv_history and titleBar is never searched.
        missingId: {
            id = R.id.empty_layout;
            LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting requires the layout root to be a ConstraintLayout.
            return new ActivityLiveListBinding((ConstraintLayout) rootView, emptyLayout, rvHistory,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
