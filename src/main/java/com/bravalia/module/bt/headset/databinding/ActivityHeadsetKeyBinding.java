/*
 * Holds the views of activity_headset_key under a LinearLayoutCompat root. inflate always creates
 * the layout unattached and passes its root to bind, which finds the five children by id in field
 * order and throws naming the first one it can't find. The private constructor is reached only
 * from bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.bt.headset.R;

/**
 * 耳机按键
 */
public final class ActivityHeadsetKeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * All five public views are set once by bind and are non-null afterward.
     */
    @NonNull
    public final AppCompatImageView ivKeyFlag;

    @NonNull
    public final RecyclerView rvKey;

    @NonNull
    public final MyTitleBar topBar;

    @NonNull
    public final AppCompatTextView tvKeyLeft;

    @NonNull
    public final AppCompatTextView tvKeyRight;

    private ActivityHeadsetKeyBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivKeyFlag, @NonNull RecyclerView rvKey, @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvKeyLeft, @NonNull AppCompatTextView tvKeyRight) {
        this.rootView = rootView;
        this.ivKeyFlag = ivKeyFlag;
        this.rvKey = rvKey;
        this.topBar = topBar;
        this.tvKeyLeft = tvKeyLeft;
        this.tvKeyRight = tvKeyRight;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root rather than the parent, which bind
        // needs; parent still supplies layout parameters, and addView attaches afterward when
        // asked.
        View root = inflater.inflate(R.layout.activity_headset_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetKeyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when one fails and breaks out of the
        // block, id names that view.
        missingId:
        {
            id = R.id.iv_key_flag;
            AppCompatImageView ivKeyFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivKeyFlag == null) {
                break missingId;
            }

            id = R.id.rv_key;
            RecyclerView rvKey = ViewBindings.findChildViewById(rootView, id);
            if (rvKey == null) {
                break missingId;
            }

            id = R.id.topBar;
            MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_key_left;
            AppCompatTextView tvKeyLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyLeft == null) {
                break missingId;
            }

            id = R.id.tv_key_right;
            AppCompatTextView tvKeyRight = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind isn't a
            // LinearLayoutCompat.
            return new ActivityHeadsetKeyBinding((LinearLayoutCompat) rootView, ivKeyFlag, rvKey, topBar, tvKeyLeft, tvKeyRight);
        }
        // getResourceName gives the full package:id/name form, e.g. a missing rv_key ends the
        // message with id/rv_key.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
