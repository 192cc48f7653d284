/*
 * Shows a tip dialog anchored to the bottom of the screen at full display width; it cannot be
 * cancelled, and its confirm button runs the supplied listener and then dismisses it.
 */
package com.bravalia.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.DialogWearTipBinding

class WearTipDialog(context: Context, val click: View.OnClickListener) : BaseDialog<DialogWearTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // Back presses and outside taps are ignored, so the confirm button is the dialog's own way
        // to close.
        setCancelable(false)

        mBinding.btnConfirm.setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog showing.
            click.onClick(it)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val win: Window = window!!
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        win.windowManager.defaultDisplay.getMetrics(dm)
        // Width becomes the full display width, while height keeps whatever the window attributes
        // already hold.
        win.setLayout(dm.widthPixels, win.attributes.height)
        // The transparent background removes the default window frame, so only the layout itself
        // is drawn.
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
