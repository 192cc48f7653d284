/*
 * Shows fatigue readings for one day, week, month or year as a bar chart, plus cards for the range
 * and the average. initData reads the period start and type from the arguments. Every navigation
 * path, whether first display, the arrows or a calendar pick, runs checkLastTime, refreshTime and
 * refreshData in that order; refreshData clears the display and asks the view model for data.
 * Results arrive through LiveData observers in showChartData, which builds hourly single-value
 * bars or per-position min–max bars, then selectLast highlights the newest bar and its select
 * listener fills the time and value text. mTime is kept in seconds and multiplied by 1000 for
 * millisecond APIs.
 */
package com.bravalia.feature.health.fatigue

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorBarChart
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.chart.data.RangeColor
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentFatigueBinding
import com.bravalia.feature.health.viewmodel.FatigueViewModel
import java.util.Calendar

class FatigueFragment : BaseFragment<FatigueViewModel, FragmentFatigueBinding>() {
    // Selected time in seconds
    private var mTime :Long = 0
    // 0 = day, 1 = week, 2 = month, 3 = year
    private var mType = 0
    /**
     * Fixed data type code sent with every queryDataDay call, so the calendar's marked days are
     * looked up for this kind of record.
     */
    private val mDataType: Int = 10006
    /**
     * Built in initViews, so showCalendarDialog must not run before initViews.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        // Bundle.getLong returns 0 for a missing key, so the day-start fallback only applies when
        // there are no arguments at all; the same holds for the type, which falls back to 0 (day).
        mTime = arguments?.getLong("lastTime") ?: DateUtil.getDayStartTime()
        mType = arguments?.getInt("type") ?: 0
    }

    override fun initViews() {
        super.initViews()
        // Only the picked time is used; it becomes the new period anchor and goes through the same
        // check, title and data refresh as the arrow buttons.
        calendarDialog = CalendarSelectDialog(mContext) { time, year, month, day ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Runs when the dialog pages to another month, and asks for the days of that month that
        // have data to mark.
        calendarDialog.setMonthChange { year, month ->
            val instance = Calendar.getInstance()
            instance[Calendar.DAY_OF_MONTH] = 1
            instance[Calendar.YEAR] = year
            instance[Calendar.MONTH] = month - 1
            // Calendar.MONTH is zero-based while the dialog's month is 1-based. The day is the 1st,
            // the time stays at the present, and the query takes seconds, hence the division by
            // 1000.
            mViewModel.queryDataDay(instance.timeInMillis / 1000, mType, mDataType)
        }
        initChart()
        mBinding.cardFatigueRange.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_3)
        mBinding.cardFatigueRange.tvValue.text = "--"
        mBinding.cardFatigueRange.tvUnit.text = ""
        mBinding.cardFatigueAvg.tvTitle.text = mContext.getString(R.string.tip_21_0624_liu_4)
        mBinding.cardFatigueAvg.tvValue.text = "--"
        mBinding.cardFatigueAvg.tvUnit.text = ""
        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.fatigueData.observe(this) { list ->
            showChartData(list)
        }
        // A statistics result whose first value differs from the current mTime is dropped, so a
        // late reply for a period the user has already left cannot overwrite the chart. Day
        // results have no such check.
        mViewModel.fatigueStatisticsData.observe(this) { pair ->
            if (mTime != pair.first.toLong()) {
                return@observe
            }
            showChartData(pair.second)
        }
        mViewModel.dayListData.observe(this) { list -> calendarDialog.setSchemeDate(list) }
    }

    private fun initChart() {
        // Fixes the y axis at 0–100 with labels every 20, independent of the data.
        mBinding.chartView.setValueRange(0f, 100f)
        mBinding.chartView.setCustomLabel(floatArrayOf(0f, 20f, 40f, 60f, 80f, 100f))
        mBinding.chartView.setBarColor(Color.WHITE)
        mBinding.chartView.setHighlightColor(Color.WHITE)
        mBinding.chartView.setType(mType, mTime)
        // Four colour bands, each with two colours: 0–29, 29–59, 59–79 and 79–100. Adjacent bands
        // share their boundary values.
        mBinding.chartView.addRangeColor(
            RangeColor(
                0f,
                29f,
                ContextCompat.getColor(mContext, R.color.color_92E1B2),
                ContextCompat.getColor(mContext, R.color.color_3DC976)
            )
        )
        mBinding.chartView.addRangeColor(
            RangeColor(
                29f,
                59f,
                ContextCompat.getColor(mContext, R.color.color_9ED8F4),
                ContextCompat.getColor(mContext, R.color.color_53BBED)
            )
        )
        mBinding.chartView.addRangeColor(
            RangeColor(
                59f,
                79f,
                ContextCompat.getColor(mContext, R.color.color_FBC980),
                ContextCompat.getColor(mContext, R.color.color_F9A01E)
            )
        )
        mBinding.chartView.addRangeColor(
            RangeColor(
                79f,
                100f,
                ContextCompat.getColor(mContext, R.color.color_FB8C8D),
                ContextCompat.getColor(mContext, R.color.color_F93336)
            )
        )
        // Day mode shows one value per hour as a plain bar; the other modes draw min–max range
        // bars, which showValue reads from yVals.
        if (mType == 0) {
            mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        } else {
            mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        }
        mBinding.chartView.setSelectListener(IndicatorBarChart.OnSelectListener { index, entry ->
            mBinding.tvTime.text = if (mType == 0) {
                val sbf = StringBuilder()
                if (index < 10) {
                    sbf.append('0')
                }
                sbf.append(index)
                    .append(":00")
                    .toString()
            } else if (mType == 1) {
                val time = DateUtil.getTimeByWeekIndex(mTime, index)
                DateUtils.formatDateTime(
                    mContext,
                    time * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            } else if (mType == 2) {
                val time = DateUtil.getTimeByMonthIndex(mTime, index)
                DateUtils.formatDateTime(
                    mContext,
                    time * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            } else if (mType == 3) {
                (index.toString() + getString(R.string.month))
            } else {
                ""
            }
            showValue(entry)
        })
        // The first selection follows mTime, for example the hour of the stored time in day mode;
        // selectLast later replaces it once data arrives.
        mBinding.chartView.selectIndex(
            when (mType) {
                0 -> DateUtil.getHour(mTime)
                1 -> ChartUtils.timeToIndexFromWeek(mTime)
                2 -> ChartUtils.timeToIndexFromMonth(mTime)
                3 -> ChartUtils.timeToIndexFromYear(mTime)
                else -> 0
            }
        )
    }

    /**
     * Moves back one unit of the current period. mTime goes to milliseconds for DateUtil and the
     * result comes back in seconds. An unknown type leaves mTime unchanged but still refreshes.
     */
    private fun preClick() {
        if (mType == 0) {
            mTime = DateUtil.addDay(
                mTime * 1000,
                -1
            ) / 1000
        } else if (mType == 1) {
            mTime = DateUtil.addWeek(
                mTime * 1000,
                -1
            ) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(
                mTime * 1000,
                -1
            ) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(
                mTime * 1000,
                -1
            ) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Moves forward one unit of the current period. checkLastTime hides the right arrow once the
     * current period is reached.
     */
    private fun afterClick() {
        if (mType == 0) {
            mTime = DateUtil.addDay(
                mTime * 1000,
                1
            ) / 1000
        } else if (mType == 1) {
            mTime = DateUtil.addWeek(
                mTime * 1000,
                1
            ) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(
                mTime * 1000,
                1
            ) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(
                mTime * 1000,
                1
            ) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * The right arrow is made INVISIBLE rather than GONE, so the layout does not shift when the
     * user reaches the current day, week, month or year.
     */
    private fun checkLastTime(time: Long) {
        val lastTime: Boolean = if (mType == 0) {
            HealthUtils.isThisDay(time)
        } else if (mType == 1) {
            HealthUtils.isThisWeek(time)
        } else if (mType == 2) {
            HealthUtils.isThisMonth(time)
        } else if (mType == 3) {
            HealthUtils.isThisYear(time)
        } else {
            false
        }
        mBinding.ivRight.visibility = if (lastTime) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Title formats by mode: the full date for a day, a start–end range for a week running from
     * Monday, a numeric month without the day for a month, and the four-digit year followed by the
     * year string.
     */
    private fun refreshTime() {
        if (mType == 0) {
            mBinding.tvTitleDate.text = DateUtils.formatDateTime(
                mContext,
                mTime * 1000,
                DateUtils.FORMAT_SHOW_DATE
            )
        } else if (mType == 1) {
            val start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
            val end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            mBinding.tvTitleDate.text = DateUtils.formatDateRange(
                mContext,
                start * 1000,
                end * 1000,
                DateUtils.FORMAT_ABBREV_TIME
            )
        } else if (mType == 2) {
            mBinding.tvTitleDate.text = DateUtils.formatDateTime(
                mContext,
                mTime * 1000,
                DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
            )
        } else if (mType == 3) {
            mBinding.tvTitleDate.text = DateUtil.toString(
                mTime * 1000,
                "yyyy"
            ) + getString(R.string.year)
        }
    }

    /**
     * Computes the start and end bounds of the period that holds mTime. The chart and all values
     * are cleared before the request, so the old period's numbers never show while the new reply
     * is pending.
     */
    private fun refreshData() {
        var start = 0L
        var end = 0L
        if (mType == 0) {
            start = DateUtil.getDayStartTime(mTime)
            end = DateUtil.getDayEndTime(mTime)
        } else if (mType == 1) {
            start = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
            end = DateUtil.getEndDayOfWeekFromMonDay(mTime)
        } else if (mType == 2) {
            start = DateUtil.getFirstDayOfMonth(mTime)
            end = DateUtil.getEndDayOfMonth(mTime)
        } else if (mType == 3) {
            start = DateUtil.getFirstDayOfYear(mTime)
            end = DateUtil.getEndDayOfYear(mTime)
        }
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding.cardFatigueRange.tvValue.text = "--"
        mBinding.cardFatigueAvg.tvValue.text = "--"
        mBinding.tvValue.text = "--"
        mBinding.tvLevel.text = ""
        // Day data goes through requestFatigue. The other modes also pass mTime, which the
        // statistics observer compares against to drop stale results.
        if (mType == 0) {
            mViewModel.requestFatigue(start, end)
        } else {
            mViewModel.requestFatigueStatistics(mTime, start, end)
        }
    }

    /**
     * Public entry point that opens the calendar at the current period and starts the query for
     * marked days.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * In day mode the bar height is the reading, and a height of 0 counts as no reading. In the
     * other modes yVals holds min and max, so [32, 71] shows as "32-71".
     */
    private fun showValue(entry: BarEntry?) {
        if (mType == 0) {
            if (entry!!.y == 0.0f) {
                mBinding.tvValue.text = "--"
                mBinding.tvLevel.text = ""
                return
            }
            // The level text comes from the view model for the whole-number reading, for example
            // 45.
            val level = mViewModel.getStateText(mContext, entry.y.toInt())
            mBinding.tvValue.text = "" + entry.y.toInt()
            mBinding.tvLevel.text = level
        } else {
            if (entry!!.yVals == null || entry.yVals.size == 0) {
                mBinding.tvValue.text = "--"
            } else {
                val min = entry.yVals[0].toInt()
                val max = entry.yVals[1].toInt()
                mBinding.tvValue.text = "$min-$max"
            }
        }
    }

    /**
     * Returns when the fragment is no longer attached, since late LiveData replies may come after
     * the user has left. An empty list resets the cards and selects the default last slot.
     */
    private fun showChartData(list: List<HealthData?>) {
        if (activity == null || !isAdded) {
            return
        }
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardFatigueRange.tvValue.text = "--"
            mBinding.cardFatigueAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        if (mType == 0) {
            showDayData(list)
        } else {
            showStatisticsData(list)
        }
    }

    /**
     * Each record becomes a bar at its hour. For readings 20, 45 and 70 the range card shows
     * "20-70" and the average is 135 / 3 = 45, rounded to 0 decimals.
     */
    private fun showDayData(list: List<HealthData?>) {
        val entryList: MutableList<BarEntry> = mutableListOf()
        var sum = 0f
        var min = Int.MAX_VALUE
        var max = Int.MIN_VALUE
        for (data in list) {
            val entry = BarEntry(DateUtil.getHour(data?.time!!).toFloat(), data.value.toFloat())
            sum += data.value.toFloat()
            min = min.coerceAtMost(data.value)
            max = max.coerceAtLeast(data.value)
            entryList.add(entry)
        }
        val avgCount = NumberUtils.formatNumber(sum / list.size, 0)
        mBinding.cardFatigueRange.tvValue.text = "$min-$max"
        mBinding.cardFatigueAvg.tvValue.text = avgCount.toString()
        mBinding.chartView.setData(BarChartData(mTime, entryList))
        // Sorting by hour before selectLast ensures the latest hour is highlighted even if records
        // arrive out of order.
        selectLast(entryList.sortedBy { it.x })
    }

    /**
     * Only the first list element is read: its keyed minimum, maximum and average fill the cards,
     * and its detailList supplies the bars.
     */
    private fun showStatisticsData(list: List<HealthData?>) {
        val data = list[0]
        val detailList = data?.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding.cardFatigueRange.tvValue.text = "--"
            mBinding.cardFatigueAvg.tvValue.text = "--"
            selectLast(null)
            return
        }
        val min = data?.getValue("minimum")
        val max = data?.getValue("maximum")
        val avg = data?.getValue("average")
        val entryList: MutableList<BarEntry> = mutableListOf()
        // Each detail becomes a range bar at its own position, with minY and maxY as the stacked
        // values. The detail object is attached as the entry's data.
        for (info in detailList!!) {
            val position = info!!.position
            val minimum = info.getValueY<Float>("minY")
            val maximum = info.getValueY<Float>("maxY")
            val pointEntry = BarEntry(position, floatArrayOf(minimum, maximum), info)
            entryList.add(pointEntry)
        }
        mBinding.cardFatigueRange.tvValue.text = "${min}-${max}"
        mBinding.cardFatigueAvg.tvValue.text = "$avg"
        mBinding.chartView.setData(BarChartData(mTime, entryList))
        selectLast(entryList)
    }

    /**
     * Renders shareLayout to a JPEG named with the current millisecond time, then opens the share
     * screen with that file path and the given position.
     */
    fun share(position: Int) {
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "fatigue_" + System.currentTimeMillis() + ".jpg"
        )
        FatigueShareActivity.startFatigueShareActivity(mContext, path, position)
    }

    /**
     * With no entries, the default index is the last slot for the mode: hour 23 for a day, 7 for a
     * week, the month's day count for a month and 12 for a year. Otherwise it is the x value of
     * the last entry, so callers must pass entries in display order.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    0 -> 23
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
        } else {
            mBinding.chartView.selectIndex(list!![list.size - 1].x.toInt())
        }
    }
}
