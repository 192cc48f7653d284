/*
 * Shows a bottom-anchored scan tip dialog whose confirm button only dismisses it. It never calls
 * setCancelable, so it keeps the BaseDialog default. onStart spans the display width with a
 * transparent background.
 */
package com.bravalia.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.DialogScanTipBinding

class ScanTipDialog(context: Context) : BaseDialog<DialogScanTipBinding>(context, R.style.BaseDialog){

    override fun initViews() {
        super.initViews()
        mBinding.btnConfirm.setOnClickListener {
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
        // Width comes from DisplayMetrics of the default display; height is kept from
        // window.attributes.
        window.setLayout(displayMetrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
