/*
 * Shows a non-cancelable bottom dialog asking the user to keep the watch connected. Confirm runs
 * the caller's confirmClick and then dismisses, while cancel only dismisses. onStart sizes the
 * window to the full display width over a transparent background with the
 * bottom_int_out_dialog_style animations.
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
import com.bravalia.feature.device.databinding.DialogKeepAliveBinding

/**
 * 保持手表连接提示弹窗
 */
class KeepAliveDialog(context: Context, private val confirmClick: View.OnClickListener) :
    BaseDialog<DialogKeepAliveBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        mBinding.btnConfirm.setOnClickListener {
            // The caller's listener runs before dismiss and receives the confirm button as its
            // view.
            confirmClick.onClick(it)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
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
