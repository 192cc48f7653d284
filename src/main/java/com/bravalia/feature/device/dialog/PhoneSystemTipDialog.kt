/*
 * Shows a non-cancelable bottom dialog about the phone's notification-bar settings. Each of its
 * two buttons calls the supplied listener and then dismisses. onStart lays the window along the
 * bottom at full display width.
 */
package com.bravalia.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.DialogPhoneSystemTipBinding

/**
 * 手机通知栏设置弹窗
 */
class PhoneSystemTipDialog(context: Context, val click: View.OnClickListener) :
    BaseDialog<DialogPhoneSystemTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        setCancelable(false)
        mBinding.btSetting.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
        // Both buttons share one listener, and click.onClick receives the pressed button, so the
        // caller can tell btSetting from btCompleteSetting only by that view.
        mBinding.btCompleteSetting.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Only the width is forced to the display's pixel width; the height keeps the window
        // attributes' value.
        window.setLayout(displayMetrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
