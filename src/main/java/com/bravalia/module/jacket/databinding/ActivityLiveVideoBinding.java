/*
 * Binds R.layout.activity_live_video, keeping the ConstraintLayout root and thirteen child views
 * as final fields. Its fields and lookup sequence match ActivityLiveAudioBinding, with
 * ivSwitchCamera added and found right after iv_swap. Both inflate overloads end in bind, which
 * looks up each id in turn and calls the private constructor only after all thirteen are found. On
 * the first failure it throws a NullPointerException naming that resource instead. A returned
 * binding therefore has every field set, and nothing in it changes afterward.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class ActivityLiveVideoBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot under the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final AppCompatImageView ivHangUp;

    @NonNull
    public final AppCompatImageView ivMicrophone;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivSwap;

    /**
     * Absent from ActivityLiveAudioBinding, so a layout without iv_switch_camera can be bound
     * there but fails here.
     */
    @NonNull
    public final AppCompatImageView ivSwitchCamera;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final FrameLayout localVideoViewContainer;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Typed as Chronometer despite the tv prefix; the binding stores it and never starts or stops
     * it.
     */
    @NonNull
    public final Chronometer tvCountdown;

    @NonNull
    public final AppCompatTextView tvJoinDesc;

    @NonNull
    public final AppCompatTextView tvSourceLanDesc;

    @NonNull
    public final AppCompatTextView tvTransLanDesc;

    /**
     * Stores the references only. All checking happens in bind, which is the sole caller.
     */
    private ActivityLiveVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView chatRecyclerView, @NonNull AppCompatImageView ivHangUp,
            @NonNull AppCompatImageView ivMicrophone, @NonNull AppCompatImageView ivShare,
            @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivSwitchCamera,
            @NonNull AppCompatImageView ivVoice, @NonNull FrameLayout localVideoViewContainer,
            @NonNull FrameLayout topLayout, @NonNull Chronometer tvCountdown,
            @NonNull AppCompatTextView tvJoinDesc, @NonNull AppCompatTextView tvSourceLanDesc,
            @NonNull AppCompatTextView tvTransLanDesc) {
        this.rootView = rootView;
        this.chatRecyclerView = chatRecyclerView;
        this.ivHangUp = ivHangUp;
        this.ivMicrophone = ivMicrophone;
        this.ivShare = ivShare;
        this.ivSwap = ivSwap;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivVoice = ivVoice;
        this.localVideoViewContainer = localVideoViewContainer;
        this.topLayout = topLayout;
        this.tvCountdown = tvCountdown;
        this.tvJoinDesc = tvJoinDesc;
        this.tvSourceLanDesc = tvSourceLanDesc;
        this.tvTransLanDesc = tvTransLanDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root has no parent-derived layout params and must
        // be placed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached. With attach set to true, LayoutInflater would return parent
        // instead of the new root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_live_video, parent, false);
        // Requires parent to be non-null when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveVideoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is updated before each lookup, so breaking out of this block leaves it on the view
        // that was not found, and the return inside is skipped. For example, with every view up to
        // iv_swap present but iv_switch_camera absent, id equals R.id.iv_switch_camera when
        // control reaches the throw.
        missingId: {
            id = R.id.chat_recyclerView;
            // The generic call returns the requested type; a view with this id but another class
            // fails with a ClassCastException at the assignment, not with the missing-view error.
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_hang_up;
            AppCompatImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
            if (ivHangUp == null) {
                break missingId;
            }

            id = R.id.iv_microphone;
            AppCompatImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophone == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }

            id = R.id.iv_switch_camera;
            AppCompatImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.local_video_view_container;
            FrameLayout localVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (localVideoViewContainer == null) {
                break missingId;
            }

            id = R.id.top_layout;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            Chronometer tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_join_desc;
            AppCompatTextView tvJoinDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinDesc == null) {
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

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivityLiveVideoBinding((ConstraintLayout) rootView, chatRecyclerView,
                    ivHangUp, ivMicrophone, ivShare, ivSwap, ivSwitchCamera, ivVoice,
                    localVideoViewContainer, topLayout, tvCountdown, tvJoinDesc, tvSourceLanDesc,
                    tvTransLanDesc);
        }
        // Converts the numeric id to its package:id/entry name for the message. The local String
        // may share the label's name because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
