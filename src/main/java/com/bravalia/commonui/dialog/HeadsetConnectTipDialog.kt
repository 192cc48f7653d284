/*
 * Shows a tip dialog anchored to the bottom of the screen. Its message joins two string resources,
 * and the second part becomes an orange, non-underlined link that opens the system Bluetooth
 * settings. initViews wires the confirm button and the link, and onStart sets the window's
 * position and width.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogHeadsetConnectTipBinding

class HeadsetConnectTipDialog(context: Context) :
    BaseDialog<DialogHeadsetConnectTipBinding>(context,R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
        }

        val spanStr = SpannableStringBuilder()
        val tip1 = mContext.getString(R.string.headset_connect_fail_tip1)
        val tip2 = mContext.getString(R.string.open_system_ble)
        val str = "${tip1}${tip2}"
        spanStr.append(str)
        // The link covers the first place tip2 occurs in the joined text. With a 20-character tip1
        // and a 6-character tip2, it spans indices 20 to 26.
        spanStr.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                startSettings(mContext)
            }
            // Not calling super skips the default link color and underline, so the
            // ForegroundColorSpan below supplies the color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, str.indexOf(tip2), str.indexOf(tip2) + tip2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#FF7300")),str.indexOf(tip2), str.indexOf(tip2) + tip2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvTip1.text = spanStr
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        mBinding.tvTip1.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun startSettings(context: Context) {
        // Any exception from startActivity, such as no activity handling the action, is discarded,
        // and the tap then does nothing.
        try {
            context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // The width is the full display width in pixels, and the height is kept from the current
        // window attributes.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }
}
