/*
 * Shows a non-cancelable bottom dialog prompting the user to turn on notifications. Its confirm
 * button runs the supplied click listener and then dismisses. onStart widens the window to the
 * display's pixel width, keeps its height, and clears the background.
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
import com.bravalia.feature.device.databinding.DialogDeviceNotifyTipBinding

/**
 * 通知开启提示弹窗
 */
class NotifyOpenTipDialog(context: Context, val click: View.OnClickListener) :
    BaseDialog<DialogDeviceNotifyTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        // With setCancelable(false) and no other button wired here, back presses and outside taps
        // leave the dialog open.
        mBinding.btnConfirm.setOnClickListener {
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
        window.setLayout(displayMetrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
