/*
 * Binds the two text views of item_headset_key; HeadsetKeyAdapter passes its inflate to
 * BaseAdapter to create rows. inflate builds the layout unattached, and bind resolves
 * tv_key_function then tv_key_type, throwing with the first missing id.
 */
package com.bravalia.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.module.bt.headset.R;

/**
 * One gesture row: the gesture and the function bound to it.
 */
public final class ItemHeadsetKeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvKeyFunction;

    @NonNull
    public final AppCompatTextView tvKeyType;

    private ItemHeadsetKeyBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvKeyFunction, @NonNull AppCompatTextView tvKeyType) {
        this.rootView = rootView;
        this.tvKeyFunction = tvKeyFunction;
        this.tvKeyType = tvKeyType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Used with no parent, the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout's root comes back; when attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_headset_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadsetKeyBinding bind(@NonNull View rootView) {
        int id;
        // Each check leaves id at the view being sought, which the code after the block turns into
        // the error message.
        missingId:
        {
            id = R.id.tv_key_function;
            AppCompatTextView tvKeyFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyFunction == null) {
                break missingId;
            }

            id = R.id.tv_key_type;
            AppCompatTextView tvKeyType = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyType == null) {
                break missingId;
            }

            // The cast requires the row's root to be a LinearLayoutCompat, otherwise it throws
            // ClassCastException.
            return new ItemHeadsetKeyBinding((LinearLayoutCompat) rootView, tvKeyFunction, tvKeyType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
