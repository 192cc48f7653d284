/*
 * Shows a bottom dialog with two wheels for picking an hour (00–23) and a minute (00–59). An
 * optional "H:M" string sets the starting positions. OK reads the wheels, sends the time to
 * mDialogListener as "HH:mm", then closes the dialog; Cancel only closes it.
 */
package com.bravalia.feature.course.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.base.BaseBottomDialogFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.feature.course.databinding.DialogFragmentTimerPickerViewBinding

class TImePickerViewDialogFragment(private val selectTime: String? = null) :
    BaseBottomDialogFragment<NoViewModel, DialogFragmentTimerPickerViewBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(selectTime)) {
            // Both parts must be numeric, or parseInt throws. Each number is used directly as a
            // wheel position, which works because list index equals value: "07:30" gives hour
            // position 7 and minute position 30.
            val list = selectTime!!.split(":")
            selectedHourPosition = Integer.parseInt(list[0])
            selectedMinutePosition = Integer.parseInt(list[1])
        }
        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvOk.setOnClickListener {
            callBack()
            dismissAllowingStateLoss()
        }
        var dataList: MutableList<String> = mutableListOf()
        for (x in 0..23) {
            dataList.add(String.format("%02d", x))
        }
        mBinding.wheelPicker2.setData(dataList)
        dataList = mutableListOf()
        for (x in 0..59) {
            dataList.add(String.format("%02d", x))
        }
        mBinding.wheelPicker3.setData(dataList)
        // The wheels are positioned in a main-thread post 50 ms after setData, not in the same
        // pass.
        ThreadUtils.getMainHandler().postDelayed({
            mBinding.wheelPicker2.selectedItemPosition = (selectedHourPosition)
            mBinding.wheelPicker3.selectedItemPosition = (selectedMinutePosition)
        }, 50)
    }

    /**
     * Property initializers run at construction, before initViews, so the parsed values are not
     * overwritten; with no selectTime the dialog starts at 00:00.
     */
    private var selectedHourPosition = 0
    private var selectedMinutePosition = 0

    private fun callBack() {
        // Reads the position each wheel currently shows, not the stored fields, so a scrolled
        // wheel wins over the preset.
        val hour = mBinding.wheelPicker2.data[mBinding.wheelPicker2.currentItemPosition] as String
        val minute = mBinding.wheelPicker3.data[mBinding.wheelPicker3.currentItemPosition] as String
        val selectTime = "$hour:$minute"
        Log.e("jdoe", "time:" + selectTime)
        mDialogListener?.onConfirmClickListener(selectTime)
    }

}
