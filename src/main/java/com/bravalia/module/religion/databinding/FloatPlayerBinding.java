/*
 * Gives typed access to the views of the float_player layout: a CardView root holding a single
 * image view. inflate builds the tree, optionally attaches it to the parent, and calls bind. With
 * only one child, bind throws directly, with no labelled block. floatPlayerLayout and rootView are
 * the same CardView.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.religion.R;

public final class FloatPlayerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView floatPlayerIv;

    @NonNull
    public final CardView floatPlayerLayout;

    private FloatPlayerBinding(@NonNull CardView rootView, @NonNull AppCompatImageView floatPlayerIv,
        @NonNull CardView floatPlayerLayout) {
        this.rootView = rootView;
        this.floatPlayerIv = floatPlayerIv;
        this.floatPlayerLayout = floatPlayerLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; adding to it happens separately, so bind receives
        // the CardView itself.
        View root = inflater.inflate(R.layout.float_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatPlayerBinding bind(@NonNull View rootView) {
        // The image view is the only required child; if the lookup returns null, the throw names
        // float_player_iv.
        int id = R.id.float_player_iv;
        AppCompatImageView floatPlayerIv = ViewBindings.findChildViewById(rootView, id);
        if (floatPlayerIv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root needs no lookup because the cast reuses rootView, and it fails with
        // ClassCastException if the layout root is not a CardView.
        CardView floatPlayerLayout = (CardView) rootView;

        return new FloatPlayerBinding((CardView) rootView, floatPlayerIv, floatPlayerLayout);
    }
}
