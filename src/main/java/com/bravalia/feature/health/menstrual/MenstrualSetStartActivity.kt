/*
 * Shows a month calendar limited to 1 Jan 1990 through today so the user can choose a start date.
 * It is prefilled from MenstrualManager when stored data exists. Next saves the selected day as
 * startTime and passes the entity on to MenstrualSetSeveralDayActivity. calendarTime follows the
 * month currently shown, and currMonth holds today's value. When both fall in the same month, the
 * right arrow is dimmed to 0.4 alpha. tvDate shows the month and year through refreshTime. The
 * SetMenstrualManager callback is registered in initData and removed in onDestroy.
 */
package com.bravalia.feature.health.menstrual

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.health.MenstrualUtils
import com.bravalia.feature.health.databinding.ActivityMenstrualSetStartBinding
import java.util.Calendar

class MenstrualSetStartActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetStartBinding>() {

    private val hasData = MenstrualManager.hasData()

    lateinit var menuEntity: MenstrualEntity

    /**
     * Both fields hold MenstrualUtils.getTime results computed from seconds, the same unit as
     * startTime.
     */
    private var calendarTime = 0L
    private var currMonth = 0L

    private val handler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        SetMenstrualManager.getInstance().registerCallback(callback)
        menuEntity = if (hasData) {
            MenstrualManager.getData()
        } else {
            // A startTime of 0 marks that no start date has been chosen yet. The checks below
            // depend on that.
            MenstrualEntity(0L, 0, 0, 0L)
        }

        calendarTime = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
        if (menuEntity.startTime != 0L) {
            calendarTime = menuEntity.startTime
        }
        currMonth = MenstrualUtils.getTime(System.currentTimeMillis() / 1000)

    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.tvNext.setOnClickListener {
            val selectedCalendar = mBinding.calendarView.selectedCalendar
            // The calendar gives milliseconds, which are divided by 1000 because getTime is given
            // seconds here.
            menuEntity.startTime = MenstrualUtils.getTime(selectedCalendar.getTimeInMillis() / 1000)
            val bundle = Bundle()
            bundle.putSerializable("entity", menuEntity)
            Navigator.start(context, MenstrualSetSeveralDayActivity::class.java, bundle)
        }

        val instance = Calendar.getInstance()
        instance.timeInMillis = System.currentTimeMillis();

        // Calendar.MONTH is zero-based but the range takes 1-based months, hence the +1.
        mBinding.calendarView.setRange(
            1990, 1, 1,
            instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH)
        )

        mBinding.flLeft.setOnClickListener {
            // Moving back always leaves a later month to move to, so the right arrow is fully
            // restored.
            mBinding.ivRight.alpha = 1.0f
            mBinding.calendarView.scrollToPre()
        }

        mBinding.flRight.setOnClickListener {
            mBinding.calendarView.scrollToNext()
            if (MenstrualUtils.isSameMonth(calendarTime, currMonth)) {
                mBinding.ivRight.alpha = 0.4f
            }
        }


        // The listener receives a 1-based month, which is turned back into Calendar's zero-based
        // month below.
        mBinding.calendarView.setOnMonthChangeListener { year, month ->

            val instance = Calendar.getInstance();
            // keep the day valid in shorter months so the month does not roll over
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.MONTH, month - 1);
            instance.set(Calendar.YEAR, year);

            val timeInMillis = instance.timeInMillis
            // After each month change, calendarTime points at the first day of the shown month,
            // which the right-arrow check uses.
            calendarTime = MenstrualUtils.getTime(instance.getTimeInMillis() / 1000)
            refreshTime(timeInMillis)
        }
        if (MenstrualUtils.isSameMonth(calendarTime, currMonth)) {
            mBinding.ivRight.alpha = 0.4f
        }

        // startTime is in seconds, so it is multiplied by 1000 before being used as milliseconds.
        if (menuEntity.startTime != 0L) {
            refreshTime(menuEntity.startTime * 1000)
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = menuEntity.startTime * 1000
            val year = startCalendar.get(Calendar.YEAR)
            val month = startCalendar.get(Calendar.MONTH) + 1
            val dayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH)
            // First scrolls to day 1 of the stored month, then selects the exact day 100 ms later.
            mBinding.calendarView.scrollToCalendar(year, month, 1, false)

            handler.postDelayed({
                mBinding.calendarView.scrollToCalendar(year, month, dayOfMonth, false)
            }, 100)

        } else {
            refreshTime(System.currentTimeMillis())
        }


    }

    /**
     * Takes milliseconds and shows only the month and year, formatted for the device locale, with
     * no day number.
     */
    fun refreshTime(time: Long) {
        val s = DateUtils.formatDateTime(
            context, time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
        )
        mBinding.tvDate.text = s
    }

    /**
     * Lets SetMenstrualManager close this screen together with the rest of the setup flow.
     */
    private val callback: SetMenstrualManager.Callback = object : SetMenstrualManager.Callback {
        override fun finish() {
            this@MenstrualSetStartActivity.finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }


}
