/*
 * Shows blood-oxygen readings for one day, week, month or year in a bar chart, with max, min and
 * average figures and a label for the selected bar. Time values are kept in seconds and multiplied
 * by 1000 only where Android date formatting or DateUtil add helpers need milliseconds. initData
 * sets the mode and start day, and initViews styles the chart and wires the arrows and calendar
 * dialog. Each arrow click, calendar pick or mode load runs loadData, which fills the range from
 * the cache or asks the view model. The view model's reply comes back through the healthLiveData
 * observer, is cached and is drawn by showChartData.
 */
package com.bravalia.feature.health.bloodOxygen

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.github.mikephil.charting.data.BarEntry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorBarChart
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.chart.data.RangeColor
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentBloodoxygenBinding
import com.bravalia.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar
import java.util.Locale

class BloodOxygenFragment :
    BaseFragment<HealthDataViewModel, FragmentBloodoxygenBinding>(),
    IndicatorBarChart.OnSelectListener {

    /**
     * Created once in initViews; picking a date there moves currentTime and reloads, and its month
     * pages ask the view model for which days have data.
     */
    private var calendarDialog: CalendarSelectDialog? = null
    /**
     * Passed unchanged to every data request and day query this screen makes.
     */
    private val mDataType: Int = 10003

    // 0 = day, 1 = week, 2 = month, 3 = year
    private var mType = 0
    /**
     * Only used as the fallback start day when no lastTime argument is given.
     */
    private var today: Long = 0L
    private var currentTime: Long = 0L
    /**
     * beginTime and endTime bound the range on screen; loadData sets them, and the observer, cache
     * key and chart all read them.
     */
    private var beginTime: Long = 0L
    private var endTime: Long = 0L

    /**
     * Keyed by "begin_end" in seconds, so each period is fetched at most once per fragment while
     * its result is non-empty.
     */
    private val mCache: MutableMap<String, List<HealthData>> = mutableMapOf()

    companion object {
        // Both values go into the arguments bundle so initData can read them back after the
        // fragment is recreated.
        fun newInstance(lastTime: Long, type: Int) = BloodOxygenFragment().apply {
            arguments = bundleOf(
                "lastTime" to lastTime,
                "type" to type
            )
        }
    }

    override fun initData() {
        // A missing type argument falls back to 1, the week view, not to the day view.
        mType = arguments?.getInt("type", 1) ?: 1
        today = DateUtil.getDayStartTime()
        val lastTime = arguments?.getLong("lastTime", today) ?: today
        // Snapped to the start of its day, so arrow steps and range lookups begin from midnight.
        currentTime = DateUtil.getDayStartTime(lastTime)
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivLast.setOnClickListener(this::onClick)
        mBinding.ivRight.setOnClickListener(this::onClick)
        mBinding.mNormalBarChart.setSelectListener(this)

        // The axis spans 60 to 105 while the labels stop at 100, which leaves headroom above a
        // 100% bar.
        mBinding.mNormalBarChart.setValueRange(60f, 105f)
        mBinding.mNormalBarChart.setCustomLabel(floatArrayOf(60f, 68f, 76f, 84f, 92f, 100f))
        // Day mode draws one value per hour, and the other modes draw a min-to-max span per slot.
        mBinding.mNormalBarChart.setBarType(if (mType == 0) BaseBarChart.BAR_TYPE_ROUND_TOP else BaseBarChart.BAR_TYPE_RANGE)
        mBinding.mNormalBarChart.setBarColor(ContextCompat.getColor(mContext, R.color.color_A4DEA4))
        mBinding.mNormalBarChart.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_41BA41))
        // Three bands colour bars by value: under 70, 70 to 89, and 89 to 100. Each band has a
        // normal and a highlight colour.
        mBinding.mNormalBarChart.addRangeColor(
            RangeColor(
                0f, 70f,
                ContextCompat.getColor(mContext, R.color.color_FD999B),
                ContextCompat.getColor(mContext, R.color.color_FA2A2D)
            )
        )
        mBinding.mNormalBarChart.addRangeColor(
            RangeColor(
                70f, 89f,
                ContextCompat.getColor(mContext, R.color.color_FFCD93),
                ContextCompat.getColor(mContext, R.color.color_FF961E)
            )
        )
        mBinding.mNormalBarChart.addRangeColor(
            RangeColor(
                89f, 100f,
                ContextCompat.getColor(mContext, R.color.color_A4DEA4),
                ContextCompat.getColor(mContext, R.color.color_41BA41)
            )
        )

        calendarDialog = CalendarSelectDialog(mContext) { timeInMillis, _, _, _ ->
            currentTime = timeInMillis
            checkLastTime(currentTime)
            loadData()
        }
        calendarDialog?.setMonthChange { year, month ->
            val instance = Calendar.getInstance()
            instance.set(Calendar.DAY_OF_MONTH, 1)
            instance.set(Calendar.YEAR, year)
            // The dialog reports a 1-based month, but Calendar.MONTH is 0-based. The day is the
            // 1st and the time fields keep the current clock values, and the query takes seconds.
            instance.set(Calendar.MONTH, month - 1)
            mViewModel.queryDataDay(instance.timeInMillis / 1000, mType, mDataType)
        }
        // Sets the right arrow for the start period before any data loads.
        checkLastTime(currentTime)
    }

    override fun loadData() {
        // Each mode sets beginTime and endTime in seconds and writes the header text. With any
        // other mType the range from the last load is kept.
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(mContext, currentTime * 1000L, DateUtils.FORMAT_SHOW_DATE)
            }

            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateRange(
                    mContext,
                    beginTime * 1000L,
                    endTime * 1000L,
                    DateUtils.FORMAT_ABBREV_TIME
                )
            }

            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateTime(
                    mContext,
                    currentTime * 1000L,
                    DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                )
            }

            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvDay.text = (DateUtil.toString(currentTime * 1000L, "yyyy") + getString(R.string.year))
            }
        }
        // A cached empty list does not count as a hit, so a period that had no data is requested
        // again.
        if (mCache.containsKey("${beginTime}_$endTime")) {
            val healthDataList = mCache["${beginTime}_$endTime"]
            if (!healthDataList.isNullOrEmpty()) {
                showChartData(healthDataList)
                return
            }
        }
        // The last flag is true for week, month and year, the modes whose reply is read as one
        // summary item.
        mViewModel.requestHealthData(mDataType, beginTime, endTime, "", 1, true, mType != 0)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this) { startToList ->
            // A reply for a range no longer shown (another range picked before it came) is dropped.
            if (startToList.first != beginTime) return@observe
            val healthDataList = startToList.second
            // The result is stored under the range it answers. Empty lists are stored too, but
            // the check in loadData ignores them.
            mCache["${beginTime}_$endTime"] = healthDataList
            showChartData(healthDataList)
        }

        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }
    }

    /**
     * Arrows step one period: day ±1, week ±7 days, month ±1, year ±12 months. An unknown mode
     * sets currentTime to 0.
     */
    private fun onClick(view: View) {
        if (view.id == R.id.iv_last || view.id == R.id.iv_right) {
            currentTime = when (mType) {
                0 -> DateUtil.addDay(currentTime * 1000L, if (view.id == R.id.iv_last) -1 else 1)
                1 -> DateUtil.addDay(currentTime * 1000L, if (view.id == R.id.iv_last) -7 else 7)
                2 -> DateUtil.addMonth(currentTime * 1000L, if (view.id == R.id.iv_last) -1 else 1)
                3 ->  DateUtil.addMonth(currentTime * 1000L, if (view.id == R.id.iv_last) -12 else 12)
                else -> 0L
            } / 1000L
            checkLastTime(currentTime)

            loadData()
        }
    }

    /**
     * Returns early when the fragment is detached, because the binding and resources may be gone
     * by the time a reply arrives.
     */
    private fun showChartData(healthDataList: List<HealthData>) {
        if (activity == null || !isAdded) return
        val barEntries = mutableListOf<BarEntry>()
        var max = 0
        var min = 0
        var avg = 0
        // In day mode each reading is a bar at its hour. For readings 95, 97 and 99 the panel
        // shows max 99, min 95 and average 97.
        if (mType == 0) {
            healthDataList.forEach {
                val barEntry = BarEntry(DateUtil.getHour(it.time), it.value.toFloat())
                barEntries.add(barEntry)
            }
            val list = healthDataList.map { it.value }
            max = list.maxOrNull() ?: 0
            min = list.minOrNull() ?: 0
            // An empty list averages to NaN, which toInt turns into 0, so the panel shows dashes.
            avg = list.average().toInt()
        } else {
            // Other modes read only the first item. Its summary values fill the panel, and each
            // detail gives a stacked bar of [min, max] at its slot position.
            if (healthDataList.isNotEmpty()) {
                healthDataList[0].also {
                    max = it.getValue("maximum")
                    min = it.getValue("minimum")
                    avg = it.getValue("average")
                    it.detailList.forEach { detail ->
                        val maxValue = detail.getValueY<Float>("maxY")
                        val minValue = detail.getValueY<Float>("minY")
                        val barEntry = BarEntry(detail.position.toFloat(), floatArrayOf(minValue.toFloat(), maxValue.toFloat()))
                        barEntries.add(barEntry)
                    }
                }
            }
        }

        // Zero or negative values mean no data and show as "--".
        mBinding.tvMax.text = if (max > 0) max.toString() else "--"
        mBinding.tvMin.text = if (min > 0) min.toString() else "--"
        mBinding.tvAvg.text = if (avg > 0) avg.toString() else "--"

        mBinding.mNormalBarChart.setType(mType, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, barEntries))
        // Selects the rightmost bar that has data. With no bars it selects the last slot of the
        // period: hour 23, weekday 7, month 12, or the month's day count.
        mBinding.mNormalBarChart.selectIndex(barEntries.map { it.x }.maxOrNull()?.toInt() ?: when (mType) {
            0 -> 23
            1 -> 7
            3 -> 12
            else -> ChartUtils.getDayCount(beginTime)
        })
    }

    /**
     * Called by the chart when a bar is selected. The label shows the hour, the date of the slot
     * or the month number, based on the mode.
     */
    override fun onSelect(index: Int, entry: BarEntry?) {
        when (mType) {
            0 -> {
                mBinding.tvTime.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }

            1 -> {
                val timeByWeekIndex = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext,
                    timeByWeekIndex * 1000L,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }

            2 -> {
                val timeByWeekIndex = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext,
                    timeByWeekIndex * 1000L,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }

            3 -> {
                mBinding.tvTime.text = "$index" + getString(R.string.month)
            }
        }

        // A null entry leaves the previous value text in place. A two-value bar shows as "94% -
        // 99%", one value as "97%", and no values as "--%".
        if (entry != null) {
            mBinding.tvValue.text = if (mType == 0) {
                "${entry.y.toInt()}%"
            } else {
                entry.yVals?.let { yVals ->
                    if (yVals.isNotEmpty()) {
                        StringBuilder().apply {
                            if (yVals.size >= 2) {
                                append(yVals[0].toInt())
                                append("% - ")
                                append(yVals[1].toInt())
                            } else {
                                append(yVals[0].toInt())
                            }
                            append("%")
                        }.toString()
                    } else null
                } ?: "--%"

            }
        }
    }

    fun showCalendarDialog() {
        // The dialog opens at the shown date. The day query uses currentTime in seconds, like the
        // month-change query.
        calendarDialog?.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    /**
     * 分享
     */
    fun share(position: Int) {
        // Renders the share layout to a JPEG named with the current millisecond time. The share
        // screen then receives that image path and the position.
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "bloodOxygen_${System.currentTimeMillis()}.jpg"
        )
        BloodOxygenShareActivity.startShareBloodOxygenShareActivity(mContext, path, position)
    }

    /**
     * Hides the right arrow when the given time falls in the current day, week, month or year, so
     * the user cannot step into the future. INVISIBLE keeps the arrow's space in the layout.
     */
    private fun checkLastTime(lastTime: Long) {
        val isLastTime = when (mType) {
            0 -> HealthUtils.isThisDay(lastTime)
            1 -> HealthUtils.isThisWeek(lastTime)
            2 -> HealthUtils.isThisMonth(lastTime)
            3 -> HealthUtils.isThisYear(lastTime)
            else -> false
        }
        mBinding.ivRight.visibility = if (isLastTime) View.INVISIBLE else View.VISIBLE
    }

}
