/*
 * Holds the two views of activity_headset_key_define under a LinearLayoutCompat root. inflate
 * hands the new layout to bind, which looks up the list and then the title bar and fails naming
 * the first one missing.
 */
package com.bravalia.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.bt.headset.R;

/**
 * 耳机按键定义
 */
public final class ActivityHeadsetKeyDefineBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView hKeyRv;

    @NonNull
    public final MyTitleBar topBar;

    private ActivityHeadsetKeyDefineBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView hKeyRv, @NonNull MyTitleBar topBar) {
        this.rootView = rootView;
        this.hKeyRv = hKeyRv;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here; attaching is done by addView, so the
        // returned binding wraps the layout's root, not parent.
        View root = inflater.inflate(R.layout.activity_headset_key_define, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetKeyDefineBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on the break it holds the id that wasn't found.
        missingId:
        {
            id = R.id.h_key_rv;
            RecyclerView hKeyRv = ViewBindings.findChildViewById(rootView, id);
            if (hKeyRv == null) {
                break missingId;
            }

            id = R.id.topBar;
            MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView isn't a LinearLayoutCompat.
            return new ActivityHeadsetKeyDefineBinding((LinearLayoutCompat) rootView, hKeyRv, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the full resource name, e.g. one ending in id/topBar when the title bar
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
