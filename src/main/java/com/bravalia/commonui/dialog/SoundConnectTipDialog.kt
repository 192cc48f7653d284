/*
 * Shows a centered tip with text and an image that closes itself on a timer. show() starts the
 * timer, whose callback dismisses the dialog. dismiss(), whether from the timer or the close icon,
 * cancels the timer.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.annotation.DrawableRes
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogSoundConnectTipBinding

class SoundConnectTipDialog(context: Context) :
    BaseDialog<DialogSoundConnectTipBinding>(context,R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Created only on first use, which is normally the first call to show().
     */
    private val rxTimerUtil by lazy { RxTimerUtil() }

    fun setTip(tip: String) {
        mBinding.tvTip.text = tip
    }

    fun setImage(@DrawableRes img: Int) {
        mBinding.ivBg.setImageResource(img)
    }

    override fun show() {
        super.show()
        rxTimerUtil.interval(1,4) {
            dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops the timer on every path that closes the dialog.
        rxTimerUtil.cancel()
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
    }
}
