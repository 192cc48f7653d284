/*
 * Displays a month calendar that marks recorded and predicted period days plus a 10-day window
 * before each next period, with a status title, tip and day count for the chosen date and a list
 * of article ads. Every date is kept as epoch seconds in calendarTime, which initData seeds with
 * today and which the month-change and day-select listeners overwrite before calling refreshData,
 * refreshCalendar and refreshTime in turn. Each refresh re-reads MenstrualManager.getData(), and
 * the callback registered with SetMenstrualManager redraws data and calendar once settings are
 * saved. Ads come from the view model's adListData after loadData queries them.
 */
package com.bravalia.feature.health.menstrual

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.CalendarView
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.other.HeathInfoModel
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.ad.ListAdAdapter
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.commponent.module.health.MenstrualType
import com.bravalia.commponent.module.health.MenstrualUtils
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityMenstrualBinding
import com.bravalia.feature.health.viewmodel.HealthBaseViewModel
import java.util.Calendar

class MenstrualActivity : BaseActivity<HealthBaseViewModel, ActivityMenstrualBinding>() {

    private val mAdAdapter = ListAdAdapter()
    /**
     * Date in epoch seconds, normalised by MenstrualUtils.getTime, that every refresh method
     * reads; the listeners change it, and the settings callback reuses it.
     */
    private var calendarTime: Long = 0
    /**
     * Epoch seconds one month ahead of now, used to stop paging further forward than that month.
     */
    private var nextMonth: Long = 0

    override fun initData() {
        super.initData()
        val time = System.currentTimeMillis() / 1000
        calendarTime = MenstrualUtils.getTime(time)
        // Paired with unregisterCallback in onDestroy so the singleton stops calling into this
        // activity after it is destroyed.
        SetMenstrualManager.getInstance().registerCallback(callback)
        nextMonth = DateUtil.addMonth(System.currentTimeMillis(), 1) / 1000
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {

                val list = listOf<HomeTopDialog.MenuBean>(
                    HomeTopDialog.MenuBean(getString(R.string.menstrual_set), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )
                // Menu index 0 opens the start-date setup and index 1 the explanation page; other
                // indexes do nothing.
                HomeTopDialog(context, list) { position ->
                    if (position == 0) {
                        Navigator.start(context, MenstrualSetStartActivity::class.java)
                    } else if (position == 1) {
                        Navigator.start(context, MenstrualInfoActivity::class.java);
                    }
                }.showMenuDialog()

            }

        })
        // With swiping off, the arrow buttons are the way to page months, which keeps the forward
        // limit below in force.
        mBinding.calendarView.setMonthViewScrollable(false)


        mBinding.tvReset.setOnClickListener {
            Navigator.start(context, MenstrualSetStartActivity::class.java)
        }

        mBinding.ivLeft.setOnClickListener {
            // Paging back always leaves room to go forward again, so the right arrow is shown at
            // full opacity.
            mBinding.ivRight.alpha = 1f
            mBinding.calendarView.scrollToPre()
        }
        mBinding.ivRight.setOnClickListener {
            // Already on the month of nextMonth, so no further forward paging.
            if (MenstrualUtils.isSameMonth(calendarTime, nextMonth)) {
                return@setOnClickListener
            }
            mBinding.calendarView.scrollToNext()
            // The right arrow is dimmed to 0.4 once calendarTime, which the month-change listener
            // sets, falls in nextMonth's month.
            if (MenstrualUtils.isSameMonth(calendarTime, nextMonth)) {
                mBinding.ivRight.alpha = .4f
            }
        }
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            // The library's month is 1-based and java.util.Calendar's is 0-based, so 3 (March)
            // becomes 2; the day is pinned to the 1st.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DATE, 1)
            calendarTime = MenstrualUtils.getTime(calendar.timeInMillis / 1000)
            refreshData(calendarTime)
            refreshCalendar(calendarTime)
            refreshTime(calendarTime)
        }
        mBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                val selectCalendar = Calendar.getInstance()
                // Same 1-based to 0-based month conversion as the month listener, but keeps the
                // tapped day.
                selectCalendar.set(Calendar.MONTH, calendar.month - 1)
                selectCalendar.set(Calendar.YEAR, calendar.year)
                selectCalendar.set(Calendar.DAY_OF_MONTH, calendar.day)
                calendarTime = MenstrualUtils.getTime(selectCalendar.timeInMillis / 1000)
                refreshData(calendarTime)
                refreshCalendar(calendarTime)
                refreshTime(calendarTime)
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}
        })
        mAdAdapter.setOnItemClickListener { adapter, view, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART_ARTICLE_DETAIL)
            // Items are cast to HeathInfoModel; their title and URL open in the H5 service.
            val infoModel: HeathInfoModel = mAdAdapter.data[position] as HeathInfoModel
            val service = ServiceManager.getH5Service()
            service.open(
                context,
                H5Config.Builder().setTitle(infoModel.infoTitle)
                    .setUrl(infoModel.infoUrl)
                    .build()
            )
        }

        // First render for today, in the same order the listeners use.
        refreshData(calendarTime)

        refreshCalendar(calendarTime)

        refreshTime(calendarTime)
    }

    private fun refreshData(selectTime: Long) {
        val menstrualEntity = MenstrualManager.getData()
        mBinding.tvCycleValue.text = menstrualEntity.cycle.toString()
        var isForecast = false
        // A date after the last recorded period day counts as forecast; e.g. start Mar 1 and
        // severalDay 5 give a cutoff of Mar 5, so Mar 6 onward is a forecast. addDay works in
        // milliseconds, hence the *1000 and /1000.
        if (selectTime > DateUtil.addDay(menstrualEntity.startTime * 1000, menstrualEntity.severalDay - 1) / 1000) {
            isForecast = true
        }
        val menstrualType = MenstrualUtils.calculationType(selectTime, menstrualEntity)
        refreshDataView(menstrualType, isForecast)

    }

    private fun refreshDataView(menstrualType: MenstrualType, isForecast: Boolean) {

        val type = menstrualType.type
        val remainDay = menstrualType.diffDay

        // Type 1 shows the period or forecast title, 2 the pregnancy title, and any other value
        // the security title; diffDay is shown as-is in every case.
        when (type) {
            1 -> {
                mBinding.tvMenstrualTitle.text =
                    if (isForecast) resources.getString(R.string.menstrual_forecast) else resources.getString(
                        R.string.menstrual_title
                    )
                mBinding.tvTips.text = resources.getString(R.string.menstrual_tips1)
            }
            2 -> {
                mBinding.tvMenstrualTitle.text = resources.getString(R.string.menstrual_pregnancy)
                mBinding.tvTips.text = resources.getString(R.string.menstrual_tips2)
            }
            else -> {
                mBinding.tvMenstrualTitle.text = resources.getString(R.string.menstrual_security)
                mBinding.tvTips.text = resources.getString(R.string.menstrual_tips3)
            }
        }
        mBinding.tvMenstrualValue.text = remainDay.toString()
    }

    private fun refreshCalendar(time: Long) {
        // Old marks are cleared first so that moving between months does not pile up schemes.
        mBinding.calendarView.clearSchemeDate()

        val entity = MenstrualManager.getData()
        val menStart = entity.startTime
        val anchor = MenstrualUtils.calculation(
            MenstrualUtils.getTime(System.currentTimeMillis() / 1000),
            entity.startTime,
            entity.cycle
        )
        val nextEnd = MenstrualUtils.addCycle(anchor, entity.cycle * 2)
        // Cycle start that MenstrualUtils.calculation derives for the given time from the recorded
        // start and cycle length.
        val startTime = MenstrualUtils.calculation(time, menStart, entity.cycle)
        // Marks five cycles, two before and two after the one containing time, so that the
        // neighbouring days the month view shows are also marked.
        calculationScheme(entity, MenstrualUtils.addCycle(startTime, -(entity.cycle * 2)), anchor, nextEnd)
        calculationScheme(entity, MenstrualUtils.addCycle(startTime, -entity.cycle), anchor, nextEnd)
        calculationScheme(entity, startTime, anchor, nextEnd)
        calculationScheme(entity, MenstrualUtils.addCycle(startTime, entity.cycle), anchor, nextEnd)
        calculationScheme(entity, MenstrualUtils.addCycle(startTime, entity.cycle * 2), anchor, nextEnd)
    }

    private fun calculationScheme(entity: MenstrualEntity, startTime: Long, anchorTime: Long, nextEnd: Long) {

        val time = startTime * 1000
        val severalDay = entity.severalDay
        // Last period day of this cycle in seconds; with severalDay 5 it is startTime plus 4 days.
        val addEnd = DateUtil.addDay(time, severalDay - 1) / 1000
        val list: MutableList<Long> = mutableListOf()

        val calendar = Calendar.getInstance()
        // One entry per period day, each offset from the cycle start by i calendar days in the
        // local time zone.
        for (i in 0 until severalDay) {
            calendar.timeInMillis = time
            calendar.add(Calendar.DATE, i)
            list.add(calendar.timeInMillis / 1000)
        }
        // periods after the recorded start are predictions
        addScheme(list, if (startTime > entity.startTime) "3" else "1")


        // ten days starting 19 days before the next period
        calendar.timeInMillis = time
        // Window starts cycle minus 19 days after the cycle start; e.g. cycle 21 gives day +2, so
        // the 10 days run from +2 to +11.
        calendar.add(Calendar.DATE, entity.cycle)
        calendar.add(Calendar.DATE, -19)
        val psst = calendar.timeInMillis / 1000
        val windowDays: MutableList<Long> = mutableListOf()
        for (i in 0 until 10) {
            calendar.timeInMillis = psst * 1000
            calendar.add(Calendar.DATE, i)
            val longTime = calendar.timeInMillis / 1000
            // Days on or before the period end are dropped; with cycle 21 and severalDay 7 (end
            // +6) only +7 to +11 remain.
            if (longTime > addEnd) {
                windowDays.add(longTime)
            }
        }
        addScheme(windowDays, "2")
    }

    private fun addScheme(list: List<Long>, type: String) {
        // Keyed by the scheme's string form, so a repeated date inside one list is stored once,
        // last write winning.
        val map: MutableMap<String, com.haibin.calendarview.Calendar> = LinkedHashMap()
        list.forEach {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it * 1000
            val scheme = com.haibin.calendarview.Calendar()
            scheme.year = calendar.get(Calendar.YEAR)
            // java.util.Calendar months are 0-based, the library's are 1-based.
            scheme.month = calendar.get(Calendar.MONTH) + 1
            scheme.day = calendar.get(Calendar.DAY_OF_MONTH)
            scheme.scheme = type
            map[scheme.toString()] = scheme
        }
        mBinding.calendarView.addSchemeDate(map)
    }

    private fun refreshTime(time: Long) {
        val date = DateUtils.formatDateTime(
            context,
            time * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
        )
        mBinding.tvDate.text=date
    }

    override fun addObserve() {
        super.addObserve()
        // Ad header and list are made visible and wired to the adapter only once data arrives;
        // each emission replaces the adapter's data with a mutable copy.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdv.adapter = mAdAdapter
            val toMutableList = it.toMutableList()
            mAdAdapter.setNewInstance(toMutableList)
        }
    }

    /**
     * Settings saved elsewhere change the stored entity, so data and marks are redrawn for the
     * date already shown; the date label stays as it is.
     */
    private val callback: SetMenstrualManager.Callback = SetMenstrualManager.Callback {
        refreshData(calendarTime)
        refreshCalendar(calendarTime)
    }

    override fun loadData() {
        mViewModel.queryAd("20")
    }

    override fun onDestroy() {
        super.onDestroy()
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }

}
