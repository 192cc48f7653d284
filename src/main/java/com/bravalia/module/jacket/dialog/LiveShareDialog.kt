/*
 * A dialog offering two choices that reports 0 for the left option or 1 for the right option to an
 * optional callback and then closes; cancel closes without a callback. onStart centers the window,
 * applies an animation style and stretches it to the full display width.
 */
package com.bravalia.module.jacket.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.module.jacket.databinding.DialogLiveShareBinding

class LiveShareDialog(
    context: Context,
    private val callback: ((Int) -> Unit)? = null
) : BaseDialog<DialogLiveShareBinding>(context, com.bravalia.module.jacket.R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.leftLayout.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still showing.
            callback?.invoke(0)
            dismiss()
        }
        mBinding.rightLayout.setOnClickListener {
            callback?.invoke(1)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(com.bravalia.module.jacket.R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        window.windowManager.getDefaultDisplay().getMetrics(dm)
        // The width comes from the display metrics read just above; the height reuses the window's
        // current layout height.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
