/*
 * Gives typed access to the views of the activity_religion layout: a ConstraintLayout root with a
 * title bar, a FragmentContainerView and a bottom container holding five image views. inflate
 * always inflates without attaching, adds the root to the parent only when asked, and then calls
 * bind. bind can also be called on its own for a tree that was inflated elsewhere. bind resolves
 * eight children by id and returns only when every lookup succeeds; otherwise it throws with the
 * name of the first id that failed. religionParentLayout and rootView refer to the same root
 * object.
 */
package com.bravalia.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.commonui.MyTitleBar;
import com.bravalia.module.religion.R;

public final class ActivityReligionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot and passed into the constructor as
     * religionParentLayout too.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView religionBottomFive;

    @NonNull
    public final AppCompatImageView religionBottomFour;

    /**
     * bind looks this container up directly from the root, just as it does the five image views.
     * Whether they are nested inside it has no effect on whether the lookups succeed.
     */
    @NonNull
    public final ConstraintLayout religionBottomNavigate;

    @NonNull
    public final AppCompatImageView religionBottomOne;

    @NonNull
    public final AppCompatImageView religionBottomThree;

    @NonNull
    public final AppCompatImageView religionBottomTwo;

    /**
     * bind only finds this view; nothing in this binding adds fragments to it.
     */
    @NonNull
    public final FragmentContainerView religionContentView;

    @NonNull
    public final ConstraintLayout religionParentLayout;

    /**
     * Looked up last, after the root cast, so a missing title is reported only when every other
     * step has passed.
     */
    @NonNull
    public final MyTitleBar religionTitle;

    private ActivityReligionBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView religionBottomFive,
        @NonNull AppCompatImageView religionBottomFour,
        @NonNull ConstraintLayout religionBottomNavigate,
        @NonNull AppCompatImageView religionBottomOne,
        @NonNull AppCompatImageView religionBottomThree,
        @NonNull AppCompatImageView religionBottomTwo,
        @NonNull FragmentContainerView religionContentView,
        @NonNull ConstraintLayout religionParentLayout, @NonNull MyTitleBar religionTitle) {
        this.rootView = rootView;
        this.religionBottomFive = religionBottomFive;
        this.religionBottomFour = religionBottomFour;
        this.religionBottomNavigate = religionBottomNavigate;
        this.religionBottomOne = religionBottomOne;
        this.religionBottomThree = religionBottomThree;
        this.religionBottomTwo = religionBottomTwo;
        this.religionContentView = religionContentView;
        this.religionParentLayout = religionParentLayout;
        this.religionTitle = religionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReligionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root keeps no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReligionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the inflater takes layout params from it even though
        // attachToRoot is false. Adding the view separately keeps root pointing at the layout's
        // own top view, which bind expects.
        View root = inflater.inflate(R.layout.activity_religion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReligionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups follow the order below: the five bottom views, the container, the content view,
        // then the title. If religion_bottom_two and religion_title are both absent, the message
        // names religion_bottom_two.
        missingId: {
            id = R.id.religion_bottom_five;
            AppCompatImageView religionBottomFive = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomFive == null) {
                break missingId;
            }

            id = R.id.religion_bottom_four;
            AppCompatImageView religionBottomFour = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomFour == null) {
                break missingId;
            }

            id = R.id.religion_bottom_navigate;
            ConstraintLayout religionBottomNavigate = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomNavigate == null) {
                break missingId;
            }

            id = R.id.religion_bottom_one;
            AppCompatImageView religionBottomOne = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomOne == null) {
                break missingId;
            }

            id = R.id.religion_bottom_three;
            AppCompatImageView religionBottomThree = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomThree == null) {
                break missingId;
            }

            id = R.id.religion_bottom_two;
            AppCompatImageView religionBottomTwo = ViewBindings.findChildViewById(rootView, id);
            if (religionBottomTwo == null) {
                break missingId;
            }

            id = R.id.religion_content_view;
            FragmentContainerView religionContentView = ViewBindings.findChildViewById(rootView, id);
            if (religionContentView == null) {
                break missingId;
            }

            // This cast sits between lookups. If the root is not a ConstraintLayout,
            // ClassCastException is thrown here, even when religion_title is also missing.
            ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

            id = R.id.religion_title;
            MyTitleBar religionTitle = ViewBindings.findChildViewById(rootView, id);
            if (religionTitle == null) {
                break missingId;
            }

            // rootView is cast again for the constructor and is the same object as
            // religionParentLayout.
            return new ActivityReligionBinding((ConstraintLayout) rootView, religionBottomFive,
                religionBottomFour, religionBottomNavigate, religionBottomOne, religionBottomThree,
                religionBottomTwo, religionContentView, religionParentLayout, religionTitle);
        }
        // id holds the id whose lookup returned null, and getResourceName turns it into a name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
