/*
 * Shows a centered, full-width dialog with a wheel date picker limited to the years from 1900 to
 * the current year, preset to the date held in mDate. mDate is in seconds since the epoch.
 * initViews styles the wheels and schedules the preset, then wires the buttons. Confirm reads the
 * picked date back, stores it in mDate as seconds, passes it to callback and dismisses. Cancel
 * only dismisses. onStart sizes and places the window each time the dialog starts.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogDatePickerBinding
import com.bravalia.commonui.utils.UIHelper
import java.util.Calendar

class DatePickerDialog(context: Context, var mDate: Long, private val callback: (Long) -> Unit) :
    BaseDialog<DialogDatePickerBinding>(context, R.style.BaseDialog) {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        mBinding.datePick.selectedItemTextColor = ContextCompat.getColor(context, R.color.color_24D1BD)
        mBinding.datePick.itemTextColor = Color.parseColor("#666666")
        mBinding.datePick.itemTextSize = UIHelper.dp2px(16F)
        mBinding.datePick.isCurved = false
        mBinding.datePick.visibleItemCount = 3
        mBinding.datePick.setYearStart(1900)
        val calendar = Calendar.getInstance()
        // The last selectable year is the device's current year, so later dates cannot be picked.
        mBinding.datePick.setYearEnd(calendar.get(Calendar.YEAR))
        mBinding.datePick.itemSpace = UIHelper.dp2px(30F)
        mBinding.datePick.wheelDayPicker.isCyclic = true
        mBinding.datePick.textViewYear.setTextColor(ContextCompat.getColor(context, R.color.color_24D1BD))
        mBinding.datePick.textViewMonth.setTextColor(ContextCompat.getColor(context, R.color.color_24D1BD))
        mBinding.datePick.textViewDay.setTextColor(ContextCompat.getColor(context, R.color.color_24D1BD))

        setWidth(mBinding.datePick.wheelYearPicker)
        setWidth(mBinding.datePick.wheelMonthPicker)
        setWidth(mBinding.datePick.wheelDayPicker)


        val ca = Calendar.getInstance()
        // mDate is in seconds and Calendar needs milliseconds, e.g. 1 becomes 1000; the fields
        // below are read in the default time zone.
        ca.timeInMillis = mDate * 1000
        val year = ca.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January (0) is passed as 1.
        val month = ca.get(Calendar.MONTH) + 1
        val day = ca.get(Calendar.DAY_OF_MONTH)
        // The preset runs on the main thread 50 ms after initViews returns, not straight away, so
        // the wheels show their defaults until then.
        mHandler.postDelayed({
            mBinding.datePick.setYearAndMonth(year, month)
            mBinding.datePick.selectedDay = day
        }, 50L)

        mBinding.tvConfirm.setOnClickListener {
            // Integer division drops the milliseconds, e.g. 1,700,000,000,999 ms gives
            // 1,700,000,000 s.
            mDate = mBinding.datePick.getCurrentDate().time / 1000
            callback(mDate)
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each wheel gets a fixed 80 dp width and keeps its layout height.
     */
    private fun setWidth(v:View){
        val lp = v.layoutParams
        UIHelper.setViewSize(v,UIHelper.dp2px(80F),lp.height)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // The width is set to the full screen width and the height stays as the window already has
        // it.
        window.setLayout(
            dm.widthPixels,
            window.attributes.height
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
