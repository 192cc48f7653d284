/*
 * Shows blood pressure readings for one day, week, month or year on a two-line chart, with period
 * navigation and a readout for the selected point. The shared state is mTime (in seconds) and
 * mType (0 day, 1 week, 2 month, 3 year). The arrows and the calendar pick each change mTime and
 * then call checkLastTime, refreshTime and refreshData in that order. refreshData clears the
 * screen and asks the view model for data, which comes back through observed LiveData to
 * showDayData in day mode or showStatisticsData otherwise. Only day mode listens to
 * HealthChangeManager, registering in initData and unregistering in onDestroy.
 */
package com.bravalia.feature.health.bloodPressure

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.HealthChangeManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.work.BloodPressureHelp
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.chart.data.RangeFill
import com.bravalia.commonui.chart.data.ScaleLabel
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HealthItem
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentBloodPressureBinding
import com.bravalia.feature.health.viewmodel.BloodPressureViewModel
import java.util.Calendar

class BloodPressureFragment :
    BaseFragment<BloodPressureViewModel, FragmentBloodPressureBinding>() {
    /**
     * Key used both to register with HealthChangeManager and to query which calendar days have
     * data.
     */
    private val mDataType = 10002
    /**
     * Period anchor in seconds: the add and format calls multiply it by 1000 and divide results
     * back by 1000.
     */
    private var mTime = 0L
    private var mType = 0
    /**
     * Created in initViews, so the dayListData observer and showCalendarDialog depend on initViews
     * having run first.
     */
    private lateinit var calendarDialog:CalendarSelectDialog

    override fun initData() {
        super.initData()
        // Throws if the fragment has no arguments; a missing key reads as 0 from the Bundle,
        // giving time 0 and day mode.
        arguments!!.let {
            mTime = it.getLong("lastTime")
            mType = it.getInt("type")
        }
        // Registration uses the same mType test as onDestroy, so registering and unregistering
        // always happen as a pair.
        if (mType == 0) {
            HealthChangeManager.getInstance().registerListener(
                mDataType,
                dataChangeListener
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // A picked date runs the same three steps as the arrows so that the arrow state, title and
        // data stay in step.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Receives a 1-based month, hence month - 1 for Calendar; for month 3, Calendar.MONTH
        // becomes 2. The time of day stays the current time, and the query is sent in seconds.
        calendarDialog.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        if (mType == 0) {
            mBinding.tvBpType.setText(R.string.home_xueya)
            mBinding.tvPulseType.setText(R.string.bp_pulse)
        } else {
            mBinding.tvBpType.setText(R.string.bp_avg_value)
            mBinding.tvPulseType.setText(R.string.bp_avg_pulse)
        }
        // initChart ends with refreshTime and refreshData, so the first data request is issued
        // from here.
        initChart()
        mBinding.cardBgRange.tvTitle.text = mContext.getString(R.string.bp_value_avg)
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgRange.tvUnit.text = "mmHg"
        mBinding.cardBgAvg.tvTitle.text = mContext.getString(R.string.bp_pulse_avg)
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.cardBgAvg.tvUnit.text = mContext.getString(R.string.qinyou_cifenzhong)
        mBinding.ivLeft.setOnClickListener {
            preClick()
        }
        mBinding.ivRight.setOnClickListener {
            afterClick()
        }
        checkLastTime(mTime)
    }

    /**
     * Steps back one period of the current mode, converting to milliseconds for DateUtil and back
     * to seconds; an unknown mode leaves mTime unchanged.
     */
    private fun preClick() {
        mTime = when (mType) {
            0 -> { //day
                DateUtil.addDay(mTime * 1000, -1) / 1000
            }
            1 -> { //week
                DateUtil.addWeek(mTime * 1000, -1) / 1000
            }
            2 -> { //month
                DateUtil.addMonth(mTime * 1000, -1) / 1000
            }
            3 -> { //year
                DateUtil.addYear(mTime * 1000, -1) / 1000
            }
            else -> {
                mTime
            }
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Mirror of preClick that moves one period forward.
     */
    private fun afterClick() {
        mTime = when (mType) {
            0 -> { //day
                DateUtil.addDay(mTime * 1000, 1) / 1000
            }
            1 -> { //week
                DateUtil.addWeek(mTime * 1000, 1) / 1000
            }
            2 -> { //month
                DateUtil.addMonth(mTime * 1000, 1) / 1000
            }
            3 -> { //year
                DateUtil.addYear(mTime * 1000, 1) / 1000
            }
            else -> {
                mTime
            }
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Hides the forward arrow once the shown period contains now, which stops navigation past the
     * current period; INVISIBLE keeps the arrow's space in the layout.
     */
    private fun checkLastTime(time: Long) {
        val lastDay = when (mType) {
            0 -> {
                HealthUtils.isThisDay(time)
            }
            1 -> {
                HealthUtils.isThisWeek(time)
            }
            2 -> {
                HealthUtils.isThisMonth(time)
            }
            3 -> {
                HealthUtils.isThisYear(time)
            }
            else -> false
        }
        mBinding.ivRight.visibility = if (lastDay) View.INVISIBLE else View.VISIBLE
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.bloodPressureData.observe(this) { list -> showChartData(list) }
        // Statistics arrive as a pair whose first value is compared with the current mTime. If the
        // user has already moved to another period, the reply for the old period is dropped
        // instead of drawn. Day data has no such check.
        mViewModel.bloodPressureStatisticsData.observe(this) { pair ->
            if (mTime != pair.first) {
                return@observe
            }
            showChartData(pair.second)
        }
        mViewModel.dayListData.observe(this) { list ->
            calendarDialog.setSchemeDate(list)
        }
    }

    /**
     * The starting axis and bands are fixed here; refreshRange replaces the value range and labels
     * once data arrives.
     */
    private fun initChart() {
        mBinding.chartView.setValueRange(30f, 220f)
        mBinding.chartView.setSelectMutable(true)
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setLineColor(Color.parseColor("#53BBED"))
        mBinding.chartView.addRangFill(
            RangeFill(
                30f, 90f,
                Color.parseColor("#FF53BBED"),
                Color.parseColor("#0F53BBED")
            )
        )
        mBinding.chartView.addRangFill(
            RangeFill(
                90f, 140f,
                Color.parseColor("#FFF9A01E"),
                Color.parseColor("#0FF9A01E")
            )
        )
        mBinding.chartView.setCustomLabel(
            ScaleLabel(30f),
            ScaleLabel(60f),
            ScaleLabel(90f),
            ScaleLabel(120f),
            ScaleLabel(150f))
        // Day mode hands the chart type 6 rather than 0; the other modes pass mType unchanged.
        if (mType == 0) {
            mBinding.chartView.setType(6, mTime)
        } else {
            mBinding.chartView.setType(mType, mTime)
        }
        mBinding.chartView.selectListener = { index, entry -> onChartSelect(index, entry) }
        // Preselects the chart index that corresponds to mTime within its period.
        mBinding.chartView.selectIndex(
            when (mType) {
                0 -> ChartUtils.timeToIndex(mTime)
                1 -> ChartUtils.timeToIndexFromWeek(mTime)
                2 -> ChartUtils.timeToIndexFromMonth(mTime)
                3 -> ChartUtils.timeToIndexFromYear(mTime)
                else -> 0
            }
        )
        refreshTime()
        refreshData()
    }

    /**
     * Builds the time label for the selected index in the form each mode uses; year mode shows the
     * index followed by the month string.
     */
    private fun onChartSelect(index: Int, entry: Entry?) {
        mBinding.tvTime.text = when (mType) {
            0 -> ChartUtils.indexToTime(index)
            1 -> {
                DateUtils.formatDateTime(
                    mContext,
                    1000 * DateUtil.getTimeByWeekIndex(mTime, index),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            2 -> {
                DateUtils.formatDateTime(
                    mContext,
                    1000 * DateUtil.getTimeByMonthIndex(mTime, index),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }
            3 -> {
                "$index${getString(R.string.month)}"
            }
            else -> ""
        }
        showSelectValue(entry)
    }

    /**
     * Opens the calendar at the current period and requests the days that have data so they can be
     * marked.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectValue(entry: Entry?) {
        // A null entry or an entry without data, such as an empty selection, resets the readout to
        // placeholders.
        if (entry == null || entry.data == null) {
            mBinding.tvBpValueType.visibility = View.GONE
            mBinding.viewValueDivider.visibility = View.GONE
            mBinding.tvBpValue.text = "--"
            mBinding.tvPulseValue.text = "--"
            return
        }
        val diastolic: Int
        val systolic: Int
        val pulse: Int

        mBinding.tvBpValueType.visibility = View.VISIBLE
        mBinding.viewValueDivider.visibility = View.VISIBLE
        // The cast depends on how the entry was built: showDayData stores HealthData and
        // showStatisticsData stores HealthItem. A mismatch between mode and data would throw here.
        if (mType == 0) {
            val data = entry.data as HealthData
            diastolic = data.getValue("value_diastolic")
            systolic = data.getValue("value_systolic")
            pulse = data.getValue("value_pulse")
        } else {
            val data = entry.data as HealthItem
            diastolic = data.getValueY("averageDiastolicY")
            systolic = data.getValueY("averageSystolicY")
            pulse = data.getValueY("pulse")
        }
        val level = BloodPressureHelp.getBpLevel(diastolic, systolic)
        // A pulse of zero or less counts as not recorded and shows "--".
        if (pulse > 0) {
            mBinding.tvPulseValue.text = pulse.toString()
        } else {
            mBinding.tvPulseValue.text = "--"
        }
        mBinding.tvBpValue.text = "$systolic/$diastolic"
        mBinding.tvBpValueType.text = getLevelStr(level)
        mBinding.tvBpValueType.setTextColor(getLevelColor(level))
    }

    /**
     * Sets the header text for the period; an unknown mode leaves the previous text in place.
     */
    private fun refreshTime() {
        when (mType) {
            0 -> {
                mBinding.tvTitleDate.text = DateUtils.formatDateTime(
                    mContext,
                    1000 * mTime,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
            }
            1 -> {
                val start: Long = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val end: Long = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                mBinding.tvTitleDate.text =
                    DateUtils.formatDateRange(
                        mContext,
                        1000 * start,
                        1000 * end,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }
            2 -> {
                mBinding.tvTitleDate.text =
                    DateUtils.formatDateTime(
                        mContext,
                        1000 * mTime,
                        DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
            }
            3 -> {
                mBinding.tvTitleDate.text =
                    DateUtil.toString(1000 * mTime, "yyyy") + getString(R.string.year)
            }
        }
    }

    /**
     * Works out the start and end of the period; an unknown mode leaves both at 0. Day mode sends
     * only the range. The other modes also send mTime, the value the statistics observer compares
     * with pair.first.
     */
    private fun refreshData() {
        var start: Long = 0
        var end: Long = 0
        when (mType) {
            0 -> {
                start = DateUtil.getDayStartTime(mTime)
                end = DateUtil.getDayEndTime(mTime)
            }
            1 -> {
                start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }
            2 -> {
                start = DateUtil.getFirstDayOfMonth(mTime)
                end = DateUtil.getEndDayOfMonth(mTime)
            }
            3 -> {
                start = DateUtil.getFirstDayOfYear(mTime)
                end = DateUtil.getEndDayOfYear(mTime)
            }
        }
        // Clears the chart and all values before the request so the old period's numbers are not
        // shown while the new ones load.
        mBinding.chartView.setData(LineChartData(mTime, listOf()))
        mBinding.cardBgRange.tvValue.text = "--"
        mBinding.cardBgAvg.tvValue.text = "--"
        mBinding.tvBpValue.text = "--"
        mBinding.tvPulseValue.text = "--"
        if (mType == 0) {
            mViewModel.requestBloodPressure(start, end)
        } else {
            mViewModel.requestBloodPressure(mTime, start, end)
        }
    }

    private fun showChartData(list: List<HealthData>?) {
        // Results can arrive after the fragment is detached, and then no views are touched.
        if (activity == null || !isAdded) {
            return
        }
        // No data still moves the selection to the end of the period through selectLast(null).
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        if (mType == 0) {
            showDayData(list!!)
        } else {
            showStatisticsData(list!!)
        }
    }

    /**
     * Each reading adds one point to each series at an x derived from its time, and both points
     * carry the HealthData for the readout. The axis minimum comes from diastolic values and the
     * maximum from systolic values.
     */
    private fun showDayData(list: List<HealthData>) {
        val listSystolic: MutableList<Entry> = ArrayList()
        val listDiastolic: MutableList<Entry> = ArrayList()
        var minValue = Float.MAX_VALUE
        var maxValue = Float.MIN_VALUE
        var totalDiastolicValue = 0f
        var totalSystolicValue = 0f
        var totalPulseValue = 0f
        var totalPulseCount = 0
        for (data in list) {
            val x = ChartUtils.timeToIndex(data.time).toFloat()
            val valueDiastolic = data.getValue(
                "value_diastolic"
            ).toFloat()
            val valueSystolic = data.getValue(
                "value_systolic"
            ).toFloat()
            val valuePulse = data.getValue(
                "value_pulse"
            ).toFloat()
            listDiastolic.add(Entry(x, valueDiastolic, data))
            listSystolic.add(Entry(x, valueSystolic, data))
            // Pulse is averaged only over readings with a positive pulse: pulses 70, 0 and 80 give
            // a count of 2 and an average of 75.
            if (valuePulse > 0f) {
                totalPulseCount++
                totalPulseValue += valuePulse
            }
            maxValue = Math.max(maxValue, valueSystolic)
            minValue = Math.min(minValue, valueDiastolic)
            totalDiastolicValue += valueDiastolic
            totalSystolicValue += valueSystolic
        }
        refreshRange(minValue, maxValue)
        // Averages use every reading and are formatted to zero decimals, then taken as Int:
        // systolic values 120, 130 and 125 give 375 / 3 = 125.
        val avgSystolic = NumberUtils.formatNumber(totalSystolicValue / list.size, 0).toInt()
        val avgDiastolic = NumberUtils.formatNumber(totalDiastolicValue / list.size, 0).toInt()
        val avgPulse = if(totalPulseCount == 0) 0 else NumberUtils.formatNumber(totalPulseValue / totalPulseCount, 0).toInt()
        mBinding.cardBgRange.tvValue.text = "$avgSystolic/$avgDiastolic"
        if (avgPulse > 0) {
            mBinding.cardBgAvg.tvValue.text = "$avgPulse"
        } else {
            mBinding.cardBgAvg.tvValue.text = "--"
        }
        // Both series are sorted by x before drawing. selectLast gets the sorted diastolic list,
        // so the latest reading is selected.
        mBinding.chartView.setData(
            LineChartData(
                mTime,
                listDiastolic.sortedBy { it.x }
            )
        )
        mBinding.chartView.addData(
            listSystolic.sortedBy { it.x },
            Color.parseColor("#F9A01E")
        )
        selectLast(listDiastolic.sortedBy { it.x })
    }

    /**
     * Only the first group is used. Its detailList gives one point per position, and the averages
     * are read directly from the group instead of being recomputed.
     */
    private fun showStatisticsData(groupValue: List<HealthData>) {
        val value = groupValue[0]
        val list = value.detailList
        // A group with no detail points is handled the same as an empty reply.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardBgRange.tvValue.text = "--"
            mBinding.cardBgAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        val avgDiastolic = value.getValue(
            "averageDiastolic"
        )
        val avgSystolic = value.getValue(
            "averageSystolic"
        )
        val avgPulse = value.getValue(
            "averagePulse"
        )
        val listSystolic: MutableList<Entry> = ArrayList()
        val listDiastolic: MutableList<Entry> = ArrayList()
        var minValue = Float.MAX_VALUE
        var maxValue = Float.MIN_VALUE
        for (item in list) {
            val x = item.position.toFloat()
            val valueDiastolic = item.getValueY<Int>(
                "averageDiastolicY"
            ).toFloat()
            val valueSystolic = item.getValueY<Int>(
                "averageSystolicY"
            ).toFloat()
            listDiastolic.add(Entry(x, valueDiastolic, item))
            listSystolic.add(Entry(x, valueSystolic, item))
            maxValue = Math.max(maxValue, valueSystolic)
            minValue = Math.min(minValue, valueDiastolic)
        }
        refreshRange(minValue, maxValue)
        mBinding.cardBgRange.tvValue.text = "$avgSystolic/$avgDiastolic"
        if (avgPulse > 0) {
            mBinding.cardBgAvg.tvValue.text = "$avgPulse"
        } else {
            mBinding.cardBgAvg.tvValue.text = "--"
        }
        mBinding.chartView.setData(LineChartData(mTime, listDiastolic))
        mBinding.chartView.addData(listSystolic, Color.parseColor("#F9A01E"))
        selectLast(listDiastolic)
    }

    /**
     * Keeps the axis covering at least 86 to 144 with a margin of 4 on each side. For min 75 and
     * max 150 the range is 71 to 154, and (154 - 71) / 4 = 20.75 gives a whole step such as 21.
     * The labels would then be 71, 92, 113, 133 and 154.
     */
    private fun refreshRange(min: Float, max: Float) {
        var minV1 = Math.min(min, 90F).toInt()
        val maxV1 = Math.max(max, 140F).toInt()
        minV1 = minV1 - 4
        val maxShow = maxV1 + 4

        mBinding.chartView.setValueRange(minV1.toFloat(), maxShow.toFloat())
        // label step: the visible range split into four parts
        val jianGe = NumberUtils.formatNumber((maxShow - minV1) / 4f, 0)
        // The fourth label is counted down from the top so that the last two labels stay anchored
        // to maxShow after the step is rounded.
        mBinding.chartView.setCustomLabel(ScaleLabel(minV1.toFloat()),
            ScaleLabel((minV1 + jianGe).toFloat()),
            ScaleLabel((minV1 + jianGe * 2).toFloat()),
            ScaleLabel((maxShow - jianGe).toFloat()),
            ScaleLabel(maxShow.toFloat()))
    }

    /**
     * Any change reported under mDataType reloads the current period, but only in day mode.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { _ ->
        if (mType == 0) {
            refreshData()
        }
    }

    /**
     * Uses the same mType test as initData so that only a registered listener is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mType == 0) {
            HealthChangeManager.getInstance().unregisterListener(
                mDataType,
                dataChangeListener
            )
        }
    }

    /**
     * Renders shareLayout to a JPEG named with the current time in milliseconds, then opens the
     * share screen with that image path and the given position.
     */
    fun share(position: Int) {
        val path = ImageUtils.viewSaveToImage(mBinding.shareLayout, "bloodPressure_" + System.currentTimeMillis() + ".jpg")
        BloodPressureShareActivity.startBloodPressureShareActivity(mContext, path, position)
    }

    /**
     * Levels 1 to 5 have their own strings; any other value, including 0, falls through to the
     * severe label.
     */
    private fun getLevelStr(level: Int): String {
        return when(level) {
            1 -> {
                getString(R.string.bp_level_ideal)
            }
            2 -> {
                getString(R.string.bp_level_normal)
            }
            3 -> {
                getString(R.string.bp_level_normal_high)
            }
            4 -> {
                getString(R.string.bp_level_high_light)
            }
            5 -> {
                getString(R.string.bp_level_high_moderate)
            }
            else -> {
                getString(R.string.bp_level_high_severe)
            }
        }
    }

    /**
     * Same level-to-colour mapping as getLevelStr; unknown levels get the severe colour.
     */
    private fun getLevelColor(level: Int): Int {
        return when(level) {
            1 -> {
                Color.parseColor("#69CE87")
            }
            2 -> {
                Color.parseColor("#53BBED")
            }
            3 -> {
                Color.parseColor("#F9A01E")
            }
            4 -> {
                Color.parseColor("#FF7438")
            }
            5 -> {
                Color.parseColor("#FA672A")
            }
            else -> {
                Color.parseColor("#F93336")
            }
        }
    }

    /**
     * With no points, the selection goes to the end of the period: 24 * 60 - 1 = 1439 in day mode,
     * 7 for a week, the month's day count, or 12 for a year. With points, it goes to the last
     * entry's x.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    0 -> 24 * 60 - 1
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
            return
        }
        mBinding.chartView.selectIndex(list!!.last().x.toInt())
    }
}
