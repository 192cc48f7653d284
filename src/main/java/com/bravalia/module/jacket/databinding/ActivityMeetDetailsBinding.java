/*
 * Binds R.layout.activity_meet_details, holding the ConstraintLayout root and eleven child views,
 * among them a MyTitleBar, an AppCompatSeekBar and a ViewPager2. The inflate overloads build the
 * tree and hand its root to bind. bind searches for the eleven ids in order, from m_d_control
 * through viewPager2, and calls the private constructor only if all are found. When one is not
 * found, bind throws a NullPointerException with that id's resource name and no binding is
 * created. Fields are final and set once, and the class keeps no other state.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.jacket.R;

public final class ActivityMeetDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat mDControl;

    /**
     * The field name mirrors the id R.id.m_d_crrent_time that bind searches for.
     */
    @NonNull
    public final AppCompatTextView mDCrrentTime;

    @NonNull
    public final AppCompatImageView mDDownload;

    @NonNull
    public final AppCompatTextView mDOld;

    @NonNull
    public final AppCompatImageView mDPlay;

    @NonNull
    public final AppCompatTextView mDSummary;

    @NonNull
    public final AppCompatTextView mDTime;

    @NonNull
    public final AppCompatImageView mDTranslate;

    @NonNull
    public final MyTitleBar myTitleBar;

    /**
     * Only stored here; this class does not touch its progress, range or listeners.
     */
    @NonNull
    public final AppCompatSeekBar playSeekBar;

    /**
     * Held exactly as found; this class sets no adapter on it.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Callable only from bind, after every reference has been checked to be non-null.
     */
    private ActivityMeetDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat mDControl, @NonNull AppCompatTextView mDCrrentTime,
            @NonNull AppCompatImageView mDDownload, @NonNull AppCompatTextView mDOld,
            @NonNull AppCompatImageView mDPlay, @NonNull AppCompatTextView mDSummary,
            @NonNull AppCompatTextView mDTime, @NonNull AppCompatImageView mDTranslate,
            @NonNull MyTitleBar myTitleBar, @NonNull AppCompatSeekBar playSeekBar,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.mDControl = mDControl;
        this.mDCrrentTime = mDCrrentTime;
        this.mDDownload = mDDownload;
        this.mDOld = mDOld;
        this.mDPlay = mDPlay;
        this.mDSummary = mDSummary;
        this.mDTime = mDTime;
        this.mDTranslate = mDTranslate;
        this.myTitleBar = myTitleBar;
        this.playSeekBar = playSeekBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root gets no parent layout params and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeetDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached on purpose. Passing parent still gives layout params, while
        // attaching here would make inflate return parent rather than the layout root that bind
        // must cast.
        View root = inflater.inflate(R.layout.activity_meet_details, parent, false);
        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeetDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Breaking out of this block skips the return and leaves id on the failing lookup. For
        // example, if m_d_download is absent, m_d_control and m_d_crrent_time pass, id becomes
        // R.id.m_d_download, and the message names it; the later views are not searched.
        missingId: {
            id = R.id.m_d_control;
            LinearLayoutCompat mDControl = ViewBindings.findChildViewById(rootView, id);
            if (mDControl == null) {
                break missingId;
            }

            id = R.id.m_d_crrent_time;
            AppCompatTextView mDCrrentTime = ViewBindings.findChildViewById(rootView, id);
            if (mDCrrentTime == null) {
                break missingId;
            }

            id = R.id.m_d_download;
            AppCompatImageView mDDownload = ViewBindings.findChildViewById(rootView, id);
            if (mDDownload == null) {
                break missingId;
            }

            id = R.id.m_d_old;
            AppCompatTextView mDOld = ViewBindings.findChildViewById(rootView, id);
            if (mDOld == null) {
                break missingId;
            }

            id = R.id.m_d_play;
            AppCompatImageView mDPlay = ViewBindings.findChildViewById(rootView, id);
            if (mDPlay == null) {
                break missingId;
            }

            id = R.id.m_d_summary;
            AppCompatTextView mDSummary = ViewBindings.findChildViewById(rootView, id);
            if (mDSummary == null) {
                break missingId;
            }

            id = R.id.m_d_time;
            AppCompatTextView mDTime = ViewBindings.findChildViewById(rootView, id);
            if (mDTime == null) {
                break missingId;
            }

            id = R.id.m_d_translate;
            AppCompatImageView mDTranslate = ViewBindings.findChildViewById(rootView, id);
            if (mDTranslate == null) {
                break missingId;
            }

            id = R.id.my_title_bar;
            MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (myTitleBar == null) {
                break missingId;
            }

            id = R.id.play_seek_bar;
            AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playSeekBar == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout; otherwise the cast throws a
            // ClassCastException.
            return new ActivityMeetDetailsBinding((ConstraintLayout) rootView, mDControl,
                    mDCrrentTime, mDDownload, mDOld, mDPlay, mDSummary, mDTime, mDTranslate,
                    myTitleBar, playSeekBar, viewPager2);
        }
        // The id left by the break is turned into a package:id/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
