/*
 * Shows a centred share dialog offering two choices and passes the chosen one to a callback given
 * through setCallBack. Tapping the text view calls onLeft and the audio view calls onRight, each
 * after dismissing the dialog, while the close icon only dismisses. The callback should be set
 * before the dialog is shown, because a choice tapped with no callback is ignored.
 */
package com.bravalia.module.ai.simInter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.module.ai.R
import com.bravalia.module.ai.databinding.DialogSoundShareBinding

class SoundShareDialog(context: Context) : BaseDialog<DialogSoundShareBinding>(context, R.style.BaseDialog) {

    private var callBack: OnCommonShareDialogCallBack? = null

    interface OnCommonShareDialogCallBack {
        fun onLeft()
        fun onRight()
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener { dismiss() }

        mBinding.tvShareTxt.setOnClickListener {
            // With no callback registered the tap does nothing and the dialog stays open.
            if (callBack != null) {
                dismiss()
                callBack?.onLeft()
            }
        }

        mBinding.tvShareAudio.setOnClickListener {
            if (callBack != null) {
                dismiss()
                callBack?.onRight()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // The window exists once the dialog is started, so it is styled here on every show.
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val height = window.attributes.height
        // Only the width changes, to the full display width; the height stays whatever the window
        // attributes already hold.
        window.setLayout(dm.widthPixels, height)
        // A transparent window background lets the layout's own shapes and corners show without
        // the default frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setCallBack(callBack: OnCommonShareDialogCallBack) {
        this.callBack = callBack
    }
}
