/*
 * Connects the fragment_m_d_summary layout to typed Java fields. Either inflate method builds the
 * view tree from the layout resource and hands its root to bind. bind looks up each required child
 * by id and passes the found views to the private constructor, which stores them in public final
 * fields. The root must be a ScrollView, and it is kept both as the private root returned by
 * getRoot and as the public mSScroll field. Instances come only from bind, so a binding either
 * holds every view or is never created, because a missing id ends in a NullPointerException.
 */
package com.bravalia.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.jacket.R;

public final class FragmentMDSummaryBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View blackLine;

    @NonNull
    public final LinearLayout linearAddress;

    @NonNull
    public final LinearLayout linearDuration;

    @NonNull
    public final LinearLayout linearPerson;

    @NonNull
    public final LinearLayout linearTime;

    /**
     * Found by an id lookup in bind, unlike mSScroll, which is the root itself rather than a
     * child.
     */
    @NonNull
    public final ScrollView mROldRv;

    @NonNull
    public final AppCompatTextView mSAddress;

    @NonNull
    public final AppCompatImageView mSAddressIv;

    @NonNull
    public final AppCompatTextView mSAddressTv;

    @NonNull
    public final LottieAnimationView mSAgainProgress;

    @NonNull
    public final ConstraintLayout mSDesLayout;

    @NonNull
    public final AppCompatTextView mSDuration;

    @NonNull
    public final AppCompatImageView mSDurationIv;

    @NonNull
    public final AppCompatTextView mSDurationTv;

    @NonNull
    public final View mSLine;

    @NonNull
    public final AppCompatTextView mSPerson;

    @NonNull
    public final AppCompatImageView mSPersonIv;

    @NonNull
    public final AppCompatTextView mSPersonTv;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same ScrollView, and changes made through one show through the other.
     */
    @NonNull
    public final ScrollView mSScroll;

    @NonNull
    public final AppCompatImageView mSSummaryAgain;

    @NonNull
    public final LinearLayoutCompat mSSummaryAgainLayout;

    @NonNull
    public final AppCompatTextView mSSummaryAgainTv;

    @NonNull
    public final AppCompatImageView mSSummaryIv;

    @NonNull
    public final AppCompatTextView mSTime;

    @NonNull
    public final AppCompatImageView mSTimeIv;

    @NonNull
    public final AppCompatTextView mSTimeTv;

    @NonNull
    public final AppCompatTextView mSTv;

    @NonNull
    public final ScrollView mTransRv;

    @NonNull
    public final AppCompatTextView mTransTv;

    /**
     * Private, so every instance is built by bind after each argument has already passed its null
     * check; the constructor only stores the references it is given.
     */
    private FragmentMDSummaryBinding(@NonNull ScrollView rootView,
            @NonNull View blackLine, @NonNull LinearLayout linearAddress,
            @NonNull LinearLayout linearDuration, @NonNull LinearLayout linearPerson,
            @NonNull LinearLayout linearTime, @NonNull ScrollView mROldRv,
            @NonNull AppCompatTextView mSAddress, @NonNull AppCompatImageView mSAddressIv,
            @NonNull AppCompatTextView mSAddressTv,
            @NonNull LottieAnimationView mSAgainProgress,
            @NonNull ConstraintLayout mSDesLayout, @NonNull AppCompatTextView mSDuration,
            @NonNull AppCompatImageView mSDurationIv, @NonNull AppCompatTextView mSDurationTv,
            @NonNull View mSLine, @NonNull AppCompatTextView mSPerson,
            @NonNull AppCompatImageView mSPersonIv, @NonNull AppCompatTextView mSPersonTv,
            @NonNull ScrollView mSScroll, @NonNull AppCompatImageView mSSummaryAgain,
            @NonNull LinearLayoutCompat mSSummaryAgainLayout,
            @NonNull AppCompatTextView mSSummaryAgainTv, @NonNull AppCompatImageView mSSummaryIv,
            @NonNull AppCompatTextView mSTime, @NonNull AppCompatImageView mSTimeIv,
            @NonNull AppCompatTextView mSTimeTv, @NonNull AppCompatTextView mSTv,
            @NonNull ScrollView mTransRv, @NonNull AppCompatTextView mTransTv) {
        this.rootView = rootView;
        this.blackLine = blackLine;
        this.linearAddress = linearAddress;
        this.linearDuration = linearDuration;
        this.linearPerson = linearPerson;
        this.linearTime = linearTime;
        this.mROldRv = mROldRv;
        this.mSAddress = mSAddress;
        this.mSAddressIv = mSAddressIv;
        this.mSAddressTv = mSAddressTv;
        this.mSAgainProgress = mSAgainProgress;
        this.mSDesLayout = mSDesLayout;
        this.mSDuration = mSDuration;
        this.mSDurationIv = mSDurationIv;
        this.mSDurationTv = mSDurationTv;
        this.mSLine = mSLine;
        this.mSPerson = mSPerson;
        this.mSPersonIv = mSPersonIv;
        this.mSPersonTv = mSPersonTv;
        this.mSScroll = mSScroll;
        this.mSSummaryAgain = mSSummaryAgain;
        this.mSSummaryAgainLayout = mSSummaryAgainLayout;
        this.mSSummaryAgainTv = mSSummaryAgainTv;
        this.mSSummaryIv = mSSummaryIv;
        this.mSTime = mSTime;
        this.mSTimeIv = mSTimeIv;
        this.mSTimeTv = mSTimeTv;
        this.mSTv = mSTv;
        this.mTransRv = mTransRv;
        this.mTransTv = mTransTv;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods on the
     * root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout_* attributes on the root have
     * no container to resolve against; the caller must add getRoot() to a parent or window itself.
     */
    @NonNull
    public static FragmentMDSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is passed to the inflater only so the root gets layout parameters that
     * match that container. Attaching is done by the explicit addView below instead, so bind
     * always receives the layout root and not the parent.
     */
    @NonNull
    public static FragmentMDSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_m_d_summary, parent, false);
        // Passing attachToParent as true with a null parent throws a NullPointerException from
        // addView, so callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose tree contains the layout's ids. The checks run in
     * the order written, and the first absent id ends the search.
     */
    @NonNull
    public static FragmentMDSummaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // All lookups share this one labeled block: a null result breaks straight to the throw
        // after it, with id still holding the id that failed, so a single exception path serves
        // every view.
        missingId: {
            // id is reassigned before each lookup, and that order is what lets the message name
            // the right view. For example, if black_line is found but linear_address is not, the
            // break happens with id equal to R.id.linear_address.
            id = R.id.black_line;
            View blackLine = ViewBindings.findChildViewById(rootView, id);
            if (blackLine == null) {
                break missingId;
            }

            id = R.id.linear_address;
            // The generic lookup result is assigned to the declared widget type. A view with this
            // id but an unrelated class therefore fails here with a ClassCastException, not with
            // the NullPointerException below.
            LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
            if (linearAddress == null) {
                break missingId;
            }

            id = R.id.linear_duration;
            LinearLayout linearDuration = ViewBindings.findChildViewById(rootView, id);
            if (linearDuration == null) {
                break missingId;
            }

            id = R.id.linear_person;
            LinearLayout linearPerson = ViewBindings.findChildViewById(rootView, id);
            if (linearPerson == null) {
                break missingId;
            }

            id = R.id.linear_time;
            LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
            if (linearTime == null) {
                break missingId;
            }

            id = R.id.m_r_old_rv;
            ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
            if (mROldRv == null) {
                break missingId;
            }

            id = R.id.m_s_address;
            AppCompatTextView mSAddress = ViewBindings.findChildViewById(rootView, id);
            if (mSAddress == null) {
                break missingId;
            }

            id = R.id.m_s_address_iv;
            AppCompatImageView mSAddressIv = ViewBindings.findChildViewById(rootView, id);
            if (mSAddressIv == null) {
                break missingId;
            }

            id = R.id.m_s_address_tv;
            AppCompatTextView mSAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (mSAddressTv == null) {
                break missingId;
            }

            id = R.id.m_s_again_progress;
            LottieAnimationView mSAgainProgress = ViewBindings.findChildViewById(rootView, id);
            if (mSAgainProgress == null) {
                break missingId;
            }

            id = R.id.m_s_des_layout;
            ConstraintLayout mSDesLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSDesLayout == null) {
                break missingId;
            }

            id = R.id.m_s_duration;
            AppCompatTextView mSDuration = ViewBindings.findChildViewById(rootView, id);
            if (mSDuration == null) {
                break missingId;
            }

            id = R.id.m_s_duration_iv;
            AppCompatImageView mSDurationIv = ViewBindings.findChildViewById(rootView, id);
            if (mSDurationIv == null) {
                break missingId;
            }

            id = R.id.m_s_duration_tv;
            AppCompatTextView mSDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (mSDurationTv == null) {
                break missingId;
            }

            id = R.id.m_s_line;
            View mSLine = ViewBindings.findChildViewById(rootView, id);
            if (mSLine == null) {
                break missingId;
            }

            id = R.id.m_s_person;
            AppCompatTextView mSPerson = ViewBindings.findChildViewById(rootView, id);
            if (mSPerson == null) {
                break missingId;
            }

            id = R.id.m_s_person_iv;
            AppCompatImageView mSPersonIv = ViewBindings.findChildViewById(rootView, id);
            if (mSPersonIv == null) {
                break missingId;
            }

            id = R.id.m_s_person_tv;
            AppCompatTextView mSPersonTv = ViewBindings.findChildViewById(rootView, id);
            if (mSPersonTv == null) {
                break missingId;
            }

            // The root is reused instead of looked up, so no id check or break applies to it. This
            // cast throws a ClassCastException if the view passed to bind is not a ScrollView.
            ScrollView mSScroll = (ScrollView) rootView;

            id = R.id.m_s_summary_again;
            AppCompatImageView mSSummaryAgain = ViewBindings.findChildViewById(rootView, id);
            if (mSSummaryAgain == null) {
                break missingId;
            }

            id = R.id.m_s_summary_again_layout;
            LinearLayoutCompat mSSummaryAgainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSSummaryAgainLayout == null) {
                break missingId;
            }

            id = R.id.m_s_summary_again_tv;
            AppCompatTextView mSSummaryAgainTv = ViewBindings.findChildViewById(rootView, id);
            if (mSSummaryAgainTv == null) {
                break missingId;
            }

            id = R.id.m_s_summary_iv;
            AppCompatImageView mSSummaryIv = ViewBindings.findChildViewById(rootView, id);
            if (mSSummaryIv == null) {
                break missingId;
            }

            id = R.id.m_s_time;
            AppCompatTextView mSTime = ViewBindings.findChildViewById(rootView, id);
            if (mSTime == null) {
                break missingId;
            }

            id = R.id.m_s_time_iv;
            AppCompatImageView mSTimeIv = ViewBindings.findChildViewById(rootView, id);
            if (mSTimeIv == null) {
                break missingId;
            }

            id = R.id.m_s_time_tv;
            AppCompatTextView mSTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (mSTimeTv == null) {
                break missingId;
            }

            id = R.id.m_s_tv;
            AppCompatTextView mSTv = ViewBindings.findChildViewById(rootView, id);
            if (mSTv == null) {
                break missingId;
            }

            id = R.id.m_trans_rv;
            ScrollView mTransRv = ViewBindings.findChildViewById(rootView, id);
            if (mTransRv == null) {
                break missingId;
            }

            id = R.id.m_trans_tv;
            AppCompatTextView mTransTv = ViewBindings.findChildViewById(rootView, id);
            if (mTransTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast again for the
            // private root field, so rootView and mSScroll end up as the same object.
            return new FragmentMDSummaryBinding((ScrollView) rootView, blackLine, linearAddress,
                    linearDuration, linearPerson, linearTime, mROldRv, mSAddress, mSAddressIv,
                    mSAddressTv, mSAgainProgress, mSDesLayout, mSDuration, mSDurationIv,
                    mSDurationTv, mSLine, mSPerson, mSPersonIv, mSPersonTv, mSScroll,
                    mSSummaryAgain, mSSummaryAgainLayout, mSSummaryAgainTv, mSSummaryIv, mSTime,
                    mSTimeIv, mSTimeTv, mSTv, mTransRv, mTransTv);
        }
        // After a break, id is the first missing id in lookup order. getResourceName turns it into
        // a package:type/entry name, so a missing m_trans_tv yields a message ending in
        // id/m_trans_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws an unchecked exception instead of returning null, so callers never get a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
