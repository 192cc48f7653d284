/*
 * Binds the root and six required children of the activity_headset_find layout. inflate loads the
 * layout and calls bind. bind looks up each child by id and either builds the binding or throws
 * NullPointerException with the first id it did not find.
 */
package com.bravalia.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.bt.headset.R;

/**
 * 寻找耳机
 */
public final class ActivityHeadsetFindBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root view to ConstraintLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivFind;

    @NonNull
    public final LinearLayoutCompat llFind;

    @NonNull
    public final MyTitleBar topBar;

    @NonNull
    public final AppCompatTextView tvFind;

    @NonNull
    public final AppCompatTextView tvFindDesc;

    @NonNull
    public final AppCompatTextView tvFindTitle;

    /**
     * Private, so bind is the only way to get an instance, and every view it receives has already
     * been found.
     */
    private ActivityHeadsetFindBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView ivFind, @NonNull LinearLayoutCompat llFind,
                                       @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvFind,
                                       @NonNull AppCompatTextView tvFindDesc, @NonNull AppCompatTextView tvFindTitle) {
        this.rootView = rootView;
        this.ivFind = ivFind;
        this.llFind = llFind;
        this.topBar = topBar;
        this.tvFind = tvFind;
        this.tvFindDesc = tvFindDesc;
        this.tvFindTitle = tvFindTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetFindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetFindBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root afterwards, so getRoot gives the layout's root,
        // never the parent. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_headset_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetFindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it holding the first id not found.
        missingId:
        {
            id = R.id.iv_find;
            // Lookups run in field order, iv_find first; a null result skips the remaining
            // lookups.
            AppCompatImageView ivFind = ViewBindings.findChildViewById(rootView, id);
            if (ivFind == null) {
                break missingId;
            }

            id = R.id.ll_find;
            LinearLayoutCompat llFind = ViewBindings.findChildViewById(rootView, id);
            if (llFind == null) {
                break missingId;
            }

            id = R.id.topBar;
            MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_find;
            AppCompatTextView tvFind = ViewBindings.findChildViewById(rootView, id);
            if (tvFind == null) {
                break missingId;
            }

            id = R.id.tv_find_desc;
            AppCompatTextView tvFindDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFindDesc == null) {
                break missingId;
            }

            id = R.id.tv_find_title;
            AppCompatTextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFindTitle == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityHeadsetFindBinding((ConstraintLayout) rootView, ivFind, llFind,
                    topBar, tvFind, tvFindDesc, tvFindTitle);
        }
        // getResourceName gives the full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
