/*
 * Shows one period of sleep records (a night, week, month or year, chosen by the "type" argument)
 * as a chart with a score and a breakdown by sleep stage, and lets the user step between periods
 * or pick a date from a calendar. initData and initViews fix the anchor time.
 * getSleepBeatListByHttp then works out beginTime and endTime and either reuses a cached list or
 * asks HealthDataViewModel for data. The reply arrives through the healthLiveData observer and
 * showSleepData draws it. The day view uses the segment chart and its segment callback; the other
 * views use the bar chart and its bar callback. Durations, percentages and the fold state are
 * fields shared by the drawing code, the detail screens and share.
 */
package com.bravalia.feature.health.sleep

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorBarChart
import com.bravalia.commonui.chart.SleepChart
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.chart.data.RangeFill
import com.bravalia.commonui.chart.data.SleepData
import com.bravalia.commonui.chart.data.SleepTypeData
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.bean.SleepShareChartModel
import com.bravalia.feature.health.databinding.FragmentSleepnormalBinding
import com.bravalia.feature.health.util.HealthDataAlgorithmUtils
import com.bravalia.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Acts as the select listener for both charts, so one onSelect overload handles a tapped night
 * segment and the other a tapped bar.
 */
class SleepNormalFragment : BaseFragment<HealthDataViewModel, FragmentSleepnormalBinding>(),
    IndicatorBarChart.OnSelectListener, SleepChart.OnSelectListener {

    /**
     * Period kind taken from the arguments; onClick shows 0 stepping by one day, 1 by seven days,
     * 2 by one month and 3 by twelve months.
     */
    private var mType = 0
    /**
     * Anchor of the shown period in seconds; DateUtil.addDay and addMonth are fed milliseconds,
     * hence the *1000 and /1000 around them.
     */
    private var currentTime = 0L
    /**
     * Fixed data-type code sent with every data request and every calendar query.
     */
    private val mDataType = 10005
    /**
     * Bounds of the last requested range in seconds; beginTime is also used to drop late replies
     * and as part of the cache key.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Whether the detail rows are expanded; showSleepData and the fold button change it, and
     * foldSleepDetail applies it.
     */
    private var showDetail = false

    /**
     * Values last drawn by showSleepData, kept so the detail screens and share can reuse them; the
     * duration is in minutes.
     */
    private var totalSleepDuration = 0
    private var deepPercent = 0
    private var shallowPercent = 0
    private var awakePercent = 0

    private var calendarDialog: CalendarSelectDialog? = null

    /**
     * Replies keyed as "begin_end" in seconds; every reply is stored, but only the week, month and
     * year views read from it.
     */
    private val mCache: HashMap<String, List<HealthData>> = HashMap()

    companion object {
        // Callers must use this factory, because initData reads both values back with
        // requireArguments.
        fun newInstance(lastTime: Long, type: Int): SleepNormalFragment {
            return SleepNormalFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putLong("lastTime", lastTime)
                }
            }
        }
    }

    /**
     * Turns the passed time into the start of the day on which the night began; for example, 07:00
     * on the 10th becomes the start of the 9th, and the day view then queries the 10th.
     */
    override fun initData() {
        mType = requireArguments().getInt("type", 0)
        currentTime = requireArguments().getLong("lastTime")
        // The year view starts folded; the other views start expanded.
        showDetail = mType != 3
        val hour = DateUtil.getHour(currentTime);
        if (hour in 0..12) {
            //13点之前的时间归到前一天的睡眠
            currentTime = DateUtil.getDayStartTime(
                DateUtil.addDay(currentTime * 1000, -1) / 1000)
        } else {
            currentTime = DateUtil.getDayStartTime(currentTime)
        }
    }

    /**
     * Wires clicks, shows the rows that fit the period kind, tints the rating bar and builds the
     * calendar dialog. It must run before showCalendarDialog, which dereferences the dialog with
     * !!.
     */
    override fun initViews() {
        mBinding.mSleepBarNormalChart.setSelectListener(this)
        mBinding.mSleepBarDayChart.setSelectListener(this)
        mBinding.ivLast.setOnClickListener { onClick(it) }
        mBinding.ivRight.setOnClickListener { onClick(it) }
        mBinding.sleepDetailList.foldLayout.setOnClickListener { onClick(it) }
        mBinding.sleepDetailList.totalSleepLayout.setOnClickListener { onClick(it) }
        mBinding.sleepDetailList.deepSleepLayout.setOnClickListener { onClick(it) }
        mBinding.sleepDetailList.lightSleepLayout.setOnClickListener { onClick(it) }
        mBinding.sleepDetailList.awakeSleepLayout.setOnClickListener { onClick(it) }
        if (mType == 3) {
            //年
            mBinding.sleepDetailList.sleepScoreLayout.visibility = View.GONE
            mBinding.sleepDetailList.yearSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.sleepLongDesc.visibility = View.GONE
            mBinding.sleepDetailList.totalSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.deepSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.lightSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.awakeSleepLayout.visibility = View.GONE
        } else {
            mBinding.sleepDetailList.sleepScoreLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.yearSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.sleepLongDesc.visibility = View.VISIBLE
            mBinding.sleepDetailList.totalSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.deepSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.lightSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.awakeSleepLayout.visibility = View.VISIBLE
        }
        val ratingBar: RatingBar = mBinding.sleepDetailList.ratingBar
        // The cast assumes the rating bar's progress drawable is a layer list; the second and
        // third layers are tinted yellow and the first is left as it is.
        val layerDrawable = ratingBar.progressDrawable as LayerDrawable
        val drawable = layerDrawable.getDrawable(1)
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP)
        val drawable1 = layerDrawable.getDrawable(2)
        drawable1.setColorFilter(
            ContextCompat.getColor(mContext, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP)
        // A picked date becomes the anchor as it is, without the before-13:00 shift that initData
        // applies, and the period is reloaded at once.
        calendarDialog =
            CalendarSelectDialog(mContext, { time, _, _, _ ->
                currentTime = time
                checkLastTime(currentTime)
                getSleepBeatListByHttp()
            })
        calendarDialog!!.setMonthChange { year: Int, month: Int ->
            val c = Calendar.getInstance()
            // The dialog passes a month starting at 1, while Calendar.MONTH starts at 0. The day
            // is set to the 1st, the time stays at the present, and the query takes seconds.
            c[Calendar.DAY_OF_MONTH] = 1
            c[Calendar.YEAR] = year
            c[Calendar.MONTH] = month - 1
            // The day view asks for days that have sleep segments, the others for days with data
            // of mDataType; either reply comes back through dayListData and marks days in the
            // dialog.
            if (mType == 0) {
                mViewModel.querySleepDay(c.timeInMillis / 1000, DeviceDao.getCurrentDeviceMac())
            } else {
                mViewModel.queryDataDay(c.timeInMillis / 1000, mType, mDataType,
                    DeviceDao.getCurrentDeviceMac())
            }
        }
        // Hides the forward arrow when the anchor lies in the present period, so the user cannot
        // step into the future.
        checkLastTime(currentTime)
    }

    override fun loadData() {
        getSleepBeatListByHttp()
    }

    /**
     * Handles the arrows, the fold toggle and the four stage rows; each row opens
     * SleepInfoActivity with the value last drawn for it.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_last, R.id.iv_right -> {
                // Steps the anchor one period back or forward; for example, type 2 moves the start
                // of the 9th of one month to the 9th of the next. An unknown type resets the
                // anchor to 0.
                currentTime = when (mType) {
                    0 -> DateUtil.addDay(currentTime * 1000,
                        if (view.id == R.id.iv_last) -1 else 1) / 1000
                    1 -> DateUtil.addDay(currentTime * 1000,
                        if (view.id == R.id.iv_last) -7 else 7) / 1000
                    2 -> DateUtil.addMonth(currentTime * 1000,
                        if (view.id == R.id.iv_last) -1 else 1) / 1000
                    3 -> DateUtil.addMonth(currentTime * 1000,
                        if (view.id == R.id.iv_last) -12 else 12) / 1000
                    else -> 0L
                }
                checkLastTime(currentTime)
                // The selection readouts are cleared until the new reply redraws them.
                mBinding.tvSelectHour.text = "--"
                mBinding.tvSelectMin.text = "--"
                mBinding.sleepDesc.text = "--"
                getSleepBeatListByHttp()
            }
            R.id.fold_layout -> {//展开折叠数据
                showDetail = !showDetail
                foldSleepDetail()
            }
            R.id.total_sleep_layout -> {
                SleepInfoActivity.startSleepInfoActivity(mContext, SleepInfoActivity.TYPE_TOTAL_SLEEP, totalSleepDuration)
            }
            R.id.deep_sleep_layout -> {
                SleepInfoActivity.startSleepInfoActivity(mContext, SleepInfoActivity.TYPE_DEEP_SLEEP, deepPercent)
            }
            R.id.light_sleep_layout -> {
                SleepInfoActivity.startSleepInfoActivity(mContext, SleepInfoActivity.TYPE_LIGHT_SLEEP, shallowPercent)
            }
            R.id.awake_sleep_layout -> {
                SleepInfoActivity.startSleepInfoActivity(mContext, SleepInfoActivity.TYPE_AWAKE_SLEEP, awakePercent)
            }
        }
    }

    /**
     * Packs what is on screen into a SleepShareChartModel and opens SleepShareActivity; nothing
     * happens when no user is stored.
     */
    fun share() {
        val user = UserDao.getUser() ?: return
        val shareChartModel = SleepShareChartModel()
        shareChartModel.avatar = user.avatar
        shareChartModel.nickName = user.nickname
        shareChartModel.timeStamp = beginTime
        // The score is read back from the displayed text, which showSleepData sets from the
        // computed score in the day, week and month views.
        shareChartModel.score = mBinding.sleepDetailList.scoreTv.text.toString().toInt()
        shareChartModel.shortWrite = mBinding.sleepDetailList.sleepInstructions.text.toString()
        shareChartModel.longWrite = mBinding.sleepDetailList.sleepLongDesc.text.toString()
        shareChartModel.percentDesc = mBinding.sleepDetailList.scoreDescTv.text.toString()
        shareChartModel.deepSleepDesc = mBinding.sleepDetailList.deepSleep.text.toString()
        shareChartModel.shallowSleepDesc = mBinding.sleepDetailList.lightSleep.text.toString()
        shareChartModel.awakeSleepDesc = mBinding.sleepDetailList.awakeSleep.text.toString()
        shareChartModel.totalSleepDuration = totalSleepDuration
        shareChartModel.deepPercent = deepPercent
        shareChartModel.shallowPercent = shallowPercent
        shareChartModel.awakePercent = awakePercent
        // Always takes the night segment chart's data, whichever chart is visible.
        shareChartModel.sleepData = mBinding.mSleepBarDayChart.data
        val shareIntent = Intent(mContext, SleepShareActivity::class.java)
        shareIntent.putExtra("info", shareChartModel)
        startActivity(shareIntent)
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission carries the start second it was requested for, together with the records.
        mViewModel.healthLiveData.observe(this) { (start, healthDataList) ->
            // A reply for a range no longer shown (another range picked before it came) is dropped.
            if (start != beginTime) return@observe
            // The reply is cached under the current range, which matches the request because the
            // start was just checked.
            mCache[beginTime.toString() + "_" + endTime] = healthDataList
            showSleepData(healthDataList)
        }
        mViewModel.dayListData.observe(this) { timeList ->
            calendarDialog?.setSchemeDate(timeList)
        }
    }


    /**
     * 获取睡眠分段数据
     */
    private fun getSleepBeatListByHttp() {
        // Sets the title and the query range for the current anchor, then draws from the cache or
        // requests fresh data.
        when (mType) {
            0 -> {
                mBinding.tvTime.text = DateUtils.
                formatDateTime(mContext, currentTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE)
                // The anchor is the evening the night began, so the day view queries the whole of
                // the next day, where the segments after midnight lie.
                val nextDay = DateUtil.addDay(currentTime * 1000, 1) / 1000
                beginTime = DateUtil.getDayStartTime(nextDay)
                endTime = DateUtil.getDayEndTime(nextDay)
            }
            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvTime.text = DateUtils.formatDateRange(mContext, beginTime * 1000,
                    endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME)
            }
            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvTime.text = DateUtils.formatDateTime(mContext, currentTime * 1000,
                    DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_NUMERIC_DATE)
            }
            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvTime.text =
                    (DateUtil.toString(
                        currentTime * 1000,
                        "yyyy") + getString(R.string.year))
            }
        }
        // The day view never reads the cache, and an empty cached list is refetched rather than
        // reused.
        if (mType != 0 && mCache.containsKey("${beginTime}_${endTime}")) {
            val healthDataList = mCache["${beginTime}_${endTime}"]
            if (!healthDataList.isNullOrEmpty()) {
                showSleepData(healthDataList)
                return
            }
        }
        // The final flag is false only for the day view.
        mViewModel.requestHealthData(mDataType, beginTime, endTime,
            DeviceDao.getCurrentDeviceMac(), 1, false, mType != 0)
    }

    /**
     * Resets every view to the no-data state, fills it from the records for the current period
     * kind, then writes the stage texts, statuses and score and applies the fold state.
     */
    private fun showSleepData(healthDataList: List<HealthData>) {
        // A reply can arrive after the fragment has been detached; returning here avoids touching
        // views and resources without a context.
        if (activity == null || !isAdded) {
            return
        }
        showDetail = false
        mBinding.sleepDetailLayout.visibility = View.GONE
        mBinding.sleepColorLayout.visibility = View.GONE
        val data: BarChartData
        var deepSleep: Int = 0
        var shallowSleep: Int = 0
        var awakeSleep: Int = 0
        var startTime: Long = 0
        mBinding.mSleepBarNormalChart.setCustomLabel(floatArrayOf())
        mBinding.noData.visibility = View.VISIBLE
        mBinding.sleepDesc.visibility = View.INVISIBLE
        mBinding.tvSelectLayout.visibility = View.INVISIBLE
        mBinding.mSleepBarNormalChart.visibility = if (mType != 0) View.VISIBLE else View.GONE
        mBinding.mSleepBarDayChart.visibility = if (mType != 0) View.GONE else View.VISIBLE
        mBinding.mSleepBarNormalChart.clearRangeFill()

        // All four shared values start at zero, so an empty reply shows zeros rather than the
        // previous period.
        awakePercent = 0
        deepPercent = awakePercent
        shallowPercent = deepPercent
        totalSleepDuration = shallowPercent
        if (CollectionUtils.isNotEmpty(healthDataList)) {
            if (mType == 0) {//日
                val sleepTypeDataList: MutableList<SleepTypeData> = ArrayList()
                var sleepEndTime: Long = 0
                // Each record is one segment with a stage and a duration in minutes: type 2 counts
                // as deep, 1 as light, and any other type as awake.
                for (i in healthDataList.indices) {
                    val healthData = healthDataList[i]
                    val sleepType = healthData.getValue("value_sleep_type")
                    val duration = healthData.getValue("value_duration")
                    when (sleepType) {
                        2 -> deepSleep += duration
                        1 -> shallowSleep += duration
                        else -> awakeSleep += duration
                    }
                    val sleepTypeData = SleepTypeData(sleepType, duration, healthData.time)
                    sleepTypeDataList.add(sleepTypeData)
                    // The drawn span runs from the first record's time to the end of the last
                    // record, so the list order decides the span.
                    if (i == 0) {
                        startTime = healthData.time
                    }
                    if (i == healthDataList.size - 1) { //最后一条数据
                        sleepEndTime = healthData.time + duration * 60L
                    }
                }
                // The total leaves out awake time, while the percentages below divide by all three
                // stages.
                totalSleepDuration = deepSleep + shallowSleep//总睡眠时长
                var sleepDuration = totalSleepDuration + awakeSleep
                // For example, deep 120, light 300 and awake 30 minutes give 450; deep is 26.67
                // and rounds to 27, light 66.67 rounds to 67.
                deepPercent =
                    (deepSleep * 1.0f / sleepDuration * 100).roundToInt()
                shallowPercent =
                    (shallowSleep * 1.0f / sleepDuration * 100).roundToInt()
                // Awake takes the remainder, so the three always add up to 100; in the example
                // above it is 100 - 27 - 67 = 6.
                awakePercent =
                    (100 - deepPercent - shallowPercent).toFloat().roundToInt()
                showDetail = true
                mBinding.mSleepBarDayChart.setData(SleepData(startTime, sleepEndTime,
                    sleepTypeDataList))
                mBinding.noData.visibility = View.GONE
                mBinding.tvSelectLayout.visibility = View.VISIBLE
                mBinding.sleepDesc.visibility = View.VISIBLE
                mBinding.sleepDetailLayout.visibility = View.VISIBLE
                mBinding.sleepColorLayout.visibility = View.VISIBLE
                // The hour and minute readouts show sleep without the awake minutes.
                sleepDuration = totalSleepDuration
                // The minute count is split into two-digit hours and minutes; 450 minutes gives
                // "07" and "30".
                val times = listOf("%02d".format(sleepDuration / 60), "%02d".format(sleepDuration % 60))
                mBinding.tvSelectHour.text = times[0]
                mBinding.tvSelectMin.text = times[1]
                // Selecting the last segment fills the description line the same way a tap on the
                // chart does.
                onSelect(sleepTypeDataList[sleepTypeDataList.size - 1])
            } else { //周月年
                // For week, month and year only the first record is read: its detail list holds
                // one bar per day or month, and its ratios and sum come ready-made.
                val firstRecord = healthDataList[0]
                val entityList: MutableList<BarEntry> = ArrayList()
                var sleepSum = 0
                var count = 0
                var deepSum = 0
                var deepCount = 0
                var shallowSum = 0
                var shallowCount = 0
                var awakeSum = 0
                var awakeCount = 0
                var maxValue = 0
                if (CollectionUtils.isNotEmpty(healthDataList)) {
                    for (i in healthDataList[0].detailList) {
                        // Stage values are minutes; each bar stacks deep, light and awake in
                        // hours.
                        val deepY = i.getValueY<Int>("deepY")
                        val shallowY = i.getValueY<Int>("shallowY")
                        val awakeY = i.getValueY<Int>("awakeY")
                        entityList.add(
                            BarEntry(i.position,
                                floatArrayOf(deepY / 60f, shallowY / 60f, awakeY / 60f)))
                        val duration = deepY + shallowY
                        sleepSum += duration
                        // Every bar counts toward the average total, including empty ones, while
                        // each stage average counts only bars where that stage is above zero. For
                        // example, deep 60, 0 and 90 average to 75, but totals of 400, 0 and 500
                        // average to 300.
                        count++
                        deepSum += deepY
                        if (deepY > 0) {
                            deepCount++
                        }
                        shallowSum += shallowY
                        if (shallowY > 0) {
                            shallowCount++
                        }
                        awakeSum += awakeY
                        if (awakeY > 0) {
                            awakeCount++
                        }
                        maxValue = maxValue.coerceAtLeast(duration)
                    }
                }
                // Integer division drops the fraction of a minute.
                totalSleepDuration = if (count == 0) 0 else sleepSum / count
                deepSleep = if (deepCount == 0) 0 else deepSum / deepCount
                shallowSleep = if (shallowCount == 0) 0 else shallowSum / shallowCount
                awakeSleep = if (awakeCount == 0) 0 else awakeSum / awakeCount

                // Week, month and year ratios are taken from the record rather than worked out
                // from the sums above.
                deepPercent = firstRecord.getValue("deepRatio")
                shallowPercent = firstRecord.getValue("shallowRatio")
                awakePercent = firstRecord.getValue("awakeRatio")
                // These views show averages, so the stage titles switch to their average wording.
                mBinding.sleepDetailList.deepSleepTitle.text = getString(R.string.avg_deep_sleep)
                mBinding.sleepDetailList.lightSleepTitle.text = getString(R.string.avg_light_sleep)
                mBinding.sleepDetailList.awakeSleepTitle.text = getString(R.string.avg_awake_sleep)
                data = BarChartData(beginTime, entityList)
                // Both color arrays follow the stack order deep, light, awake; the highlight
                // colors are the same hues without the alpha prefix.
                val colors = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_99892BE2),
                    ContextCompat.getColor(mContext, R.color.color_99C54BE4),
                    ContextCompat.getColor(mContext, R.color.color_99FC8281))
                val highLightColors = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_892BE2),
                    ContextCompat.getColor(mContext, R.color.color_C54BE4),
                    ContextCompat.getColor(mContext, R.color.color_FC8281))
                data.setColors(colors)
                data.setHighlightColors(highLightColors)
                mBinding.mSleepBarNormalChart.setBarType(BaseBarChart.BAR_TYPE_NORMAL)
                mBinding.mSleepBarNormalChart.setType(mType, beginTime)
                mBinding.mSleepBarNormalChart.setData(data)
                // Selects the highest x among the entries; with no entries it falls back to 7 for
                // a week, 12 for a year, and otherwise the day count that ChartUtils gives for
                // beginTime.
                mBinding.mSleepBarNormalChart.selectIndex(entityList.maxOfOrNull { it.x }?.toInt()
                    ?: when (mType) {
                        1 -> {
                            7
                        }
                        3 -> {
                            12
                        }
                        else -> {
                            ChartUtils.getDayCount(beginTime)
                        }
                    })
                // Only a positive sum reveals the details and adds a grey band from 0 up to the
                // average total in hours. For example, 450 minutes draws up to 7.5 and is labeled
                // 7 hours 30 minutes.
                val sumTime = firstRecord.getValue("sumDuration")
                if (sumTime > 0) {
                    showDetail = true
                    mBinding.noData.visibility = View.GONE
                    mBinding.tvSelectLayout.visibility = View.VISIBLE
                    mBinding.sleepDesc.visibility = View.VISIBLE
                    mBinding.sleepDetailLayout.visibility = View.VISIBLE
                    mBinding.sleepColorLayout.visibility = View.VISIBLE
                    val rf = RangeFill(0f, totalSleepDuration * 1f / 60,
                        ContextCompat.getColor(mContext, R.color.color_eeeeee), 0)
                    rf.setRangText(
                        "${totalSleepDuration / 60}" + getString(R.string.shuimian_xiaoshi) +
                                "${totalSleepDuration % 60}" + getString(R.string.shuimian_fenzhong))
                    rf.setRangTextColor(
                        ContextCompat.getColor(mContext, R.color.color_333333))
                    mBinding.mSleepBarNormalChart.addRangFill(rf)
                }
                // Afterwards the last entry in list order is selected, which also fills the
                // readouts through the bar callback.
                selectLast(entityList)
            }
        } else {
            //设置空图表
            mBinding.mSleepBarDayChart.setData(SleepData(beginTime - 43200,
                beginTime + 43200,
                ArrayList()))
            mBinding.mSleepBarNormalChart.setType(mType, beginTime)
            mBinding.mSleepBarNormalChart.setData(BarChartData(beginTime,
                ArrayList()))
            // With no entries, selectLast falls back to the default index for the period kind.
            selectLast(null)
            deepSleep = 0
            shallowSleep = 0
            awakeSleep = 0
        }
        mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(deepPercent,
            shallowPercent, awakePercent)
        //总睡眠
        mBinding.sleepDetailList.totalSleepRatio.text =
            (getString(R.string.night_sleep) + " " +
                    totalSleepDuration / 60 +
                    getString(R.string.shuimian_xiaoshi) +
                    totalSleepDuration % 60 +
                    getString(R.string.shuimian_fenzhong))
        mBinding.sleepDetailList.deepSleepRatio.text =
            (getString(R.string.shuimian_shenshuibili) +
                    deepPercent + "%")
        mBinding.sleepDetailList.lightSleepRatio.text =
            (getString(R.string.shuimian_qianshuibili) +
                    shallowPercent + "%")
        mBinding.sleepDetailList.awakeSleepRatio.text =
            (getString(R.string.shuimian_qingxingbili) +
                    awakePercent + "%")
        mBinding.sleepDetailList.deepSleep.text =
            "${deepSleep / 60}" + getString(R.string.shuimian_xiaoshi) +
                    "${deepSleep % 60}" + getString(R.string.shuimian_fenzhong)

        mBinding.sleepDetailList.lightSleep.text =
            "${shallowSleep / 60}" + getString(R.string.shuimian_xiaoshi) +
                    "${shallowSleep % 60}" + getString(R.string.shuimian_fenzhong)
        mBinding.sleepDetailList.awakeSleep.text =
            "${awakeSleep / 60}" + getString(R.string.shuimian_xiaoshi) +
                    "${awakeSleep % 60}" + getString(R.string.shuimian_fenzhong)

        // Status 1 shows as high and 2 as low. The average total is high above 600 minutes and low
        // below 360; for example, 450 minutes is normal.
        val totalStatus = if (totalSleepDuration > 600) 1 else if (totalSleepDuration < 360) 2 else 0
        setStatusText(totalStatus, mBinding.sleepDetailList.totalSleepRatioStatus)

        // Deep sleep above 60 percent is high and below 20 is low; light and awake sleep can only
        // be flagged high.
        val deepStatus = if (deepPercent > 60) 1 else if (deepPercent < 20) 2 else 0
        setStatusText(deepStatus, mBinding.sleepDetailList.deepSleepRatioStatus)

        val shallowStatus = if (shallowPercent > 55) 1 else 0
        setStatusText(shallowStatus, mBinding.sleepDetailList.lightSleepRatioStatus)

        val awakeStatus = if (awakePercent > 10) 1 else 0
        setStatusText(awakeStatus, mBinding.sleepDetailList.awakeSleepRatioStatus)

        // The year view has no score and only shows the average total as hours and minutes.
        if (mType != 3) {
            var score: Int
            var percent: Int
            var sleepDescription: String
            var sleepLongWrite: String
            when (mType) {
                0 -> {
                    // The day score and texts use the night's first segment time, while week and
                    // month use the range start.
                    val sleepDayScore =
                        HealthDataAlgorithmUtils.getSleepDayScore(totalSleepDuration, startTime)
                    score = sleepDayScore.first
                    percent = sleepDayScore.second

                    val dayCopyWriting = HealthDataAlgorithmUtils
                        .getSleepDayCopyWriting(mContext, totalSleepDuration, startTime)
                    sleepDescription = dayCopyWriting.first
                    sleepLongWrite = dayCopyWriting.second
                }
                else -> {
                    if (mType == 1) {
                        val weekScoreAndCopyWriting =
                            HealthDataAlgorithmUtils
                                .getSleepWeekScoreAndCopyWriting(mContext,
                                    totalSleepDuration,
                                    beginTime)
                        score = weekScoreAndCopyWriting.first
                        percent = weekScoreAndCopyWriting.second
                        sleepLongWrite = weekScoreAndCopyWriting.third
                    } else {
                        val monthWeekScoreAndCopyWriting =
                            HealthDataAlgorithmUtils
                                .getSleepMonthScore(mContext, totalSleepDuration, beginTime)
                        score = monthWeekScoreAndCopyWriting.first
                        percent = monthWeekScoreAndCopyWriting.second
                        sleepLongWrite = monthWeekScoreAndCopyWriting.third
                    }
                    // The short week and month text is formatted from the score and the average
                    // total split into hours and minutes.
                    sleepDescription = if (mType == 1) {
                        mContext.getString(R.string.sleep_short_describe_11,
                            score,
                            totalSleepDuration / 60,
                            totalSleepDuration % 60)
                    } else {
                        mContext.getString(R.string.sleep_short_describe_12,
                            score,
                            totalSleepDuration / 60,
                            totalSleepDuration % 60)
                    }
                }
            }
            mBinding.sleepDetailList.scoreTv.text = score.toString()
            mBinding.sleepDetailList.scoreDescTv.text =
                getString(R.string.percentage_users_exceeded, "${percent}%")
            // A 0 to 100 score maps to 0 to 5 stars; 80 gives 4.0.
            mBinding.sleepDetailList.ratingBar.rating = score * 1.0f / 100 * 5
            mBinding.sleepDetailList.sleepInstructions.text = sleepDescription
            mBinding.sleepDetailList.sleepLongDesc.text = sleepLongWrite
        } else {
            mBinding.sleepDetailList.yearSleepHour.text = (totalSleepDuration / 60).toString()
            mBinding.sleepDetailList.yearSleepMinute.text = (totalSleepDuration % 60).toString()
        }
        foldSleepDetail()
    }

    /**
     * Shows or hides the detail rows, the service note and the fold label and arrow according to
     * showDetail.
     */
    private fun foldSleepDetail() {
        mBinding.sleepDetailList.sleepLayout.visibility =
            if (showDetail) View.VISIBLE else View.GONE
        // In the year view the stage rows and long text stay hidden, as initViews set them.
        if (mType != 3) {
            mBinding.sleepDetailList.totalSleepLayout.visibility =
                if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.deepSleepLayout.visibility =
                if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.lightSleepLayout.visibility =
                if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.awakeSleepLayout.visibility =
                if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.sleepLongDesc.visibility =
                if (showDetail) View.VISIBLE else View.GONE
        }
        mBinding.sleepDetailList.customerServiceDescription.visibility =
            if (showDetail) View.VISIBLE else View.GONE
        mBinding.sleepDetailList.foldTv.text = getString(if (showDetail) R.string.put_away else R.string.more_analysis)
        mBinding.sleepDetailList.foldIv.setImageResource(if (showDetail) R.drawable.ic_jiantou_top else R.drawable.ic_jiantou_bottom)
    }

    /**
     * Maps status 1 to the high text in red, 2 to the low text in blue, and anything else to the
     * normal text in green.
     */
    private fun setStatusText(status: Int, textView: TextView) {
        when (status) {
            1 -> {
                textView.text = getString(R.string.to_high)
                textView.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_EC6657))
            }
            2 -> {
                textView.text = getString(R.string.to_low)
                textView.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_4EACFF))
            }
            else -> {
                textView.text = getString(R.string.bp_level_normal)
                textView.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_75D26D))
            }
        }
    }

    /**
     * Builds the line for one night segment as stage, duration and clock range; it is called by
     * the night chart and by showSleepData.
     */
    override fun onSelect(data: SleepTypeData) {
        if (activity == null || !isAdded) {
            return
        }
        var sleepDesc = ""
        sleepDesc += when (data.type) {
            2 -> getString(R.string.deep_sleep)
            1 -> getString(R.string.light_sleep)
            // Type 3 is labeled awake here, and any other unlisted type gets no label, although
            // the totals count all such types as awake.
            3 -> getString(R.string.wake)
            else -> ""
        }
        // A segment of an hour or more shows only its whole hours: 95 minutes gives 1 hour. A
        // shorter one shows two-digit minutes: 45 gives 45 and 5 gives 05.
        val times = listOf((data.duration / 60).toString(), "%02d".format(data.duration % 60))
        val duration = if (times[0].toInt() > 0) {
            "${times[0].toInt()}${getString(R.string.hour)}"
        } else {
            "${times[1]}${getString(R.string.min)}"
        }
        sleepDesc += " " + duration
        sleepDesc += " "
        // The end time is the segment start plus its duration converted to seconds.
        sleepDesc += DateUtil.toString(data.sleepTime * 1000,
            "HH:mm") + "-" + DateUtil.toString(
            (data.sleepTime + data.duration * 60) * 1000, "HH:mm")

        mBinding.sleepDesc.visibility = View.VISIBLE
        mBinding.sleepDesc.text = sleepDesc
    }

    /**
     * Labels a tapped bar with its date (or its month number in the year view) and shows the bar's
     * total as hours and minutes.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        if (activity == null || !isAdded) {
            return
        }
        val sleepDesc = when (mType) {
            // The date for the bar index is worked out from the anchor, not from beginTime.
            1 -> DateUtils.formatDateTime(mContext,
                DateUtil.getTimeByWeekIndex(currentTime, index) * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            2 -> DateUtils.formatDateTime(mContext,
                DateUtil.getTimeByMonthIndex(currentTime, index) * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            3 -> "${index}${getString(R.string.month)}"
            else -> ""
        }
        mBinding.sleepDesc.text = sleepDesc
        // For a stacked entry the chart library sets y to the stack's sum, here deep, light and
        // awake hours; 7.5 gives 450 minutes, shown as 7 and 30 without padding.
        val sumMinute = (entry.y * 60).roundToInt()
        mBinding.tvSelectHour.text = (sumMinute / 60).toString()
        mBinding.tvSelectMin.text = (sumMinute % 60).toString()
    }

    /**
     * Opens the calendar at the anchor and asks for the days to mark in the anchor's month; it
     * needs initViews to have built the dialog first.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        if (mType == 0) {
            mViewModel.querySleepDay(currentTime, DeviceDao.getCurrentDeviceMac())
        } else {
            mViewModel.queryDataDay(currentTime, mType, mDataType,
                DeviceDao.getCurrentDeviceMac())
        }
    }

    /**
     * Selects the last entry's x, or with no entries 7 for a week, 12 for a year, the month's day
     * count from the anchor, and 0 otherwise.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.mSleepBarNormalChart.selectIndex(
                when (mType) {
                    1 -> {
                        7
                    }
                    3 -> {
                        12
                    }
                    2 -> {
                        ChartUtils.getDayCount(currentTime)
                    }
                    else -> 0
                })
        } else {
            mBinding.mSleepBarNormalChart.selectIndex(list!![list.size - 1].x.toInt())
        }
    }

    /**
     * Checks whether the given time lies in the present day, week, month or year for the current
     * period kind; an unknown kind counts as not present, so the arrow stays visible.
     */
    private fun checkLastTime(time: Long) {
        val isThisTime = when (mType) {
            1 -> {//一周
                HealthUtils.isThisWeek(time)
            }
            2 -> {//一月
                HealthUtils.isThisMonth(time)
            }
            3 -> {//一年
                HealthUtils.isThisYear(time)
            }
            0 -> {
                HealthUtils.isThisDay(time)
            }
            else -> {
                false
            }
        }
        mBinding.ivRight.visibility = if (isThisTime) View.INVISIBLE else View.VISIBLE
    }
}
