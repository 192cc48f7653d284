/*
 * Gives typed access to the views of the activity_notify_setting layout. The inflate overloads
 * build the layout and pass the new root to bind, which finds each required child by id and stores
 * it in a final field. The root must be a LinearLayoutCompat, and religionParentLayout is that
 * same root object, so getRoot and religionParentLayout return one view. A caller gets back either
 * a binding with every field set or an exception that names the first id that could not be found.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

/**
 * 通知设置
 */
public final class ActivityNotifySettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same instance as
     * religionParentLayout.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MyTitleBar notifySettingTitle;

    @NonNull
    public final AppCompatTextView notifySettingTv;

    @NonNull
    public final ConstraintLayout notifySettingUnopened;

    /**
     * Typed Switch, so bind's assignment requires the view under notify_setting_unopened_iv to be
     * a Switch or a subclass of it.
     */
    @NonNull
    public final Switch notifySettingUnopenedIv;

    /**
     * 根容器
     */
    @NonNull
    public final LinearLayoutCompat religionParentLayout;

    private ActivityNotifySettingBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull MyTitleBar notifySettingTitle, @NonNull AppCompatTextView notifySettingTv,
        @NonNull ConstraintLayout notifySettingUnopened,
        @NonNull Switch notifySettingUnopenedIv,
        @NonNull LinearLayoutCompat religionParentLayout) {
        this.rootView = rootView;
        this.notifySettingTitle = notifySettingTitle;
        this.notifySettingTv = notifySettingTv;
        this.notifySettingUnopened = notifySettingUnopened;
        this.notifySettingUnopenedIv = notifySettingUnopenedIv;
        this.religionParentLayout = religionParentLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching is done separately below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order below. If both notify_setting_tv and notify_setting_unopened_iv
        // are absent, the break fires at notify_setting_tv and the message names only that id.
        missingId: {
            id = R.id.notify_setting_title;
            MyTitleBar notifySettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (notifySettingTitle == null) {
                break missingId;
            }

            id = R.id.notify_setting_tv;
            AppCompatTextView notifySettingTv = ViewBindings.findChildViewById(rootView, id);
            if (notifySettingTv == null) {
                break missingId;
            }

            id = R.id.notify_setting_unopened;
            ConstraintLayout notifySettingUnopened = ViewBindings.findChildViewById(rootView, id);
            if (notifySettingUnopened == null) {
                break missingId;
            }

            id = R.id.notify_setting_unopened_iv;
            Switch notifySettingUnopenedIv = ViewBindings.findChildViewById(rootView, id);
            if (notifySettingUnopenedIv == null) {
                break missingId;
            }

            // The root needs no lookup because the cast reuses rootView; it throws
            // ClassCastException if the layout root is not a LinearLayoutCompat.
            LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

            return new ActivityNotifySettingBinding((LinearLayoutCompat) rootView,
                notifySettingTitle, notifySettingTv, notifySettingUnopened,
                notifySettingUnopenedIv, religionParentLayout);
        }
        // id still holds the value assigned just before the failing break, and getResourceName
        // turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
