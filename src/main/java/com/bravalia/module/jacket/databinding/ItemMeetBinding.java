/*
 * Connects the item_meet layout, whose root is a ConstraintLayout, to six typed child fields.
 * inflate builds the view tree and hands its root to bind. bind resolves each child id in turn and
 * passes the results to the private constructor, so a binding exists only when all six views are
 * present. The first id that cannot be found is reported by name in a NullPointerException instead
 * of yielding a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.module.jacket.R;

public final class ItemMeetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView itemMeetAudioT;

    @NonNull
    public final AppCompatTextView itemMeetContent;

    /**
     * Typed as AppCompatTextView, so bind requires the view with id item_meet_line to be that
     * class or a subclass; any other view class with the same id fails the assignment with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView itemMeetLine;

    @NonNull
    public final AppCompatImageView itemMeetMore;

    @NonNull
    public final AppCompatTextView itemMeetTime;

    @NonNull
    public final AppCompatTextView itemMeetTitle;

    private ItemMeetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView itemMeetAudioT, @NonNull AppCompatTextView itemMeetContent,
            @NonNull AppCompatTextView itemMeetLine, @NonNull AppCompatImageView itemMeetMore,
            @NonNull AppCompatTextView itemMeetTime, @NonNull AppCompatTextView itemMeetTitle) {
        this.rootView = rootView;
        this.itemMeetAudioT = itemMeetAudioT;
        this.itemMeetContent = itemMeetContent;
        this.itemMeetLine = itemMeetLine;
        this.itemMeetMore = itemMeetMore;
        this.itemMeetTime = itemMeetTime;
        this.itemMeetTitle = itemMeetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with attach set to false keeps the inflater's return
        // value equal to the layout root. That root is what bind needs, and the optional addView
        // below handles attaching; this path requires a non-null parent.
        View root = inflater.inflate(R.layout.item_meet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labeled block with id unchanged, so the code after
        // the block knows exactly which view was missing.
        missingId: {
            id = R.id.item_meet_audio_t;
            AppCompatTextView itemMeetAudioT = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetAudioT == null) {
                break missingId;
            }

            id = R.id.item_meet_content;
            AppCompatTextView itemMeetContent = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetContent == null) {
                break missingId;
            }

            id = R.id.item_meet_line;
            AppCompatTextView itemMeetLine = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetLine == null) {
                break missingId;
            }

            id = R.id.item_meet_more;
            AppCompatImageView itemMeetMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetMore == null) {
                break missingId;
            }

            id = R.id.item_meet_time;
            AppCompatTextView itemMeetTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetTime == null) {
                break missingId;
            }

            id = R.id.item_meet_title;
            AppCompatTextView itemMeetTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. Casting the root here is the only check
            // on its type, so a root of another class throws a ClassCastException instead of the
            // missing-view error.
            return new ItemMeetBinding((ConstraintLayout) rootView, itemMeetAudioT, itemMeetContent,
                    itemMeetLine, itemMeetMore, itemMeetTime, itemMeetTitle);
        }
        // The message names the first missing view in lookup order. If item_meet_content and
        // item_meet_more are both absent, only item_meet_content is reported, because its break
        // comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
