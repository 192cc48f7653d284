/*
 * Shows a centered hour and minute picker for a time given in epoch seconds. initViews fills both
 * wheels with two-digit labels whose positions equal their values. It preselects the current hour
 * and minute after a short delay. On confirm, it passes the chosen time back as epoch seconds
 * through the callback.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogTimePickerBinding
import com.bravalia.commonui.utils.UIHelper
import java.util.Calendar

/**
 * mDate is in seconds, and it is overwritten with the confirmed value before the callback runs.
 */
class TimePickerDialog(context: Context, var mDate: Long, private val callback: (Long) -> Unit) :
    BaseDialog<DialogTimePickerBinding>(context,R.style.BaseDialog) {

    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        val instance = Calendar.getInstance()
        // Multiplying by 1000 converts seconds to the milliseconds that Calendar expects, and the
        // fields are read in the device's default time zone.
        instance.timeInMillis = mDate * 1000
        val hour = instance[Calendar.HOUR_OF_DAY]
        val minute = instance[Calendar.MINUTE]

        // 小时
        val hourList = mutableListOf<String>()
        for (i in 0..23) {
            hourList.add(String.format("%02d",i))
        }
        // The label at index i is the number i, so a wheel position can be used directly as the
        // hour.
        mBinding.hourPicker.setData(hourList)
        mBinding.hourPicker.setIndicator(false)
       mBinding.hourPicker.itemTextSize = UIHelper.dp2px(16f)

        // 分钟
        val minuteList = mutableListOf<String>()
        for (i in 0..59) {
            minuteList.add(String.format("%02d",i))
        }
        mBinding.minutePicker.setData(minuteList)
        mBinding.minutePicker.setIndicator(false)
        mBinding.minutePicker.itemTextSize = UIHelper.dp2px(16f)

        // The selection is set 50 ms after the data is set, on the main looper, rather than right
        // away.
        mHandler.postDelayed({
            mBinding.hourPicker.selectedItemPosition = hour
            mBinding.minutePicker.selectedItemPosition = minute
        },50)

        mBinding.tvConfirm.setOnClickListener {
            val hour = mBinding.hourPicker.currentItemPosition
            val minute = mBinding.minutePicker.currentItemPosition
            // The result is built from the current moment, so the date, seconds and milliseconds
            // come from now, not from mDate. Picking 08:30 at 14:05:17 gives today at 08:30:17
            // local time.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            // Dividing by 1000 truncates the milliseconds back to whole seconds.
            mDate = calendar.timeInMillis / 1000
            callback.invoke(mDate)
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }
}
