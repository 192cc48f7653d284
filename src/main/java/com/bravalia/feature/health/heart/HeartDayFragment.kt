/*
 * Shows one day of heart readings as a line chart with range, high and low cards. The user can
 * step a day at a time or pick a date from a calendar. mTime, in seconds, is the central state:
 * every way of changing it calls checkLastTime, refreshTime and refreshData, so the arrow, date
 * label and requests stay in step. Results come back through the ViewModel's LiveData observed in
 * addObserve, where showData turns readings into chart segments and the range text. The calendar
 * asks the ViewModel for days that have data when it opens and when its month changes.
 */
package com.bravalia.feature.health.heart

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentHeartDayBinding
import java.util.Calendar

class HeartDayFragment : BaseFragment<HeartViewModel, FragmentHeartDayBinding>() {
    /**
     * Seconds; multiplied by 1000 wherever a millisecond API such as DateUtil.addDay or
     * DateUtils.formatDateTime takes it.
     */
    private var mTime: Long = 0
    /**
     * Only passed on to queryDataDay; HeartActivity gives this page 0.
     */
    private var mType: Int = 0
    private val mDataType: Int = 10001
    override fun initData() {
        super.initData()
        // The arguments must exist before this runs; HeartActivity supplies both keys through
        // createBundle.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        super.initViews()

        // Only the chosen time is used, and the same three calls follow as in the arrow handlers.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // month arrives 1-based, as the minus one below shows.
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            // Day is the 1st so the month cannot roll over; time of day stays at the current value.
            val time = calendar.timeInMillis / 1000
            mViewModel.queryDataDay(time, mType, mDataType)
        }


        initChart()

        mBinding.cardHeartRange.apply {
            tvTitle.setText(mContext.getString(R.string.qinyou_xinlvfanwei))
            tvValue.setText("--")
            tvUnit.setText(mContext.getString(R.string.heart_unit))

        }

        mBinding.cardHeartHigh.apply {
            tvTitle.setText(mContext.getString(R.string.heart_des_card_high))
            tvValue.setText("--")
            tvUnit.setText(mContext.getString(R.string.heart_unit))
        }
        mBinding.cardHeartLow.apply {
            tvTitle.setText(mContext.getString(R.string.heart_des_card_low))
            tvValue.setText("--")
            tvUnit.setText(mContext.getString(R.string.heart_unit))
        }

        mBinding.ivLeft.setOnClickListener {
            // Shifts by one day on the millisecond value through DateUtil, then converts back to
            // seconds; checkLastTime then shows the right arrow again.
            mTime = DateUtil.addDay(mTime * 1000, -1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }

        mBinding.ivRight.setOnClickListener {
            mTime = DateUtil.addDay(mTime * 1000, 1) / 1000
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }

        refreshTime()
        checkLastTime(mTime)
    }

    private fun checkLastTime(time: Long) {
        val thisDay = HealthUtils.isThisDay(time)
        // INVISIBLE rather than GONE keeps the arrow's space, so the date label does not move when
        // it hides.
        mBinding.ivRight.visibility = if (thisDay) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        mBinding.tvDay.text =
            DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_SHOW_DATE)
    }

    private fun initChart() {
        val lineColor = Color.parseColor("#FC3159")
        mBinding.chartView.setLineColor(lineColor)
        mBinding.chartView.setIndicatorColor(lineColor)
        mBinding.chartView.setSmooth(true)
        mBinding.chartView.setFillDrawable(mContext.getDrawable(R.drawable.shape_heart_chart_fill))
        mBinding.chartView.setValueRange(0f, 220f)
        // Six labels 44 apart split the fixed 0 to 220 range into five equal bands.
        mBinding.chartView.setCustomLabel(floatArrayOf(0f, 44f, 88f, 132f, 176f, 220f))
        // value is null where no point is plotted, and the readout then shows "--".
        mBinding.chartView.setSelectListener { index, value ->
            mBinding.tvTime.text = ChartUtils.indexToTime(index)
            if (value != null) {
                mBinding.tvValue.text = value.y.toInt().toString()
            } else {
                mBinding.tvValue.text = "--"
            }
        }

        // Starts the selection at mTime's index before any data arrives.
        mBinding.chartView.selectIndex(ChartUtils.timeToIndex(mTime))
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.heartData.observe(this) {
            showData(it)
        }
        mViewModel.heartHighData.observe(this) {
            // High and low are requested once in loadData, not per day, so they stay the same when
            // mTime changes.
            showHigh0rLowData(it.value, mBinding.cardHeartHigh.tvValue)
        }
        mViewModel.heartLowData.observe(this) {
            showHigh0rLowData(it.value, mBinding.cardHeartLow.tvValue)
        }
        mViewModel.dayListData.observe(this) {
            // Days returned by queryDataDay are marked in the calendar.
            calendarDialog.setSchemeDate(it)
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
        mViewModel.requestHeartHigh()
        mViewModel.requestHeartLow()
    }

    private fun refreshData() {
        val startTime = DateUtil.getDayStartTime(mTime)
        val endTime = DateUtil.getDayEndTime(mTime)
        // Clearing the chart first removes the previous day's line. This matters because
        // showData's empty path never calls setData, so without it an empty day would keep the old
        // line.
        mBinding.chartView.setData(LineChartData(mTime, emptyList()))
        mViewModel.requestHeart(startTime, endTime)
        mViewModel.requestHeartWarnData(startTime, endTime)
    }

    private fun showData(dataList: List<HealthData>) {
        if (CollectionUtils.isEmpty(dataList)) {
            mBinding.cardHeartRange.tvValue.text = "--"
            // No readings: the selection goes to index 1439 and the range shows "--".
            mBinding.chartView.selectIndex(1439)
            return
        }
        // min and max start at opposite extremes, so the first reading sets both; readings 62, 90
        // and 75 give "62-90".
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        var vlist: ArrayList<Entry> = arrayListOf()
        for (data in dataList) {
            val index = ChartUtils.timeToIndex(data.time)
            val value = data.value
            max = maxOf(max, value)
            min = minOf(min, value)
            vlist.add(Entry(index.toFloat(), value.toFloat()))
        }
        // Sorting by index gives the grouping a left-to-right series and makes last() the latest
        // reading.
        val sortedBy = vlist.sortedBy { it.x }

        // The first segment replaces the chart data and later ones are added as extra lines in the
        // same colour; the list is non-empty here, and at least one segment is expected back.
        val groupDataList = ChartUtils.heartListGrouping(sortedBy)
        mBinding.chartView.setData(LineChartData(mTime, groupDataList[0]))
        for ((index, value) in groupDataList.withIndex()) {
            if (index > 0) {
                mBinding.chartView.addData(value, Color.parseColor("#FC3159"))
            }
        }
        mBinding.cardHeartRange.tvValue.text = "$min-$max"

        // Moves the readout to the latest reading.
        mBinding.chartView.selectIndex(sortedBy.last().x.toInt())
    }

    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * HeartActivity calls this only once the page is added, after initViews has created
     * calendarDialog; it also loads the data marks for mTime.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    /**
     * Zero or below counts as no value: 0 shows "--", 135 shows "135".
     */
    private fun showHigh0rLowData(hrVal: Int, textView: TextView) {
        if (hrVal > 0) {
            textView.text = hrVal.toString()
        } else {
            textView.text = "--"
        }
    }
}
