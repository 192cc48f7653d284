/*
 * Dialog that shows a month calendar limited to 1 January 1990 through today; tapping a day passes
 * that day's time in seconds plus its year, month and day to onSelectListener, then closes the
 * dialog. show(time) opens the dialog and posts refreshView so the calendar jumps to the given
 * seconds timestamp. setTime keeps the header text and the next-month arrow in step with the
 * visible month. setSchemeDate marks days that have data. Month changes are also forwarded to an
 * optional listener set through setMonthChange.
 */
package com.bravalia.commonui.dialog.calendar

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import com.haibin.calendarview.CalendarView
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogCalendarSelectBinding
import com.bravalia.commonui.dialog.BaseDialog
import java.util.Calendar

/**
 * 日历
 */
class CalendarSelectDialog(context: Context, val onSelectListener: (select: Long, year: Int, month: Int, day: Int) -> Unit) :
    BaseDialog<DialogCalendarSelectBinding>(context, R.style.BaseDialog) {

    /**
     * Main-looper handler that show uses to run refreshView after super.show() has been called.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var listener: CalendarView.OnMonthChangeListener? = null

    /**
     * 初始化控件
     */
    override fun initViews() {
        super.initViews()
        val ca = Calendar.getInstance()
        ca.timeInMillis = System.currentTimeMillis()
        // The upper bound is today; the +1 is needed because Calendar.MONTH counts from 0 while
        // the calendar view counts months from 1 to 12.
        mBinding.calendarView.setRange(
            1990, 1, 1, ca.get(Calendar.YEAR),
            ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DAY_OF_MONTH)
        )
        // Every month change refreshes the header first, then is forwarded to the external
        // listener, if one is set.
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            setTime(year, month)
            listener?.onMonthChange(year, month)
        }
        mBinding.ivLeft.setOnClickListener {
            mBinding.calendarView.scrollToPre()
        }
        mBinding.ivRight.setOnClickListener {
            mBinding.calendarView.scrollToNext()
        }
        mBinding.calendarView.setSchemeColor(
            Color.parseColor("#24D1BD"),
            Color.parseColor("#333333"),
            Color.parseColor("#333333")
        )
        mBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Selections reported with isClick false return early, without calling back or
                // dismissing.
                if (!isClick) {
                    return
                }
                val select = calendar.year
                val month = calendar.month
                val day = calendar.day
                // Dividing by 1000 gives seconds, the same unit that show and setSchemeDate take.
                onSelectListener(calendar.timeInMillis / 1000, select, month, day)
                this@CalendarSelectDialog.dismiss()
            }

        })
    }

    private fun refreshView(time: Long) {
        val c = Calendar.getInstance()
        // The input is in seconds and is scaled here to milliseconds.
        c.timeInMillis = time * 1000
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DAY_OF_MONTH)
        mBinding.calendarView.setMonthViewScrollable(false)
        mBinding.calendarView.setMonthViewScrollable(false)
        mBinding.calendarView.setYearViewScrollable(false)
        mBinding.calendarView.scrollToCalendar(year, month, day, false)
        // The header is set directly for the target month after the scroll.
        setTime(year, month)
    }

    /**
     * 设置哪些时间的日历有数据
     */
    fun setSchemeDate(schemeList: List<Long>) {
        // Calls made while the dialog is hidden are dropped, so marks must be set after show.
        if (!isShowing) {
            return
        }
        mBinding.calendarView.clearSchemeDate()
        val map: MutableMap<String, com.haibin.calendarview.Calendar> = mutableMapOf()
        for (time in schemeList) {
            val c = Calendar.getInstance()
            c.timeInMillis = time * 1000
            val calendar = com.haibin.calendarview.Calendar()
            calendar.year = c.get(Calendar.YEAR)
            calendar.month = c.get(Calendar.MONTH) + 1
            calendar.day = c.get(Calendar.DAY_OF_MONTH)
            // Entries are keyed by calendar.toString(), so several timestamps on the same day
            // collapse into one mark.
            map[calendar.toString()] = calendar
        }
        mBinding.calendarView.setSchemeDate(map)
    }

    fun show(time: Long) {
        super.show()
        // Posting defers the scroll until the main thread has finished the work already queued.
        mHandler.post { refreshView(time) }
    }

    private fun setTime(year: Int, month: Int) {
        val c = Calendar.getInstance()
        val thisMonth = c[Calendar.MONTH] + 1
        val thisYear = c[Calendar.YEAR]
        // 避免当天日期超出目标月份天数时跳到下个月
        c[Calendar.DAY_OF_MONTH] = 1
        c[Calendar.MONTH] = month - 1
        c[Calendar.YEAR] = year
        val showDate = c.timeInMillis
        mBinding.tvDate.text = DateUtils.formatDateTime(
            mContext, showDate,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
        )
        // The next arrow is hidden when the shown month is the current one, because the range ends
        // today; for example, year 2024 and month 3 hide it only while today is in March 2024.
        mBinding.ivRight.visibility = if ((thisMonth == month && thisYear == year)) View.INVISIBLE else View.VISIBLE
    }


    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setMonthChange(listener: CalendarView.OnMonthChangeListener) {
        this.listener = listener
    }
}
