/*
 * Binds the views of the activity_headset_eq layout. inflate loads the layout and calls bind. bind
 * finds twelve required children by id in a fixed order and gives them to the private constructor,
 * or throws with the first id it did not find. The binding keeps no state beyond these references:
 * each child is a public final field, and the root comes from getRoot.
 */
package com.bravalia.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.bt.headset.R;

/**
 * 耳机EQ
 */
public final class ActivityHeadsetEqBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the root view to ConstraintLayout, so the
     * layout's root element must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEqCustom;

    /**
     * A platform android.widget.GridLayout, not an AndroidX class, so the view with id gl_eq must
     * be that exact type or a subclass.
     */
    @NonNull
    public final GridLayout glEq;

    @NonNull
    public final AppCompatImageView ivFlag;

    @NonNull
    public final MyTitleBar titleBar;

    /**
     * tvEq1 to tvEq6 map to ids tv_eq_1 to tv_eq_6 and are checked in that order.
     */
    @NonNull
    public final AppCompatTextView tvEq1;

    @NonNull
    public final AppCompatTextView tvEq2;

    @NonNull
    public final AppCompatTextView tvEq3;

    @NonNull
    public final AppCompatTextView tvEq4;

    @NonNull
    public final AppCompatTextView tvEq5;

    @NonNull
    public final AppCompatTextView tvEq6;

    @NonNull
    public final AppCompatTextView tvHeadsetCustomEqDesc;

    @NonNull
    public final AppCompatTextView tvHeadsetCustomEqTitle;

    /**
     * Only bind calls this, and only after all twelve lookups returned views, so no field is ever
     * null.
     */
    private ActivityHeadsetEqBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout clEqCustom, @NonNull GridLayout glEq,
                                     @NonNull AppCompatImageView ivFlag, @NonNull MyTitleBar titleBar,
                                     @NonNull AppCompatTextView tvEq1, @NonNull AppCompatTextView tvEq2,
                                     @NonNull AppCompatTextView tvEq3, @NonNull AppCompatTextView tvEq4,
                                     @NonNull AppCompatTextView tvEq5, @NonNull AppCompatTextView tvEq6,
                                     @NonNull AppCompatTextView tvHeadsetCustomEqDesc,
                                     @NonNull AppCompatTextView tvHeadsetCustomEqTitle) {
        this.rootView = rootView;
        this.clEqCustom = clEqCustom;
        this.glEq = glEq;
        this.ivFlag = ivFlag;
        this.titleBar = titleBar;
        this.tvEq1 = tvEq1;
        this.tvEq2 = tvEq2;
        this.tvEq3 = tvEq3;
        this.tvEq4 = tvEq4;
        this.tvEq5 = tvEq5;
        this.tvEq6 = tvEq6;
        this.tvHeadsetCustomEqDesc = tvHeadsetCustomEqDesc;
        this.tvHeadsetCustomEqTitle = tvHeadsetCustomEqTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetEqBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root gets no container layout params, and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetEqBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so the binding always wraps
        // the layout's own root. attachToParent true needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.activity_headset_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetEqBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still names the view that was absent.
        missingId:
        {
            id = R.id.cl_eq_custom;
            // Returns null when no descendant of rootView has this id, which sends control to the
            // error path below.
            ConstraintLayout clEqCustom = ViewBindings.findChildViewById(rootView, id);
            if (clEqCustom == null) {
                break missingId;
            }

            id = R.id.gl_eq;
            // The result is cast to GridLayout where it is assigned; a view of another type under
            // this id throws ClassCastException here instead of taking the missing-view path.
            GridLayout glEq = ViewBindings.findChildViewById(rootView, id);
            if (glEq == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_eq_1;
            AppCompatTextView tvEq1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq1 == null) {
                break missingId;
            }

            id = R.id.tv_eq_2;
            AppCompatTextView tvEq2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq2 == null) {
                break missingId;
            }

            id = R.id.tv_eq_3;
            AppCompatTextView tvEq3 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq3 == null) {
                break missingId;
            }

            id = R.id.tv_eq_4;
            AppCompatTextView tvEq4 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq4 == null) {
                break missingId;
            }

            id = R.id.tv_eq_5;
            AppCompatTextView tvEq5 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq5 == null) {
                break missingId;
            }

            id = R.id.tv_eq_6;
            AppCompatTextView tvEq6 = ViewBindings.findChildViewById(rootView, id);
            if (tvEq6 == null) {
                break missingId;
            }

            id = R.id.tv_headset_custom_eq_desc;
            AppCompatTextView tvHeadsetCustomEqDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadsetCustomEqDesc == null) {
                break missingId;
            }

            id = R.id.tv_headset_custom_eq_title;
            AppCompatTextView tvHeadsetCustomEqTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadsetCustomEqTitle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; argument order must match the
            // constructor's parameter list exactly.
            return new ActivityHeadsetEqBinding((ConstraintLayout) rootView, clEqCustom, glEq, ivFlag,
                    titleBar, tvEq1, tvEq2, tvEq3, tvEq4, tvEq5, tvEq6, tvHeadsetCustomEqDesc,
                    tvHeadsetCustomEqTitle);
        }
        // Turns the numeric id into its package:type/entry name so the NullPointerException
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
