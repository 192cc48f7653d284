/*
 * Presents items on a non-cyclic wheel with unit beside it and passes the chosen value to
 * callBack. The wheel is set up in initViews, which runs when the dialog is first created. onStart
 * lays the window along the bottom at full screen width with its own window animations, and show
 * builds and shows one in a single call.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.bravalia.commonui.R
import com.bravalia.commonui.adapter.ArrayWheelAdapter
import com.bravalia.commonui.databinding.DialogSethrBinding

/**
 * A bottom wheel of numeric items with their unit. It opens on the item equal to the current
 * value (the first when none is), and OK reports the chosen item as a number.
 */
class SetHrDialog(
    context: Context,
    private val items: Array<String>,
    private val unit: String,
    private val current: Int,
    private val callBack: OnSetHrDialogCallBack
) : BaseDialog<DialogSethrBinding>(context, R.style.BaseDialog) {

    fun interface OnSetHrDialogCallBack {
        fun onSelect(number: Int)
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvUnit.text = unit
        mBinding.mWheelView1.setCyclic(false)
        mBinding.mWheelView1.setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_24D1BD))
        mBinding.mWheelView1.adapter = ArrayWheelAdapter(items.toList())
        // Matched as text: current 75 finds "75". If no item equals "75", indexOf gives -1, which
        // coerceAtLeast turns into 0, the first item.
        mBinding.mWheelView1.currentItem = items.indexOf(current.toString()).coerceAtLeast(0)
        mBinding.tvOk.setOnClickListener {
            dismiss()
            // A position outside items, or an item that is not a whole number such as "7.5", makes
            // OK close the dialog without calling onSelect.
            items.getOrNull(mBinding.mWheelView1.currentItem)?.toIntOrNull()?.let { callBack.onSelect(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        window.setLayout(context.resources.displayMetrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmStatic
        fun show(context: Context, items: Array<String>, unit: String, current: Int, callBack: OnSetHrDialogCallBack): SetHrDialog {
            val dialog = SetHrDialog(context, items, unit, current, callBack)
            dialog.show()
            return dialog
        }
    }
}
