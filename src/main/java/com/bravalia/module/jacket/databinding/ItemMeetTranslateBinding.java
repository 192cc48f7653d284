/*
 * Connects the item_meet_translate layout to three typed child views under a ConstraintLayout
 * root. inflate builds the tree and hands its root to bind, which resolves the three ids in order
 * and then calls the private constructor. If any id is missing, bind throws instead of returning.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class ItemMeetTranslateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemMeetDelete;

    @NonNull
    public final AppCompatTextView itemMeetDes;

    @NonNull
    public final AppCompatTextView itemMeetOperate;

    /**
     * Private, so the three views always come from a completed bind and are never null.
     */
    private ItemMeetTranslateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemMeetDelete, @NonNull AppCompatTextView itemMeetDes,
            @NonNull AppCompatTextView itemMeetOperate) {
        this.rootView = rootView;
        this.itemMeetDelete = itemMeetDelete;
        this.itemMeetDes = itemMeetDes;
        this.itemMeetOperate = itemMeetOperate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false here so the inflater returns the layout root, not the parent. A null
        // parent combined with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.item_meet_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetTranslateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null result breaks to the throw below with id still set to the id just searched.
        missingId: {
            id = R.id.item_meet_delete;
            AppCompatImageView itemMeetDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetDelete == null) {
                break missingId;
            }

            id = R.id.item_meet_des;
            AppCompatTextView itemMeetDes = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetDes == null) {
                break missingId;
            }

            id = R.id.item_meet_operate;
            AppCompatTextView itemMeetOperate = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetOperate == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the bound view is not a
            // ConstraintLayout.
            return new ItemMeetTranslateBinding((ConstraintLayout) rootView, itemMeetDelete,
                    itemMeetDes, itemMeetOperate);
        }
        // For example, if only item_meet_operate is absent, the first two lookups pass and the
        // message names the item_meet_operate resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
