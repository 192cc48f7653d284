/*
 * Binds R.layout.activity_live_list_detail and exposes five of its child views as final fields
 * alongside the ConstraintLayout root. The inflate overloads build the view tree and pass its root
 * to bind. bind looks the five ids up in order and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException carrying the name of the first id that failed. The
 * instance holds nothing else, and its fields are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityLiveListDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final RecyclerView rvDetailRecyclerView;

    /**
     * Looked up under R.id.title_bar.
     */
    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvSourceLanDesc;

    @NonNull
    public final AppCompatTextView tvTransLanDesc;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ActivityLiveListDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSwap, @NonNull RecyclerView rvDetailRecyclerView,
            @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvSourceLanDesc,
            @NonNull AppCompatTextView tvTransLanDesc) {
        this.rootView = rootView;
        this.ivSwap = ivSwap;
        this.rvDetailRecyclerView = rvDetailRecyclerView;
        this.titleBar = titleBar;
        this.tvSourceLanDesc = tvSourceLanDesc;
        this.tvTransLanDesc = tvTransLanDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there is no parent for layout params and
     * nothing is attached.
     */
    @NonNull
    public static ActivityLiveListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveListDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live_list_detail, parent, false);
        // A true flag requires a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveListDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in the order iv_swap, rv_detail_recyclerView, title_bar, tv_source_lan_desc,
        // tv_trans_lan_desc. Breaking out skips the return and leaves id on the first one missing;
        // for example, id is R.id.title_bar if the two views before it are present and it is not.
        missingId: {
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }

            id = R.id.rv_detail_recyclerView;
            RecyclerView rvDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_source_lan_desc;
            AppCompatTextView tvSourceLanDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceLanDesc == null) {
                break missingId;
            }

            id = R.id.tv_trans_lan_desc;
            AppCompatTextView tvTransLanDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTransLanDesc == null) {
                break missingId;
            }

            return new ActivityLiveListDetailBinding((ConstraintLayout) rootView, ivSwap,
                    rvDetailRecyclerView, titleBar, tvSourceLanDesc, tvTransLanDesc);
        }
        // getResourceName gives a package:id/entry string for the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
