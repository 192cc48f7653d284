/*
 * Shows step totals, a bar chart and, for a single day, a per-device list for one day, week, month
 * or year, chosen by the "type" argument. initData sets the mode and anchors currentTime (seconds)
 * at the start of today. initViews lays out the screen for that mode and builds the calendar
 * dialog, and loadData then calls getStepListByHttp. That call turns currentTime into a
 * beginTime/endTime window, updates the title, and either serves the window from mCache or asks
 * the view model. The healthLiveData observer caches each reply and renders totals, chart and
 * device list. The arrows, the calendar and change notifications under code 30001 all move or
 * refresh the same window.
 */
package com.bravalia.feature.health.step

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.HealthChangeManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.event.MainNavigationClassify
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorBarChart
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.chart.data.RangeFill
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.feature.health.R
import com.bravalia.feature.health.adapter.StepTypeAdapter
import com.bravalia.feature.health.databinding.FragmentStepnormalBinding
import com.bravalia.feature.health.total.HealthTotalDetailActivity
import com.bravalia.feature.health.viewmodel.HealthDataViewModel
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class StepNormalFragment : BaseFragment<HealthDataViewModel, FragmentStepnormalBinding>(),
    IndicatorBarChart.OnSelectListener, HealthChangeManager.OnHealthChangeListener {

    companion object {

        /**
         * Stores the mode under the "type" key that initData reads back: 0 day, 1 week, 2 month, 3
         * year.
         */
        fun newInstance(type: Int): StepNormalFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = StepNormalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Data type code passed unchanged to requestHealthData, queryDataDay and the detail activity.
     */
    private val mDataType = 10000

    // 0 day, 1 week, 2 month, 3 year
    private var mType = 0
    /**
     * Window bounds in seconds, set by getStepListByHttp for the current mode and read by the
     * observer, chart, cache key and share.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Start of the day the fragment was created, compared with currentTime to decide whether the
     * goal prompt shows.
     */
    private var today = 0L
    /**
     * Anchor of the shown period in seconds, moved by the arrows and the calendar; the window is
     * derived from it.
     */
    private var currentTime = 0L

    private var mAdapter: StepTypeAdapter? = null
    /**
     * Results keyed "begin_end" per window, cleared in onDestroyView and when a 30001 change
     * arrives.
     */
    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    private var calendarDialog: CalendarSelectDialog? = null


    @SuppressLint("SetTextI18n")
    fun showChartData(type: Int, healthDataList: List<HealthData>) {
        var maxStep = 0
        val data: MutableList<BarEntry> = ArrayList()
        if (type == 0) {
            healthDataList.groupBy { DateUtil.getHour(it.time) }.forEach { (hour, list) ->
                val value = list.maxOf {
                    it.getValue("value_step_shallow")
                }
                if (value > 0) {
                    maxStep = maxStep.coerceAtLeast(value)
                    data.add(
                        BarEntry(
                            hour.toFloat(),
                            value.toFloat()
                        )
                    )
                }
            }
        } else {
            if (healthDataList.isNotEmpty()) {
                healthDataList[0].detailList.forEach {
                    val value = it.getValueY<Int>("y")
                    maxStep = maxStep.coerceAtLeast(value)
                    data.add(
                        BarEntry(
                            it.position.toFloat(),
                            value.toFloat()
                        )
                    )
                }
            }
        }
        // Daily goal used for the reference line and axis top; 10000 when the user has no positive
        // goal.
        val lineValue = if (UserDao.getUser().goalNum <= 0) 10000 else UserDao.getUser().goalNum
        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        mBinding.mNormalBarChart.setBarColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_8FDFC2
            )
        )
        mBinding.mNormalBarChart.setHighlightColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_24D1BD
            )
        )
        // Outside day mode, a goal above every bar becomes the axis top so the reference line
        // stays in view. Otherwise the top is rounded up to a multiple of 40: maxStep 1234 gives
        // (30+1)*40 = 1240, so the quarter labels are 0, 310, 620, 930, 1240.
        val max =
            if (maxStep < lineValue && type != 0) {
                lineValue
            } else {
                (maxStep / 4 / 10 + 1) * 10 * 4
            }
        // Earlier fills are cleared first, so repeated calls do not stack reference lines.
        mBinding.mNormalBarChart.clearRangeFill()
        // 设置参考线
        if (type != 0) {
            // The goal reference appears only for week, month and year; day mode draws no line.
            val lineFill = RangeFill(
                0f,
                lineValue.toFloat(),
                ContextCompat.getColor(mContext, R.color.color_24D1BD),
                0
            )
            lineFill.lineStyle = 1
            mBinding.mNormalBarChart.addRangFill(lineFill)
        }
        mBinding.mNormalBarChart.setValueRange(0f, max.toFloat())
        mBinding.mNormalBarChart.setCustomLabel(
            floatArrayOf(
                0f,
                max / 4f,
                max * 2 / 4f,
                max * 3 / 4f,
                max.toFloat()
            )
        )
        mBinding.mNormalBarChart.setType(type, beginTime)
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, data))
        // Selects the rightmost bar that has data. With no bars it selects the last slot of the
        // period: 23 for day, 7 for week, 12 for year, and ChartUtils.getDayCount(beginTime) for
        // month, which falls to the else branch.
        val selectIndex = data.map {
            it.x
        }.maxOrNull()?.toInt() ?: let {
            when (type) {
                0 -> {
                    23
                }
                1 -> {
                    7
                }
                3 -> {
                    12
                }
                else -> {
                    ChartUtils.getDayCount(beginTime)
                }
            }
        }
        mBinding.mNormalBarChart.selectIndex(selectIndex)
    }

    /**
     * Runs before initViews, so mType and currentTime are set when the layout and the first load
     * read them.
     */
    override fun initData() {
        val bundle = arguments
        mType =
            if (bundle == null) 0 else bundle.getInt(
                "type",
                0
            )

        // Both fields start equal, so the first day-mode load shows the goal prompt and the "go"
        // button.
        currentTime = DateUtil.getDayStartTime()
        today = currentTime
    }

    /**
     * Day mode shows the per-device list and the day layout; other modes hide them and show the
     * normal layout.
     */
    override fun initViews() {
        initListener()

        if (mType == 0) {
            mBinding.stepFrom.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.VISIBLE
            mAdapter = StepTypeAdapter()
            mBinding.recyclerView.layoutManager =
                LinearLayoutManager(mContext)
            mBinding.recyclerView.adapter = mAdapter
            mBinding.stepDayLayout.visibility = View.VISIBLE
            mBinding.stepNormalLayout.visibility = View.GONE
            // Opens the detail screen for the clicked device group, using the time and mac of that
            // group's first record.
            mAdapter?.setOnItemClickListener { _, _, position ->
                val data = mAdapter!!.data[position][0]
                HealthTotalDetailActivity.startHealthTotalDetailActivity(
                    mContext,
                    mDataType,
                    data.time,
                    data.mac
                )
            }
        } else {
            mBinding.stepFrom.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.stepDayLayout.visibility = View.GONE
            mBinding.stepNormalLayout.visibility = View.VISIBLE
        }

        // A picked date replaces currentTime, refreshes the right arrow and reloads the window for
        // the current mode.
        calendarDialog = CalendarSelectDialog(
            mContext
        ) { timeInMills, _, _, _ ->
            currentTime = timeInMills
            checkLastTime(currentTime)
            getStepListByHttp()
        }
        // Asks for the days that have data in the month now shown, passing its first day in
        // seconds; the callback month is 1-based, hence month - 1.
        calendarDialog?.setMonthChange { year, month ->
            val c = Calendar.getInstance()
            c[Calendar.DAY_OF_MONTH] = 1
            c[Calendar.YEAR] = year
            c[Calendar.MONTH] = month - 1
            mViewModel.queryDataDay(c.timeInMillis / 1000, mType, mDataType)
        }
        // Sets the right arrow for the starting period before any data loads.
        checkLastTime(currentTime)
    }

    override fun loadData() {
        getStepListByHttp()
    }

    override fun addObserve() {
        super.addObserve()
        // Only replies whose first value equals the current beginTime are shown or cached.
        mViewModel.healthLiveData.observe(this) {
            // A reply for a range no longer shown (another range picked before it came) is dropped.
            if (it.first != beginTime) return@observe
            val healthData = it.second as List<HealthData>
            // The cache key is the range the result answers, in the same "begin_end" form that
            // getStepListByHttp reads.
            mCache["${beginTime}_${endTime}"] = healthData
            showStepData(healthData)
            // The device list exists only in day mode, where mAdapter was created.
            if (mType == 0) {
                showStepTypeData(healthData)
            }
        }
        // Marks the days that have data in the calendar dialog.
        mViewModel.dayListData.observe(this) {
            calendarDialog?.setSchemeDate(it)
        }
    }

    /**
     * Registers for change code 30001; onDestroyView removes the same registration.
     */
    private fun initListener() {
        mBinding.ivLast.setOnClickListener { onClick(it) }
        mBinding.ivRight.setOnClickListener { onClick(it) }
        mBinding.stepGo.setOnClickListener { onClick(it) }
        mBinding.stepGoal.setOnClickListener { onClick(it) }
        mBinding.stepGoalEdit.setOnClickListener { onClick(it) }
        // Bar taps call onSelect to fill the time and step labels.
        mBinding.mNormalBarChart.setSelectListener(this@StepNormalFragment)
        HealthChangeManager.getInstance().registerListener(
            30001,
            this
        )
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. An OK result re-reads the goal and redraws progress and goal
     * texts.
     */
    private val stepGoalResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                initStepGoal()
            }
        }

    /**
     * Each arrow moves currentTime by one period of the current mode. DateUtil works in
     * milliseconds, so the value is scaled up and the result divided back to seconds. An unknown
     * mode gives 0.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_last -> {
                currentTime = when (mType) {
                    0 -> {
                        // Day mode: one day back; week mode moves 7 days and year mode 12 months.
                        val addDay = DateUtil.addDay(currentTime * 1000, -1)
                        addDay
                    }
                    1 -> {
                        val addDay = DateUtil.addDay(currentTime * 1000, -7)
                        addDay
                    }
                    2 -> {
                        val addMonth = DateUtil.addMonth(currentTime * 1000, -1)
                        addMonth
                    }
                    3 -> {
                        val addMonth = DateUtil.addMonth(currentTime * 1000, -12)
                        addMonth
                    }
                    else -> {
                        0L
                    }
                } / 1000
                // Hide or show the right arrow for the new period before loading it.
                checkLastTime(currentTime)
                getStepListByHttp()
            }
            R.id.iv_right -> {
                currentTime = when (mType) {
                    0 -> {
                        // Forward steps mirror the back steps: +1 day, +7 days, +1 month, +12
                        // months.
                        val addDay = DateUtil.addDay(currentTime * 1000, 1)
                        addDay
                    }
                    1 -> {
                        val addDay = DateUtil.addDay(currentTime * 1000, 7)
                        addDay
                    }
                    2 -> {
                        val addMonth = DateUtil.addMonth(currentTime * 1000, 1)
                        addMonth
                    }
                    3 -> {
                        val addMonth = DateUtil.addMonth(currentTime * 1000, 12)
                        addMonth
                    }
                    else -> {
                        0L
                    }
                } / 1000
                checkLastTime(currentTime)
                getStepListByHttp()
            }
            R.id.step_go -> {
                // Reads the progress bar's current value, which setProcess animates from 0; at 100
                // or more it shares, otherwise it posts a go-to-sport navigation event and closes
                // the host activity.
                if (mBinding.progress.progress >= 100) {
                    share()
                } else {
                    // 跳转到运动
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData.postValue(
                        MainNavigationEvent.createEvent(
                            MainNavigationClassify.CLASSIFY_GO_SPORT
                        )
                    )
                    activity?.finish()
                }
            }
            // Both goal views open the goal editor through the launcher, so a saved goal refreshes
            // this screen.
            R.id.step_goal, R.id.step_goal_edit -> {
                stepGoalResultLauncher.launch(
                    Intent(mContext, SetStepGoalActivity::class.java)
                )
            }
        }
    }

    /**
     * Derives beginTime/endTime from currentTime for the mode and sets the title, then shows
     * cached data or requests new data. Callers must set currentTime first.
     */
    private fun getStepListByHttp() {

        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateTime(
                    mContext,
                    currentTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE
                )
                // The goal prompt and the "go" button show only for today.
                mBinding.stepGoalDesc.visibility =
                    if (currentTime == today) View.VISIBLE else View.GONE
                mBinding.stepGo.visibility =
                    if (currentTime == today) View.VISIBLE else View.GONE

            }
            1 -> {
                // Weeks run from Monday.
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateRange(
                    mContext,
                    beginTime * 1000,
                    endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
            }
            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                mBinding.tvDay.text = DateUtils.formatDateTime(
                    mContext,
                    currentTime * 1000,
                    DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                )
            }
            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                // The year title is the four-digit year followed by the R.string.year text.
                mBinding.tvDay.text = DateUtil.toString(
                    currentTime * 1000,
                    "yyyy"
                ) + getString(R.string.year)
            }
        }
        // A cached list is used only when it is non-empty. An empty or missing entry goes to the
        // view model, so windows without data are fetched again each visit.
        if (mCache.containsKey("${beginTime}_${endTime}")) {
            // 获取内存缓存
            val result =
                mCache["${beginTime}_${endTime}"]
            if (null != result && result.isNotEmpty()) {
                showStepData(result)
                if (mType == 0) {
                    showStepTypeData(result)
                }
                return
            }
        }
        // The last flag is false only in day mode; the reply arrives through healthLiveData.
        mViewModel.requestHealthData(
            mDataType, beginTime, endTime, "",
            1, true, mType != 0
        )
    }

    /**
     * Day mode computes totals from all records with StepHelp.getStepAllData (steps, kcal,
     * distance) and shows average 0. Other modes read countStep, avgStep, countKcal and
     * countDistance from the first record. An empty list shows zeros. The chart is redrawn in
     * every case.
     */
    private fun showStepData(healthDataList: List<HealthData>) {
        if (healthDataList.isNotEmpty()) {
            if (mType == 0) {
                val result = StepHelp.getStepAllData(healthDataList)
                onShowStepData(
                    result.first, 0, result.second, result.third.toDouble()
                )
            } else {
                onShowStepData(
                    healthDataList[0].getValue("countStep"),
                    healthDataList[0].getValue("avgStep"),
                    healthDataList[0].getValue("countKcal"),
                    healthDataList[0].getValueF("countDistance").toDouble()
                )
            }
        } else {
            onShowStepData(0, 0, 0, 0.0)
        }
        showChartData(mType, healthDataList)
    }

    /**
     * Writes the same totals to both the day and the normal layouts, along with unit labels and
     * the comparison texts.
     */
    private fun onShowStepData(step: Int, avgStep: Int, kcal: Int, distance: Double) {
        mBinding.totalStep.text = step.toString()
        mBinding.kcalTv.text = "${kcal.toFloat().roundToInt()}"
        // Distance is passed through Km2Mile and shown with two decimals; the unit label follows
        // the metric setting.
        mBinding.distanceTv.text = String.format(
            Locale.ENGLISH, "%.2f",
            UnitConvertUtils.Km2Mile(distance.toFloat())
        )
        mBinding.distanceUnit.text =
            getString(
                if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC)
                    R.string.unit_gongli else R.string.mile
            )
        mBinding.kcalUnit.text = UnitConvertUtils.getEnergyUnit()
        mBinding.normalTotalStep.text = step.toString()
        mBinding.avgStep.text = avgStep.toString()
        // kcal 260 and above fills a count into kcal_desc_3 (600 gives 600/260 = 2). From 80 to
        // 259 the text is kcal_desc_2; below 80 it is kcal_desc_1.
        when {
            kcal >= 260 -> {
                mBinding.kcalDesc.text = getString(
                    R.string.kcal_desc_3, kcal / 260
                )
            }
            kcal >= 80 -> {
                mBinding.kcalDesc.text = getString(R.string.kcal_desc_2)
            }
            else -> {
                mBinding.kcalDesc.text = getString(R.string.kcal_desc_1)
            }
        }
        // The comparison value is distance*1000/400 with one decimal: 2.0 gives "5.0".
        mBinding.distanceDesc.text = getString(
            R.string.distance_desc_1,
            String.format(Locale.ENGLISH, "%.1f", distance * 1000 / 400)
        )
        // Goal progress applies only to the single-day view.
        if (mType == 0) {
            initStepGoal()
        }
    }

    private fun initStepGoal() {
        // Takes the step count from the text just set by onShowStepData, so it must run after
        // totalStep is filled.
        val currentStep = mBinding.totalStep.text.toString().toInt()
        var targetStep = 10000
        val user = UserDao.getUser()
        if (user != null && user.goalNum > 0) {
            targetStep = user.goalNum
        }
        // Percent of goal, which can exceed 100: 7500 of 10000 gives 75 and 12000 gives 120.
        setProcess(((currentStep * 1.0f / targetStep) * 100).roundToInt())
        // Reaching the goal switches the prompt to "finished" and the button to share; otherwise
        // the prompt shows the steps still missing.
        if (currentStep >= targetStep) {
            mBinding.stepGoalDesc
                .text = getString(R.string.step_goal_finish)
            mBinding.stepGo
                .text = getString(R.string.string_share_now)
        } else {
            mBinding.stepGoalDesc.text =
                getString(R.string.step_goal_disparity, (targetStep - currentStep).toString())
            mBinding.stepGo.text = getString(R.string.string_walk_now)
        }

        mBinding.stepGoal.text =
            getString(R.string.step_goal_desc, targetStep.toString())
    }

    /**
     * Returns with no logged-in user. It passes the displayed texts to the share screen, with one
     * "MM/dd" date for a day and a "MM/dd-MM/dd" range for other modes.
     */
    fun share() {
        if (UserDao.getUser() == null) {
            return
        }
        //date total kcal distance
        val date = if (mType == 0) {
            DateUtil.toString(beginTime * 1000, "MM/dd")
        } else {
            "${DateUtil.toString(beginTime * 1000, "MM/dd")}" +
                    "-${DateUtil.toString(endTime * 1000, "MM/dd")}"
        }
        StepShareActivity.startStepShareActivity(
            mContext,
            date,
            mBinding.totalStep.text.toString(),
            mBinding.kcalTv.text.toString(),
            mBinding.distanceTv.text.toString()
        )
    }

    /**
     * Clears the cache and drops the 30001 registration made in initListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCache.clear()
        HealthChangeManager.getInstance().unregisterListener(
            30001, this
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onSelect(index: Int, entry: BarEntry) {
        when (mType) {
            0 -> {
                mBinding.tvTime.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }
            1 -> {
                val date = DateUtil.getTimeByWeekIndex(
                    currentTime,
                    index
                )
                mBinding.tvTime.text =
                    DateUtils.formatDateTime(
                        mContext,
                        date * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }
            2 -> {
                val date = DateUtil.getTimeByMonthIndex(
                    currentTime,
                    index
                )
                mBinding.tvTime.text =
                    DateUtils.formatDateTime(
                        mContext,
                        date * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }
            3 -> {
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
        }
        mBinding.tvStep.text = if (entry.y == 0f) "--" else entry.y.toInt().toString()
    }

    /**
     * Groups day records by mac into one adapter item per device, after clearing the list. A
     * record is skipped unless its mac is "Phone" or both its mac and its "device_name" are
     * non-empty. Groups follow HashMap iteration order, and the list is hidden when no group
     * remains.
     */
    private fun showStepTypeData(healthDataList: List<HealthData>) {
        if (healthDataList.isNotEmpty()) {
            mAdapter!!.setList(ArrayList())
            val map: MutableMap<String, MutableList<HealthData>> = HashMap()
            healthDataList.forEach {
                if (it.mac != "Phone" &&
                    (TextUtils.isEmpty(it.mac) || TextUtils.isEmpty(
                        it.getOtherValueString(
                            "device_name"
                        )
                    ))
                ) {
                    return@forEach
                }
                // Both branches end with the record appended to its mac's list; a new list is made
                // for the first record of each mac.
                if (map.containsKey(it.mac)) {
                    val list = map[it.mac] ?: ArrayList()
                    list.add(it)
                    map[it.mac] = list
                } else {
                    val list: MutableList<HealthData> =
                        ArrayList()
                    list.add(it)
                    map[it.mac] = list
                }
            }
            if (map.values.isNotEmpty()) {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.stepFrom.visibility = View.VISIBLE

                map.values.forEach {
                    mAdapter!!.addData(it)
                }
            } else {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.stepFrom.visibility = View.GONE
            }

        } else {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.stepFrom.visibility = View.GONE
        }
    }

    /**
     * Opens the calendar at the current period and asks for the days that have data, so the marks
     * arrive through dayListData.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    /**
     * Hides the right arrow while the given time is in the current day, week, month or year, so
     * forward steps stop at the present. INVISIBLE keeps the arrow's space in the layout.
     */
    private fun checkLastTime(time: Long) {
        val isLastTime = when (mType) {
            0 -> HealthUtils.isThisDay(time)
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        mBinding.ivRight.visibility = if (isLastTime) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Each call animates the bar from 0 to the percent over 500 ms.
     */
    private fun setProcess(percent: Int) {
        val animator: ValueAnimator = ValueAnimator.ofInt(0, percent)
        animator.duration = 500
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Int
            mBinding.progress.progress = value
        })
        animator.start()
    }

    /**
     * Only code 30001 matters: cached windows may be outdated, so all are dropped and the current
     * window is requested again.
     */
    override fun onDataChange(type: Int) {
        if (type == 30001) {
            mCache.clear()
            loadData()
        }
    }
}
