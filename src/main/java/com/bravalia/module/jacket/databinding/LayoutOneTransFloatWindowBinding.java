/*
 * Connects the layout_one_trans_float_window layout to six typed views under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind finds each child by id, checks
 * it for null in a fixed order, and builds the binding through the private constructor. The first
 * missing id raises a NullPointerException carrying its resource name, so no binding is ever
 * returned with absent views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.jacket.R;

public final class LayoutOneTransFloatWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Typed as the Lottie library's LottieAnimationView, so bind requires the view with id
     * iv_loading to be that class or a subclass.
     */
    @NonNull
    public final LottieAnimationView ivLoading;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final AppCompatTextView tvOneTranWindowContent;

    @NonNull
    public final AppCompatTextView tvSource;

    @NonNull
    public final AppCompatTextView tvTrans;

    private LayoutOneTransFloatWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView ivLoading,
            @NonNull AppCompatImageView ivVoice,
            @NonNull AppCompatTextView tvOneTranWindowContent, @NonNull AppCompatTextView tvSource,
            @NonNull AppCompatTextView tvTrans) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.ivVoice = ivVoice;
        this.tvOneTranWindowContent = tvOneTranWindowContent;
        this.tvSource = tvSource;
        this.tvTrans = tvTrans;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes are not resolved against any container, so
     * whoever displays getRoot() must give it layout parameters when adding it.
     */
    @NonNull
    public static LayoutOneTransFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOneTransFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only shapes the root's layout parameters. Attaching is left to the
        // addView below so that bind receives the layout root, and that call needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_one_trans_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOneTransFloatWindowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every null result breaks out of this block to the throw, with id naming the lookup that
        // failed.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.tv_one_tran_window_content;
            AppCompatTextView tvOneTranWindowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOneTranWindowContent == null) {
                break missingId;
            }

            id = R.id.tv_source;
            AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.tv_trans;
            AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
            if (tvTrans == null) {
                break missingId;
            }

            // Reached only when all six views were found. The root cast throws a
            // ClassCastException if the bound view is not a ConstraintLayout.
            return new LayoutOneTransFloatWindowBinding((ConstraintLayout) rootView, ivClose,
                    ivLoading, ivVoice, tvOneTranWindowContent, tvSource, tvTrans);
        }
        // For example, if tv_source is missing, id still equals R.id.tv_source after the break,
        // and the message ends with that resource name; tv_trans is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
