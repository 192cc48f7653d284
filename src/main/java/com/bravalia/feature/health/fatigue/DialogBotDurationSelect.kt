/*
 * Bottom-sheet picker for the play mode: the wheel starts at itemPos, OK passes the wheel's
 * current position as an Int to the listener and closes, and Cancel just closes. itemPos is saved
 * in instance state so the starting selection survives recreation.
 */
package com.bravalia.feature.health.fatigue

import android.os.Bundle
import com.bravalia.common.base.BaseBottomDialogFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.feature.health.databinding.DialogBotDurationSelectBinding

class DialogBotDurationSelect(var itemPos: Int = 1) :
    BaseBottomDialogFragment<NoViewModel, DialogBotDurationSelectBinding>() {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("itemPos", itemPos)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A saved value takes precedence over the constructor argument.
        savedInstanceState?.let { itemPos = it.getInt("itemPos", itemPos) }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        mBinding.btnOK.setOnClickListener {
            mDialogListener?.onConfirmClickListener(mBinding.wheelPicker.currentItemPosition)
            dismiss()
        }
        mBinding.wheelPicker.setSelectedItemPosition(itemPos, false)
    }

}
