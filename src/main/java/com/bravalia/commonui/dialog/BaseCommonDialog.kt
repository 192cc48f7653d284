/*
 * Builds a styled dialog from one DialogBaseCommonBinding that the Builder inflates up front.
 * Builder setters write straight into that binding's views and record click handlers. builder()
 * then creates the dialog around the same binding, applies the cancel flag and attaches the
 * recorded handlers. The dialog itself sets the root as content, makes cancel and OK close it, and
 * positions its window on each start.
 */
package com.bravalia.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogBaseCommonBinding

/**
 * A dialog put together by its Builder: a title, a content area filled from a layout, and a
 * bottom bar of cancel and OK buttons that both close it.
 */
class BaseCommonDialog private constructor(
    context: Context,
    private val binding: DialogBaseCommonBinding,
    private val gravity: Int
) : Dialog(context, R.style.BaseDialog) {

    /**
     * Runs in the constructor, before builder() attaches the recorded handlers. A handler added
     * with addViewOnclick for the cancel or OK button's id therefore replaces that button's
     * dismiss handler.
     */
    init {
        setContentView(binding.root)
        binding.commonCancel.setOnClickListener { dismiss() }
        binding.commonConfirm.setOnClickListener { dismiss() }
    }

    fun getMBinding(): DialogBaseCommonBinding = binding

    /**
     * Casts without checking: asking for any binding type other than DialogBaseCommonBinding fails
     * with ClassCastException where the result is used. Java sees this overload as
     * getTypedMBinding.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedMBinding")
    fun <T : ViewBinding> getMBinding(): T = binding as T

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setGravity(gravity)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only exact Gravity.BOTTOM widens the window to the screen width, keeping its current
        // height. Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL is a different value and keeps the
        // default width.
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(context.resources.displayMetrics.widthPixels, window.attributes.height)
        }
    }

    class Builder(private val context: Context) {
        /**
         * Inflated when the Builder is made, so every setter edits real views before any dialog
         * exists, and the dialog built later shows them as set.
         */
        private val binding = DialogBaseCommonBinding.inflate(LayoutInflater.from(context))
        private var gravity = Gravity.CENTER
        private var cancelTouchOut = true
        /**
         * Kept as id and listener pairs because the view lookup and attachment wait until
         * builder().
         */
        private val clicks = mutableListOf<Pair<Int, View.OnClickListener>>()

        /**
         * Inflates the layout into the content area.
         */
        fun addContentViewRoot(@LayoutRes layout: Int): Builder {
            // Clears the area first, so calling this twice keeps only the second layout.
            binding.commonContentArea.removeAllViews()
            LayoutInflater.from(context).inflate(layout, binding.commonContentArea, true)
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * Whether a touch outside closes the dialog; the back key follows the same rule.
         */
        fun setCancelTouchOut(cancel: Boolean): Builder {
            cancelTouchOut = cancel
            return this
        }

        fun setBottomLayoutVisible(visibility: Int): Builder {
            binding.commonBottomLayout.visibility = visibility
            return this
        }

        fun setTitle(title: String?): Builder {
            binding.commonTitle.text = title
            // The title is made visible even when the text is null.
            binding.commonTitle.visibility = View.VISIBLE
            return this
        }

        fun setTitle(title: String?, color: Int): Builder {
            binding.commonTitle.setTextColor(color)
            return setTitle(title)
        }

        fun setTextContentTitle(@IdRes id: Int, text: String?): Builder {
            findView<TextView>(id)?.text = text
            return this
        }

        fun setDescribeTextContent(@IdRes id: Int, text: String?): Builder = setTextContentTitle(id, text)

        /**
         * Shows the drawable in the image view id; with animate, an animated drawable is started.
         */
        fun setImageView(@IdRes id: Int, @DrawableRes drawable: Int, animate: Boolean): Builder {
            // An id not found in the binding's tree leaves everything unchanged.
            val view = findView<ImageView>(id) ?: return this
            view.setImageResource(drawable)
            val image = view.drawable
            // A drawable that is not Animatable is shown still, even with animate true.
            if (animate && image is Animatable) image.start()
            return this
        }

        /**
         * The background behind the whole dialog.
         */
        fun setGifBg(@DrawableRes drawable: Int): Builder {
            binding.root.setBackgroundResource(drawable)
            return this
        }

        fun addViewOnclick(@IdRes id: Int, listener: View.OnClickListener): Builder {
            clicks.add(id to listener)
            return this
        }

        fun <T : View> findView(@IdRes id: Int): T? = binding.root.findViewById(id)

        fun builder(): BaseCommonDialog {
            val dialog = BaseCommonDialog(context, binding, gravity)
            dialog.setCancelable(cancelTouchOut)
            dialog.setCanceledOnTouchOutside(cancelTouchOut)
            for ((id, listener) in clicks) {
                // Ids that match no view are skipped without error.
                findView<View>(id)?.setOnClickListener(listener)
            }
            return dialog
        }
    }
}
