/*
 * Binds the mark image and function text of item_headset_key_define, which HeadsetKeyDefineAdapter
 * uses for its rows. inflate always inflates unattached and delegates to bind; bind finds
 * iv_select then tv_function and throws NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.module.bt.headset.R;

/**
 * One function row; the mark shows on the chosen one.
 */
public final class ItemHeadsetKeyDefineBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Both views are final and checked non-null in bind, so the adapter can set them without null
     * checks.
     */
    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final AppCompatTextView tvFunction;

    private ItemHeadsetKeyDefineBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivSelect, @NonNull AppCompatTextView tvFunction) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvFunction = tvFunction;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView instead of inflate, so bind gets the row's root view; a
        // true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.item_headset_key_define, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadsetKeyDefineBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, leaving id at the first view not found.
        missingId:
        {
            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_function;
            AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFunction == null) {
                break missingId;
            }

            return new ItemHeadsetKeyDefineBinding((LinearLayoutCompat) rootView, ivSelect, tvFunction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. ending in id/tv_function if that text
        // view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
