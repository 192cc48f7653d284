/*
 * Binds the views of the activity_headset_custom_eq layout. inflate loads the layout and passes
 * its root to bind. bind looks up seventeen required children by id and gives them to the private
 * constructor. So a binding either holds every view or is never created, and bind throws with the
 * first id it did not find. Callers read the public final fields directly and use getRoot as the
 * screen's content view.
 */
package com.bravalia.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.view.VerticalSeekBar;
import com.bravalia.module.bt.headset.R;

/**
 * 自定义均衡器
 */
public final class ActivityHeadsetCustomEqBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root view to ConstraintLayout,
     * so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ten seek bars map to ids seekbar_1 to seekbar_10. The fields, the constructor parameters
     * and the call in bind all list seekbar10 right after seekbar1, so any new argument must
     * follow that listing and not numeric order.
     */
    @NonNull
    public final VerticalSeekBar seekbar1;

    @NonNull
    public final VerticalSeekBar seekbar10;

    @NonNull
    public final VerticalSeekBar seekbar2;

    @NonNull
    public final VerticalSeekBar seekbar3;

    @NonNull
    public final VerticalSeekBar seekbar4;

    @NonNull
    public final VerticalSeekBar seekbar5;

    @NonNull
    public final VerticalSeekBar seekbar6;

    @NonNull
    public final VerticalSeekBar seekbar7;

    @NonNull
    public final VerticalSeekBar seekbar8;

    @NonNull
    public final VerticalSeekBar seekbar9;

    @NonNull
    public final MyTitleBar topBar;

    @NonNull
    public final AppCompatTextView tvSaveEq;

    /**
     * Written with the full class name although LinearLayoutCompat is imported; both name the same
     * type.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat xLayout;

    @NonNull
    public final ConstraintLayout yLayout;

    @NonNull
    public final AppCompatTextView yTv1;

    @NonNull
    public final AppCompatTextView yTv2;

    @NonNull
    public final AppCompatTextView yTv3;

    private ActivityHeadsetCustomEqBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull VerticalSeekBar seekbar1, @NonNull VerticalSeekBar seekbar10,
                                           @NonNull VerticalSeekBar seekbar2, @NonNull VerticalSeekBar seekbar3,
                                           @NonNull VerticalSeekBar seekbar4, @NonNull VerticalSeekBar seekbar5,
                                           @NonNull VerticalSeekBar seekbar6, @NonNull VerticalSeekBar seekbar7,
                                           @NonNull VerticalSeekBar seekbar8, @NonNull VerticalSeekBar seekbar9,
                                           @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvSaveEq,
                                           @NonNull LinearLayoutCompat xLayout, @NonNull ConstraintLayout yLayout,
                                           @NonNull AppCompatTextView yTv1, @NonNull AppCompatTextView yTv2,
                                           @NonNull AppCompatTextView yTv3) {
        this.rootView = rootView;
        this.seekbar1 = seekbar1;
        this.seekbar10 = seekbar10;
        this.seekbar2 = seekbar2;
        this.seekbar3 = seekbar3;
        this.seekbar4 = seekbar4;
        this.seekbar5 = seekbar5;
        this.seekbar6 = seekbar6;
        this.seekbar7 = seekbar7;
        this.seekbar8 = seekbar8;
        this.seekbar9 = seekbar9;
        this.topBar = topBar;
        this.tvSaveEq = tvSaveEq;
        this.xLayout = xLayout;
        this.yLayout = yLayout;
        this.yTv1 = yTv1;
        this.yTv2 = yTv2;
        this.yTv3 = yTv3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, whether or not it was added to a parent.
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params that a container would supply are not applied, and the
        // caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetCustomEqBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards, so the result
        // wraps the layout's own root and never the parent. Passing true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_headset_custom_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetCustomEqBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before every lookup so that after a break it holds the id of the view that was
        // not found.
        missingId:
        {
            id = R.id.seekbar_1;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has this id; it also checks the result against the declared type.
            VerticalSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar1 == null) {
                break missingId;
            }

            // Lookups run in field order, so seekbar_10 is checked second; the reported id is the
            // first one missing in this order.
            id = R.id.seekbar_10;
            VerticalSeekBar seekbar10 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar10 == null) {
                break missingId;
            }

            id = R.id.seekbar_2;
            VerticalSeekBar seekbar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.seekbar_3;
            VerticalSeekBar seekbar3 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar3 == null) {
                break missingId;
            }

            id = R.id.seekbar_4;
            VerticalSeekBar seekbar4 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar4 == null) {
                break missingId;
            }

            id = R.id.seekbar_5;
            VerticalSeekBar seekbar5 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar5 == null) {
                break missingId;
            }

            id = R.id.seekbar_6;
            VerticalSeekBar seekbar6 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar6 == null) {
                break missingId;
            }

            id = R.id.seekbar_7;
            VerticalSeekBar seekbar7 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar7 == null) {
                break missingId;
            }

            id = R.id.seekbar_8;
            VerticalSeekBar seekbar8 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar8 == null) {
                break missingId;
            }

            id = R.id.seekbar_9;
            VerticalSeekBar seekbar9 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar9 == null) {
                break missingId;
            }

            // The non-seekbar views follow the same pattern, and any one of them missing stops the
            // whole binding.
            id = R.id.topBar;
            MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_save_eq;
            AppCompatTextView tvSaveEq = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveEq == null) {
                break missingId;
            }

            id = R.id.x_layout;
            LinearLayoutCompat xLayout = ViewBindings.findChildViewById(rootView, id);
            if (xLayout == null) {
                break missingId;
            }

            id = R.id.y_layout;
            ConstraintLayout yLayout = ViewBindings.findChildViewById(rootView, id);
            if (yLayout == null) {
                break missingId;
            }

            id = R.id.y_tv_1;
            AppCompatTextView yTv1 = ViewBindings.findChildViewById(rootView, id);
            if (yTv1 == null) {
                break missingId;
            }

            id = R.id.y_tv_2;
            AppCompatTextView yTv2 = ViewBindings.findChildViewById(rootView, id);
            if (yTv2 == null) {
                break missingId;
            }

            id = R.id.y_tv_3;
            AppCompatTextView yTv3 = ViewBindings.findChildViewById(rootView, id);
            if (yTv3 == null) {
                break missingId;
            }

            // Reached only when all seventeen children were found; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityHeadsetCustomEqBinding((ConstraintLayout) rootView, seekbar1,
                    seekbar10, seekbar2, seekbar3, seekbar4, seekbar5, seekbar6, seekbar7, seekbar8,
                    seekbar9, topBar, tvSaveEq, xLayout, yLayout, yTv1, yTv2, yTv3);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. The failure is reported as a NullPointerException even though nothing was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
