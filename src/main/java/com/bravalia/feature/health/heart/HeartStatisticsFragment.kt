/*
 * Shows heart-rate statistics for one week, month or year as a bar chart of min–max ranges. Each
 * bar is a range, and cards above the chart show the overall range, high and low. The period is
 * held as the anchor time mTime plus the period kind mType. The arrows and the calendar dialog
 * change mTime, then always call checkLastTime, refreshTime and refreshData in that order.
 * refreshData clears the chart and asks the view model for data. The observer in addObserve
 * accepts a reply only if its time key still equals mTime, then showChartData builds the bars and
 * selects one.
 */
package com.bravalia.feature.health.heart

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HealthItem
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentHeartStatisticsBinding
import java.util.Calendar

//心率统计
class HeartStatisticsFragment :
    BaseFragment<HeartViewModel, FragmentHeartStatisticsBinding>() {

    /**
     * Anchor time of the shown period. Navigation and formatting treat it as seconds and multiply
     * by 1000 before calling millisecond APIs. It also serves as the key that matches statistics
     * replies to requests.
     */
    private var mTime: Long = 0
    /**
     * Period kind used by every when branch: 1 week, 2 month, 3 year. Any other value falls to the
     * else branches, giving empty labels, index 0 and a 0–0 request range.
     */
    private var mType = 0
    private val mDataType = 10001

    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        // Arguments are required here; the !! throws if the fragment was created without them.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        // A date picked in the calendar replaces mTime and then runs the same refresh sequence as
        // the arrow buttons.
        calendarDialog = CalendarSelectDialog(
            mContext
        ) { time: Long, year: Int, month: Int, day: Int ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Builds the first day of the shown month to ask which days have data. The day is set to 1
        // so that a current day such as the 31st cannot spill into the next month. The callback
        // month is 1-based, hence month - 1, and the millis are divided by 1000 for the query.
        calendarDialog.setMonthChange { year, month ->
            val cal: Calendar = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month - 1)
            val time: Long = cal.getTimeInMillis()
            mViewModel.queryDataDay(time / 1000, mType, mDataType)
        }
        initChart()
        mBinding.cardHeartRange.tvTitle.text = mContext.getString(R.string.qinyou_xinlvfanwei)
        mBinding.cardHeartRange.tvValue.text = "--"
        mBinding.cardHeartRange.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.cardHeartHigh.tvTitle.text = mContext.getString(R.string.heart_des_card_high)
        mBinding.cardHeartHigh.tvValue.text = "--"
        mBinding.cardHeartHigh.tvUnit.text = mContext.getString(R.string.heart_unit)

        mBinding.cardHeartLow.tvTitle.text = mContext.getString(R.string.heart_des_card_low)
        mBinding.cardHeartLow.tvValue.text = "--"
        mBinding.cardHeartLow.tvUnit.text = mContext.getString(R.string.heart_unit)

        //左右切换
        mBinding.ivLeft.setOnClickListener { view: View? -> preClick() }
        mBinding.ivRight.setOnClickListener { view: View? -> afterClick() }

        // Initial pass uses the time and type read in initData; initChart has already configured
        // the chart with the same values.
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    override fun loadData() {
        super.loadData()
        // These two requests carry no period, so the high and low cards are not refetched when the
        // period changes.
        mViewModel.requestHeartHigh()
        mViewModel.requestHeartLow()
    }

    override fun addObserve() {
        super.addObserve()
        // A reply for a period the user has already left, for example after several quick arrow
        // taps, has a different time key and is ignored.
        mViewModel.getHeartStatisticsData().observe(this, Observer { pair: Pair<Long?, List<HealthData?>> ->
            val time = pair.first!!
            if (time!=mTime) return@Observer
            val listInfo: List<HealthData?> = pair.second
            showChartData(listInfo)
        })
        mViewModel.getHeartHighData().observe(this, Observer { data: HealthData ->
            mBinding.cardHeartHigh.tvValue.text =
                if (data.getValue() > 0) data.getValue().toString() else "--"
        })
        mViewModel.getHeartLowData().observe(this, Observer { data: HealthData ->
            mBinding.cardHeartLow.tvValue.text =
                if (data.getValue() > 0) data.getValue().toString() else "--"
        })
        // The returned days become the marked dates in the calendar dialog.
        mViewModel.getDayListData().observe(this, Observer { days: List<Long> ->
            calendarDialog.setSchemeDate(days!!)
        })
    }

    private fun initChart() {
        // Fixed axis from 0 to 220 with a label every 44; values above 220 fall outside the axis
        // range.
        mBinding.chartView.setValueRange(0f, 220f)
        mBinding.chartView.setCustomLabel(
            floatArrayOf(
                0f,
                44f,
                88f,
                132f,
                176f,
                220f
            )
        )
        // The indicator and the highlight share the stronger colour; ordinary bars use the lighter
        // one.
        val color = Color.parseColor("#FC3159")
        mBinding.chartView.setIndicatorColor(color)
        mBinding.chartView.setBarColor(Color.parseColor("#FF94A9"))
        mBinding.chartView.setHighlightColor(color)
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        // Runs when a bar is chosen. The entry's yVals is the [min, max] pair built in
        // showChartData, so a bar of 58 and 96 reads "58-96". The index i is turned back into a
        // date: for weeks and months DateUtil maps it to seconds, which are scaled to millis; for
        // years the index itself is shown with a month suffix.
        mBinding.chartView.setSelectListener { i, entry ->
            //显示图表底部的个数
            if (entry!!.yVals != null && entry.yVals.isNotEmpty()) {
                val minValue = entry.yVals[0].toInt()
                val maxValue = entry.yVals[1].toInt()
                mBinding.tvValue.text = minValue.toString() + "-" + maxValue
            } else {
                mBinding.tvValue.text = "--"
            }
            val text: CharSequence = when (mType) {
                1 -> {
                    val time = DateUtil.getTimeByWeekIndex(mTime, i) * 1000L
                    DateUtils.formatDateTime(
                        mContext,
                        time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
                }
                2 -> {
                    val time = DateUtil.getTimeByMonthIndex(mTime, i) * 1000L
                    DateUtils.formatDateTime(
                        mContext,
                        time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
                }

                3 -> i.toString() + mContext.getString(R.string.month)
                else -> ""
            }
            mBinding.tvTime.text = text
        }
        // Preselects the slot that mTime falls in within its week, month or year.
        mBinding.chartView.selectIndex(
            when (mType) {
                1 -> ChartUtils.timeToIndexFromWeek(mTime)
                2 -> ChartUtils.timeToIndexFromMonth(mTime)
                3 -> ChartUtils.timeToIndexFromYear(mTime)
                else -> 0
            }
        )
    }

    /**
     * Steps one period back. DateUtil works in milliseconds, so mTime is scaled up and the result
     * divided back to seconds.
     */
    private fun preClick() {
        when (mType) {
            1 -> mTime = DateUtil.addWeek(mTime * 1000, -1) / 1000L
            2 -> mTime = DateUtil.addMonth(mTime * 1000, -1) / 1000L
            3 -> mTime = DateUtil.addYear(mTime * 1000, -1) / 1000L
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Same as preClick but one period forward; checkLastTime hides this arrow once the current
     * period is reached.
     */
    private fun afterClick() {
        when (mType) {
            1 -> mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000L
            2 -> mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000L
            3 -> mTime = DateUtil.addYear(mTime * 1000, 1) / 1000L
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * The right arrow is hidden while the period contains today. INVISIBLE keeps its layout space,
     * so the title does not shift.
     */
    private fun checkLastTime(time: Long) {
        //大于今天就无法选择了
        val isThisTime = when (mType) {
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        mBinding.ivRight.visibility = if (isThisTime) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The week title is a Monday-to-Sunday date range, the month title is numeric without a day,
     * and the year title is four digits plus a localized suffix.
     */
    private fun refreshTime() {
        when (mType) {
            1 -> {
                val firstWeek = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val sundayWeek = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                mBinding.tvTitleDate.text = DateUtils.formatDateRange(
                    mContext,
                    firstWeek * 1000L,
                    sundayWeek * 1000L,
                    DateUtils.FORMAT_ABBREV_TIME
                )
            }
            2 -> {
                mBinding.tvTitleDate.text = DateUtils.formatDateTime(
                    mContext,
                    mTime * 1000L,
                    DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                )
            }
            3 -> {
                mBinding.tvTitleDate.text = DateUtil.toString(mTime * 1000L, "yyyy")
                    .toString() + mContext.getString(R.string.year)
            }
        }
    }

    /**
     * The chart and the range card are cleared before the request, so the previous period's bars
     * are not shown while the reply is pending.
     */
    private fun refreshData() {
        var startTime: Long = 0
        var endTime: Long = 0
        when (mType) {
            1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }

            2 -> {
                startTime = DateUtil.getFirstDayOfMonth(mTime)
                endTime = DateUtil.getEndDayOfMonth(mTime)
            }

            3 -> {
                startTime = DateUtil.getFirstDayOfYear(mTime)
                endTime = DateUtil.getEndDayOfYear(mTime)
            }
        }
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding.cardHeartRange.tvValue.text = "--"
        mViewModel.requestHeartStatistics(mTime, startTime, endTime)
    }

    private fun showChartData(list: List<HealthData?>?) {
        // A reply can arrive after the fragment is detached; its views are then not touched.
        if (activity == null || !isAdded) return
        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            selectLast(null)
            return
        }
        // Only the first HealthData is used. Its detail items become bars, and its minimum and
        // maximum fill the range card.
        val courseInfoList: List<HealthItem> = list!![0]!!.getDetailList()
        if (CollectionUtils.isEmpty(courseInfoList)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            selectLast(null)
            return
        }
        val min = list[0]!!.getValue("minimum")
        val max = list[0]!!.getValue("maximum")

        val yVals: MutableList<BarEntry> = ArrayList()
        // Each item gives one bar at its position with a [minY, maxY] stack. For example, position
        // 3 with 58 and 96 becomes BarEntry(3f, [58f, 96f]).
        for (info in courseInfoList) {
            val x: Float = info.getPosition().toFloat()
            val minY: Float = info.getValueY("minY")
            val maxY: Float = info.getValueY("maxY")
            yVals.add(BarEntry(x, floatArrayOf(minY, maxY)))
        }

        mBinding.cardHeartRange.tvValue.text = "$min-$max"
        mBinding.chartView.setData(BarChartData(mTime, yVals))
        selectLast(yVals)
    }

    fun showCalendarDialog() {
        // The dialog opens on the current period, and the marked days for it are requested at the
        // same time.
        calendarDialog.show(mTime)

        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * With no bars, the final slot of the period is selected: 7 for a week, the month's day count,
     * or 12 for a year. Otherwise the last bar's x is selected; for example, a last entry at x 15
     * selects index 15.
     */
    private fun selectLast(value: List<BarEntry>?) {
        if (CollectionUtils.isEmpty(value)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
        } else {
            mBinding.chartView.selectIndex(value!!.last().getX().toInt())
        }
    }
}
