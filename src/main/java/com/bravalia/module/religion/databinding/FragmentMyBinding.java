/*
 * Gives typed access to the views of the fragment_my layout: a LinearLayoutCompat root holding one
 * RecyclerView. inflate builds and optionally attaches the tree, then passes it to bind. bind
 * requires the list view and casts the root in the constructor call.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

/**
 * 我的
 */
public final class FragmentMyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView fragmentMyRv;

    private FragmentMyBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull RecyclerView fragmentMyRv) {
        this.rootView = rootView;
        this.fragmentMyRv = fragmentMyRv;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, and parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // Single required lookup; if it returns null, the exception names fragment_my_rv.
        int id = R.id.fragment_my_rv;
        RecyclerView fragmentMyRv = ViewBindings.findChildViewById(rootView, id);
        if (fragmentMyRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast happens only here, after the lookup, so a missing list is reported before a
        // wrong root type.
        return new FragmentMyBinding((LinearLayoutCompat) rootView, fragmentMyRv);
    }
}
