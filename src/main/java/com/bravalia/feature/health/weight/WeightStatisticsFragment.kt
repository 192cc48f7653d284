/*
 * Shows weight statistics for one week, month or year (mType 1, 2 or 3) around an anchor time
 * mTime in seconds, using a line chart, an average or range card and an average BMI card, plus a
 * change card that always covers the current period. initData reads the anchor, the period type
 * and the unit, and initViews builds the calendar dialog, placeholders and chart and then starts
 * both ViewModel requests. Results come back through the observers in addObserve.
 * weightStatisticsData feeds showChartData, which rescales the axis through refreshAxisRange and
 * selects the last point, and weightChangeData feeds showChangeCardData. Navigation by arrows or
 * calendar changes mTime and then runs checkLastTime, refreshTime and refreshData in that order.
 */
package com.bravalia.feature.health.weight

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.work.WeightHelp
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.chart.data.RangeFill
import com.bravalia.commonui.chart.data.ScaleLabel
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HealthItem
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentWeightStatisticsBinding
import com.bravalia.feature.health.viewmodel.WeightViewModel
import java.util.Calendar

class WeightStatisticsFragment : BaseFragment<WeightViewModel, FragmentWeightStatisticsBinding>() {

    /**
     * Anchor of the shown period in seconds, multiplied by 1000 for DateUtil and DateUtils. It is
     * also compared with each statistics response to drop stale ones.
     */
    private var mTime: Long = 0
    /**
     * 1 is week, 2 is month, 3 is year. Any other value falls into the else branches: zero start
     * and end times, no title, and selection index 0.
     */
    private var mType: Int = 0
    private val mDataType: Int = 10011  //体重标识
    /**
     * Lowest and highest plotted y of the last loaded period, already in the display unit. A value
     * of 0 means nothing is loaded, and refreshAxisRange then does nothing.
     */
    private var minValue: Float = 0f
    private var maxValue: Float = 0f

    //1:公斤   其他:磅
    private var unit = 1
    /**
     * Created in initViews, so showCalendarDialog must not be called before initViews has run.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        // Throws if the fragment was created without arguments. The anchor is read as seconds.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        unit = UserDao.getUnit()
    }

    override fun initViews() {
        super.initViews()

        // Picking a day moves the anchor to it and reloads the period; the other callback values
        // are ignored.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // Setting the day to 1 before the month keeps a day such as the 31st from rolling into the
        // next month when the target month is shorter.
        calendarDialog.setMonthChange { year, month ->
            //记得月份要 - 1
            val date = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                //准备选中的日期
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
            }
            // Passes seconds, like showCalendarDialog, so both queries use the same time base.
            mViewModel.queryDataDay(date.timeInMillis / 1000, mType, mDataType)
        }

        // 平均值卡片
        // 平均体重
        mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
        mBinding.cardWeightAvg.tvValue.text = "--"
        mBinding.cardWeightAvg.tvUnit.text = if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)
        // 平均bmi
        mBinding.cardBmiAvg.tvTitle.text = mContext.getString(R.string.weight_avg_bmi)
        mBinding.cardBmiAvg.tvValue.text = "--"
        mBinding.cardBmiAvg.tvUnit.text = ""

        // 变化值卡片
        mBinding.cardChangeWeight.tvTitle.text = mContext.getString(R.string.home_tizhong)
        mBinding.cardChangeWeight.tvValue.text = "--"
        mBinding.cardChangeWeight.tvUnit.text = if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)

        mBinding.cardChangeBmi.tvTitle.text = mContext.getString(R.string.tizhong_bmi)
        mBinding.cardChangeBmi.tvValue.text = "--"
        mBinding.cardChangeBmi.tvUnit.text = ""

        // Both arrows shift mTime by one period of the current type.
        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }

        mBinding.tvWeightUnit.text = if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)
        // The chart is set up before refreshData, which clears the chart data and depends on the
        // type and anchor given here.
        initChart()

        refreshTime()
        refreshData()

        // 显示变化值的卡片
        showChangeCardTime()
        // The change card is based on the current time, not on mTime, so arrow navigation leaves
        // it unchanged.
        loadChangeCardData()

        //检查前进和后退按钮是否显示
        checkLastTime(mTime)
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.weightStatisticsData.observe(this) {
            // it.first is the mTime that was passed to requestWeightStatistics. If the user has
            // moved on before the answer arrives, the answer is ignored, so older data never
            // overwrites the newer period.
            if (mTime != it.first.toLong()) {
                return@observe
            }
            // Unchecked cast: the payload is assumed to be a list of HealthData.
            showChartData(it.second as List<HealthData>)
        }

        mViewModel.weightChangeData.observe(this) {
            showChangeCardData(it)
        }
    }

    /**
     * DateUtil works in milliseconds, hence the multiply and divide by 1000. With any other mType
     * the anchor stays the same, but the view still reloads.
     */
    private fun preClick() {
        if (mType == 1) {
            mTime = DateUtil.addWeek(mTime * 1000, -1) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(mTime * 1000, -1) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(mTime * 1000, -1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * The right arrow is hidden for the current period, so this step cannot move past it through
     * the arrow.
     */
    private fun afterClick() {
        if (mType == 1) {
            mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(mTime * 1000, 1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    //检查是本周或本月,匹配下一次的 展示
    private fun checkLastTime(mTime: Long) {
        // True when mTime falls in the current week, month or year. INVISIBLE keeps the arrow's
        // layout space so the title does not shift.
        val isNextTime = when {
            mType == 1 -> HealthUtils.isThisWeek(mTime)
            mType == 2 -> HealthUtils.isThisMonth(mTime)
            mType == 3 -> HealthUtils.isThisYear(mTime)
            else -> false
        }
        mBinding.ivRight.visibility = if (isNextTime) View.INVISIBLE else View.VISIBLE
    }


    /**
     * The default axis runs from 0 to 60 kg, or the pound equivalent, with labels every 15 kg.
     * refreshAxisRange replaces it once data arrives.
     */
    private fun initChart() {
        var standValue: Float
        if (unit == UnitConvertUtils.UNIT_METRIC) {
            standValue = 60f
        } else {
            standValue = UnitConvertUtils.kgToLb(60f)
        }
        mBinding.chartView.setValueRange(0f, standValue)
        mBinding.chartView.setIsDrawCircle(true)
        mBinding.chartView.setIndicatorColor(Color.parseColor("#41D5BF"))
        mBinding.chartView.setLineColor(Color.parseColor("#41D5BF"))
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setDrawCircleStyle(2)
        mBinding.chartView.setFillDrawable(mContext.getDrawable(R.drawable.shape_weight_chart_fill))
        // The target is stored in tenths of a kilogram, so 655 becomes 65.5 kg before any pound
        // conversion, and is drawn as a RangeFill with lineStyle 1.
        var target: WeightTargetMgr.WeightTarget? = WeightTargetMgr.getTarget()
        if (target != null) {
            var wvalue = target!!.target / 10f
            if (unit != UnitConvertUtils.UNIT_METRIC) {
                wvalue = UnitConvertUtils.kgToLb(wvalue)
            }
            val rangeFill = RangeFill(0f, wvalue, Color.parseColor("#41D5BF"), 0)
            rangeFill.isInteger = false
            rangeFill.lineStyle = 1
            mBinding.chartView.addRangFill(rangeFill)
        }
        mBinding.chartView.setCustomLabel(arrayOf(
                ScaleLabel(0f),  // 0kg
                ScaleLabel(if (unit == UnitConvertUtils.UNIT_METRIC) 15f else UnitConvertUtils.kgToLb(15f)),  // 15kg
                ScaleLabel(if (unit == UnitConvertUtils.UNIT_METRIC) 30f else UnitConvertUtils.kgToLb(30f)),   // 30kg
                ScaleLabel(if (unit == UnitConvertUtils.UNIT_METRIC) 45f else UnitConvertUtils.kgToLb(45f)),   // 45kg
                ScaleLabel(if (unit == UnitConvertUtils.UNIT_METRIC) 60f else UnitConvertUtils.kgToLb(60f))    // 60kg
        ))
        // Tapping a point shows the date for its index and its value. For a year, the index is
        // shown as a month number.
        mBinding.chartView.setSelectListener { index, entry ->
            mBinding.tvTime.text = when {
                mType == 1 -> DateUtils.formatDateTime(mContext, DateUtil.getTimeByWeekIndex(mTime, index) * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                mType == 2 -> DateUtils.formatDateTime(mContext, DateUtil.getTimeByMonthIndex(mTime, index) * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                mType == 3 -> index.toString() + getString(R.string.month)
                else -> ""
            }
            showSelectValue(entry)
        }

        // Starts the selection at the position of mTime within its week, month or year.
        mBinding.chartView.selectIndex(when (mType) {
            1 -> ChartUtils.timeToIndexFromWeek(mTime)
            2 -> ChartUtils.timeToIndexFromMonth(mTime)
            3 -> ChartUtils.timeToIndexFromYear(mTime)
            else -> 0
        })
    }

    /**
     * entry.y is already in the display unit, so it is shown without further conversion.
     */
    private fun showSelectValue(entry: Entry?) {
        if (entry == null) {
            mBinding.tvWeightValue.text = "--"
            return
        }
        mBinding.tvWeightValue.text = entry.y.toString()

    }

    /**
     * 计算体重纵坐标刻度范围
     */
    fun refreshAxisRange() {
        // Skips the rescale until showChartData has stored a real range.
        if (minValue == 0f || maxValue == 0f) {
            return
        }
        var min: Float
        var max: Float
        val target = WeightTargetMgr.getTarget()
        // Rounds to 0 decimals with formatNumber and pads each end by 2. For example, 61.4 to 63.8
        // becomes roughly 59 to 66.
        min = NumberUtils.formatNumber(minValue, 0) - 2f
        max = NumberUtils.formatNumber(maxValue, 0) + 2f
        if (target != null) {
            //设置目标值的区间
            val wvalue = if (unit == UnitConvertUtils.UNIT_METRIC) target!!.target / 10f else UnitConvertUtils.kgToLb(target!!.target / 10f)
            // Clearing first keeps repeated reloads from stacking duplicate target fills.
            mBinding.chartView.clearRangeFill()
            val rangeFill = RangeFill(0f, wvalue, Color.parseColor("#41D5BF"), 0)
            rangeFill.isInteger = false
            rangeFill.lineStyle = 1
            mBinding.chartView.addRangFill(rangeFill)
            // A target outside the data range widens the axis so the target stays visible, padded
            // by 2 in the same way.
            if (wvalue < minValue) {
                min = NumberUtils.formatNumber(wvalue, 0) - 2f
            }
            if (wvalue > maxValue) {
                max = NumberUtils.formatNumber(wvalue, 0) + 2f
            }
        }
        // Splits the axis into four equal steps for five labels. Only the three inner labels are
        // rounded: 59 to 66 gives a step of 1.75 and inner values 60.75, 62.5 and 64.25 before
        // rounding.
        val singleValue: Float = (max - min) / 4
        mBinding.chartView.setValueRange(min, max)
        mBinding.chartView.setCustomLabel(arrayOf(
                ScaleLabel(min),
                ScaleLabel(NumberUtils.formatNumber(min + singleValue, 0)),
                ScaleLabel(NumberUtils.formatNumber(min + singleValue * 2, 0)),
                ScaleLabel(NumberUtils.formatNumber(min + singleValue * 3, 0)),
                ScaleLabel(max)
        ))
        mBinding.chartView.invalidate()
    }

    private fun showChartData(list: List<HealthData>) {

        // Late results are ignored once the fragment is detached, because mContext and the views
        // are used below.
        if (activity == null || !isAdded) {
            return
        }

        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardWeightAvg.tvValue.text = "--"
            mBinding.cardBmiAvg.tvValue.text = "--"
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            selectLast(null)
            return
        }
        // Only the first HealthData is used. Its detailList holds the points and its values hold
        // the average and BMI.
        val healthData: HealthData = list[0]
        val detailList: List<HealthItem> = healthData.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding.cardWeightAvg.tvValue.text = "--"
            mBinding.cardBmiAvg.tvValue.text = "--"
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            selectLast(null)
            return
        }

        // 平均体重卡片
        var avgWeight = healthData.getValueF("avgWeight").toFloat() //单位KG
        val bmi = healthData.getValueF("bmi").toFloat()
        mBinding.cardBmiAvg.tvValue.text = "$bmi"

        // 折线图数据
        val chartList: ArrayList<Entry> = arrayListOf()
        // Seeds chosen so the first point replaces both.
        var min: Float = Float.MAX_VALUE
        var max: Float = Float.MIN_VALUE
        for (data in detailList) {
            // x is the point's position in the period, which also serves as the selection index.
            val x = data.position.toFloat()
            var y = data.getValueF("y")
            // Rounded to one decimal in kilograms before conversion, so pound values may carry
            // more decimals.
            y = NumberUtils.formatNumber(y, 1)
            if (unit != UnitConvertUtils.UNIT_METRIC) {
                y = UnitConvertUtils.kgToLb(y)
            }
            chartList.add(Entry(x, y, data))
            min = min.coerceAtMost(y)
            max = max.coerceAtLeast(y)
        }
        if (unit != UnitConvertUtils.UNIT_METRIC) {
            avgWeight = UnitConvertUtils.kgToLb(avgWeight)
        }
        //设置范围
        if (detailList.size > 1&&(min!=max)) {
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.weight_card_range)
            mBinding.cardWeightAvg.tvValue.text = "$min-$max"
        } else {
            mBinding.cardWeightAvg.tvTitle.text = mContext.getString(R.string.home_tizhong)
            mBinding.cardWeightAvg.tvValue.text = "$avgWeight"
        }
        // Stored so refreshAxisRange can rescale the axis before the data is set.
        minValue = min
        maxValue = max
        refreshAxisRange()
        mBinding.chartView.setData(LineChartData(mTime, chartList))

        // Sorting by x makes the last entry the latest position, whatever the order of detailList.
        selectLast(chartList.sortedBy { it.x })

    }

    /**
     * Sets the period title: a Monday-based week range, a numeric month, or the year with its
     * suffix.
     */
    private fun refreshTime() {
        when {
            mType == 1 -> {
                val firstTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                val endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
                mBinding.tvTitleDate.text = DateUtils.formatDateRange(mContext, firstTime * 1000, endTime * 1000, DateUtils.FORMAT_ABBREV_TIME)
            }
            mType == 2 -> {
                mBinding.tvTitleDate.text = DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY)
            }
            mType == 3 -> {
                mBinding.tvTitleDate.text = "${DateUtil.toString(mTime * 1000, "yyyy")}${getString(R.string.year)}"
            }
        }
    }

    /**
     * Computes the period bounds from mTime, then blanks the cards and chart so the previous
     * period is not shown while the request is running.
     */
    private fun refreshData() {
        var startTime: Long = 0
        var endTime: Long = 0
        when {
            mType == 1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            }
            mType == 2 -> {
                startTime = DateUtil.getFirstDayOfMonth(mTime)
                endTime = DateUtil.getEndDayOfMonth(mTime)
            }
            mType == 3 -> {
                startTime = DateUtil.getFirstDayOfYear(mTime)
                endTime = DateUtil.getEndDayOfYear(mTime)
            }
        }
        mBinding.cardWeightAvg.tvValue.text = "--"
        mBinding.cardBmiAvg.tvValue.text = "--"
        mBinding.chartView.setData(LineChartData(mTime, arrayListOf()))
        // The answer comes back through weightStatisticsData with mTime attached and is filtered
        // in addObserve.
        mViewModel.requestWeightStatistics(mTime, startTime, endTime)
    }

    /**
     * The title names the current period, matching the range used in loadChangeCardData.
     */
    private fun showChangeCardTime() {
        val now = System.currentTimeMillis() / 1000
        when {
            mType == 1 -> {
                val firstTime = DateUtil.getFirstDayOfWeekFromMonDay(now)
                val endTime = DateUtil.getEndDayOfWeekFromMonDay(now)
                val range = DateUtils.formatDateRange(mContext, firstTime * 1000, endTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                mBinding.tvTimeRange.text = mContext.getString(R.string.weight_change_title, range)
            }
            mType == 2 -> {
                val range = "${DateUtil.toString(now * 1000, "M")} ${mContext.getString(R.string.pilao_yue)}"
                mBinding.tvTimeRange.text = mContext.getString(R.string.weight_change_title, range)
            }
            mType == 3 -> {
                val range = "${DateUtil.toString(now * 1000, "yyyy")}${getString(R.string.year)}"
                mBinding.tvTimeRange.text = mContext.getString(R.string.weight_change_title, range)
            }
        }
    }

    /**
     * Requests data for the period containing now; the answer arrives through weightChangeData.
     */
    private fun loadChangeCardData() {
        val now = System.currentTimeMillis() / 1000
        var startTime: Long = 0
        var endTime: Long = 0
        when {
            mType == 1 -> {
                startTime = DateUtil.getFirstDayOfWeekFromMonDay(now)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(now)
            }
            mType == 2 -> {
                startTime = DateUtil.getFirstDayOfMonth(now)
                endTime = DateUtil.getEndDayOfMonth(now)
            }
            mType == 3 -> {
                startTime = DateUtil.getFirstDayOfYear(now)
                endTime = DateUtil.getEndDayOfYear(now)
            }
        }
        // 显示-
        mBinding.cardChangeWeight.tvValue.text = "--"
        mBinding.cardChangeBmi.tvValue.text = "--"
        mViewModel.requestWeighChange(startTime, endTime)
    }

    private fun showChangeCardData(list: List<HealthData>) {
        if (activity == null || !isAdded) {
            return
        }

        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardChangeWeight.tvValue.text = "--"
            mBinding.cardChangeBmi.tvValue.text = "--"
            return
        }

        val data = list[0]
        val detailList = data.detailList
        // A change needs at least two points; zero or one point shows placeholders.
        if (CollectionUtils.isEmpty(detailList) || detailList.size == 1) {
            mBinding.cardChangeWeight.tvValue.text = "--"
            mBinding.cardChangeBmi.tvValue.text = "--"
            return
        }

        // Change is the last y minus the first, in kilograms. For example, 70.2 then 68.7 gives
        // -1.5.
        var first = detailList[0].getValueF("y")
        var end = detailList[detailList.size - 1].getValueF("y")
        val delta = end - first//单位是KG
        // The BMI change is computed from the weight delta and the user height divided by 100.
        val bmi = WeightHelp.getBMI(delta, UserDao.getHeight() / 100f)
        var weightValue = NumberUtils.formatNumber(delta, 1)
        if (unit != UnitConvertUtils.UNIT_METRIC) {
            weightValue = UnitConvertUtils.kgToLb(weightValue)
        }
        // Positive values get a "+" prefix, zero shows "--", and negative values keep their own
        // minus sign. The BMI line below follows the same rule.
        if (weightValue > 0) {
            mBinding.cardChangeWeight.tvValue.text = "+${weightValue}"
        } else {
            mBinding.cardChangeWeight.tvValue.text = if (weightValue == 0f) "--" else "$weightValue"
        }
        mBinding.cardChangeBmi.tvValue.text = if (bmi > 0) "+${bmi}" else if (bmi == 0f) "--" else "$bmi"
    }

    //选择时间
    fun showCalendarDialog() {
        // Opens the dialog at the anchor and then queries day data for it with the same type
        // arguments as the month-change callback.
        calendarDialog.show(mTime)//显示当前选择的天数
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    fun share(position: Int) {
        // Renders shareLayout to a jpg named with the current milliseconds and passes its path and
        // position to the share screen.
        val imagePath = ImageUtils.viewSaveToImage(mBinding.shareLayout, "weight_${System.currentTimeMillis()}.jpg")
        WeightShareActivity.startWeightShareActivity(mContext, imagePath, position)
    }

    /**
     * With no entries, selects the end of the period: 7 for a week, the day count for a month and
     * 12 for a year. Otherwise it selects the last entry's x.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            val index: Int = when (mType) {
                1 -> 7
                2 -> ChartUtils.getDayCount(mTime)
                3 -> 12
                else -> 0
            }
            mBinding.chartView.selectIndex(index)
            return
        }
        mBinding.chartView.selectIndex(list!!.last().x.toInt())
    }
}
