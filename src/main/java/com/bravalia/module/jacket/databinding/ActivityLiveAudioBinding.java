/*
 * Wraps the view tree inflated from R.layout.activity_live_audio and holds typed, final references
 * to twelve of its child views plus the ConstraintLayout root. Callers get an instance only
 * through the static inflate overloads or bind. Both inflate overloads build the tree and hand its
 * root to bind, which looks up each child by id in a fixed order and calls the private constructor
 * only once all twelve are found. If any id cannot be found, no instance is created and a
 * NullPointerException naming that id is thrown, so every field of a returned binding is set. The
 * instance holds no other state, and its fields never change after construction.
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

public final class ActivityLiveAudioBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface requires; bind
     * fills it by casting the passed view to ConstraintLayout.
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

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final FrameLayout localVideoViewContainer;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * A Chronometer rather than a text view, despite the tv prefix; this class only stores it and
     * never starts or stops it.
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
     * Private, so bind is the only path to an instance; it stores the references and does no
     * lookup or check of its own.
     */
    private ActivityLiveAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView chatRecyclerView, @NonNull AppCompatImageView ivHangUp,
            @NonNull AppCompatImageView ivMicrophone, @NonNull AppCompatImageView ivShare,
            @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivVoice,
            @NonNull FrameLayout localVideoViewContainer, @NonNull FrameLayout topLayout,
            @NonNull Chronometer tvCountdown, @NonNull AppCompatTextView tvJoinDesc,
            @NonNull AppCompatTextView tvSourceLanDesc, @NonNull AppCompatTextView tvTransLanDesc) {
        this.rootView = rootView;
        this.chatRecyclerView = chatRecyclerView;
        this.ivHangUp = ivHangUp;
        this.ivMicrophone = ivMicrophone;
        this.ivShare = ivShare;
        this.ivSwap = ivSwap;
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

    /**
     * Passes no parent, so the root gets no layout params from a parent and is not attached
     * anywhere; the caller has to place getRoot() itself.
     */
    @NonNull
    public static ActivityLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach. The parent
        // still supplies layout params, and inflate then returns the layout's own root rather than
        // parent, which is the view bind must search and cast.
        View root = inflater.inflate(R.layout.activity_live_audio, parent, false);
        // Attaching is done by hand after inflation; a true flag requires a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveAudioBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each lookup sets id before searching, so when a check breaks out of this labeled block,
        // id still holds the resource that was not found and the return below is skipped. For
        // example, if iv_share is absent, the first three lookups succeed, id is R.id.iv_share at
        // the break, and the message names that entry. If several views are absent, the one
        // earliest in this order is reported.
        missingId: {
            id = R.id.chat_recyclerView;
            // The generic call returns the requested type, so a view with this id but a different
            // class fails at the assignment with a ClassCastException rather than producing null.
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

            // All twelve lookups succeeded. The cast requires the layout's root element to be a
            // ConstraintLayout; otherwise a ClassCastException is thrown here instead of the
            // missing-view error.
            return new ActivityLiveAudioBinding((ConstraintLayout) rootView, chatRecyclerView,
                    ivHangUp, ivMicrophone, ivShare, ivSwap, ivVoice, localVideoViewContainer,
                    topLayout, tvCountdown, tvJoinDesc, tvSourceLanDesc, tvTransLanDesc);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so the message is readable. The local may reuse the label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
