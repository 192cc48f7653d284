/*
 * Keeps at most one LoadingDialog reference in sDialog, tied to the Context it was made with.
 * showLoading reuses it for the same Context object and replaces it for another; dismissLoading
 * clears it. Each instance spins ivLoading between onStart and onStop and cannot be cancelled by
 * the user.
 */
package com.bravalia.commonui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogLoadingBinding

/**
 * The app-wide busy indicator: a spinning icon with an optional tip. One is shown at a time;
 * showLoading on a new screen replaces it, and on the same screen only changes the tip.
 */
class LoadingDialog(context: Context) : BaseDialog<DialogLoadingBinding>(context, R.style.BaseDialog) {

    /**
     * Stored so showLoading can compare by identity; a different Context object gets a new dialog.
     */
    private val owner: Context = context

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setTip(tip: String?) {
        mBinding.tvTip.text = tip
        mBinding.tvTip.visibility = if (TextUtils.isEmpty(tip)) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A full turn about the icon's centre every 1000 ms, repeating without end at constant
        // speed. It is rebuilt on each start and cleared in onStop.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        mBinding.ivLoading.startAnimation(rotate)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivLoading.clearAnimation()
    }

    companion object {
        private var sDialog: LoadingDialog? = null

        @JvmStatic
        @JvmOverloads
        fun showLoading(context: Context?, tip: String? = null) {
            // A null context or a finishing or destroyed Activity makes the call do nothing, and
            // the stored dialog is left as it was.
            if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) {
                return
            }
            var dialog = sDialog
            if (dialog == null || dialog.owner !== context) {
                dismissLoading()
                dialog = LoadingDialog(context)
                sDialog = dialog
            }
            dialog.setTip(tip)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        @JvmStatic
        fun dismissLoading() {
            val dialog = sDialog ?: return
            // Cleared before dismissing, so the next showLoading builds a fresh dialog even when
            // dismiss is skipped for a destroyed Activity.
            sDialog = null
            val owner = dialog.owner
            if (dialog.isShowing && !(owner is Activity && owner.isDestroyed)) {
                dialog.dismiss()
            }
        }
    }
}
