/*
 * Shows one day's weight reading with its BMI category and the progress toward a stored weight
 * target, and lets the user step a day back or forward or pick a day from a calendar. mTime and
 * lastDataTime hold epoch seconds. Every navigation path runs checkLastTime, refreshTime and
 * refreshData in that order, and refreshData clears the display and asks the view model for that
 * day's weight. The view model's weight LiveData then drives either showValue or
 * refreshTargetView. A HealthChangeManager listener keyed by mDataType re-requests data on changes
 * and is removed in onDestroy.
 */
package com.bravalia.feature.health.weight

import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.HealthChangeManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.work.WeightHelp
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentWeightDayBinding
import com.bravalia.feature.health.viewmodel.WeightViewModel
import java.util.Calendar

/**
 * 体重-日
 */
class WeightDayFragment : BaseFragment<WeightViewModel, FragmentWeightDayBinding>() {

    private var mType = 0
    private var mTime: Long = 0

    /**
     * Key used both to register the change listener and for calendar day queries.
     */
    private val mDataType = 10011
    private var lastDataTime: Long = 0 //最后数据的时间戳，用来判断是否能设置休重目标
    private var mWeight = 0f
    private var unit: Int = 1 //度量单位
    private lateinit var calendarDialog: CalendarSelectDialog

    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { refreshData() }

    override fun initData() {
        super.initData()
        // Throws if the fragment was created without arguments; "lastTime" is treated as seconds.
        // lastDataTime starts equal to it, so the opening day counts as the latest-data day until
        // a newer reading arrives.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        lastDataTime = mTime
        unit = UserDao.getUnit()
        HealthChangeManager.getInstance().registerListener(mDataType, dataChangeListener)
    }

    override fun initViews() {
        super.initViews()
        // The picked time becomes mTime, so it is handled as seconds like every other use of
        // mTime.
        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            // Calendar months are zero-based, so month 3 becomes Calendar.MONTH 2; the query gets
            // the first of that month in seconds.
            calendar.set(Calendar.MONTH, month - 1)
            mViewModel.queryDataDay(calendar.timeInMillis / 1000, mType, mDataType)
        }
        mBinding.tvSetTarget.setOnClickListener {
            if (activity is WeightActivity) {
                (activity as WeightActivity).startSetTarget()
            }
        }
        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }

        mBinding.tvWeightUnit.setText(if (unit == UnitConvertUtils.UNIT_METRIC) R.string.set_gongjin else R.string.lb)

        //当前时间
        checkLastTime(mTime)
        refreshTime()
        refreshData()
        refreshTarget()
    }

    private fun preClick() {
        // mTime is converted to milliseconds for DateUtil.addDay and back to seconds; the integer
        // division drops any sub-second part.
        mTime = DateUtil.addDay(mTime * 1000L, -1) / 1000L
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun afterClick() {
        mTime = DateUtil.addDay(mTime * 1000L, 1) / 1000L
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun checkLastTime(time: Long) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift when the
        // selected day is today.
        mBinding.ivRight.setVisibility(if (HealthUtils.isThisDay(time)) View.INVISIBLE else View.VISIBLE)
    }

    private fun refreshTime() {
        mBinding.tvTitleDate.setText(
            DateUtils.formatDateTime(mContext, mTime * 1000, DateUtils.FORMAT_SHOW_DATE)
        )
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.getWeightData().observe(this) {
            // An empty result zeroes mWeight and resets the target card; otherwise only the first
            // element is shown.
            if (CollectionUtils.isEmpty(it)) {
                mWeight = 0f
                refreshTargetView()
            } else {
                val first = it[0]
                showValue(first)
            }
        }
        mViewModel.getDayListData().observe(this) {
            calendarDialog.setSchemeDate(it);
        }
    }

    private fun showValue(data: HealthData) {
        mWeight = data.valueF.toFloat()

        // lastDataTime only moves forward, so it keeps the newest reading time seen so far.
        if (lastDataTime < data.time) {
            lastDataTime = data.time
        }

        // Weight is held in kilograms and converted to pounds for display when the unit is not
        // metric.
        mBinding.tvWeightValue.setText(if (unit == UnitConvertUtils.UNIT_METRIC) mWeight.toString() else UnitConvertUtils.kgToLb(mWeight).toString())
        mBinding.tvTime.setText(DateUtil.toString(data.time * 1000, "HH:mm"))

        mBinding.tvMbiType.setVisibility(View.VISIBLE)
        // The stored height is divided by 100 before the BMI calculation.
        val bmi = WeightHelp.getBMI(mWeight, UserDao.getHeight() / 100f)
        val type = getBIMLevel(bmi)
        mBinding.tvMbiType.setText("BMI $bmi $type")

        refreshTarget()
    }

    private fun refreshData() {
        val startTime = DateUtil.getDayStartTime(mTime)
        val endTime = DateUtil.getDayEndTime(mTime)

        // Placeholder shown until the weight observer delivers a result.
        mBinding.tvWeightValue.setText("--")
        mBinding.tvMbiType.setVisibility(View.GONE)
        mViewModel.requestWeight(startTime, endTime)
    }

    private fun refreshTarget() {
        refreshTargetView()

        val target = WeightTargetMgr.getTarget()
        val selectTime = DateUtil.getDayStartTime(mTime)
        val lastTime = DateUtil.getDayStartTime(lastDataTime)
        if (target != null) {
            //目标开始时间之后才显示
            if (selectTime >= target.createTime && selectTime == lastTime && mWeight != 0f) {
                mBinding.layoutTarget.setVisibility(View.VISIBLE)

                // Target weights are stored in tenths, so 655 becomes 65.5.
                var first = target.first / 10f //初始体重
                var end = target.target / 10f //目标体重
                var totalKg: Float = end - first
                // Change since the starting weight, rounded to one decimal.
                var changeKg: Float = NumberUtils.formatNumber(mWeight - first, 1)

                mBinding.tvFirstWeight.setText(if (unit == UnitConvertUtils.UNIT_METRIC) first.toString() else UnitConvertUtils.kgToLb(first).toString())
                mBinding.tvTargetWeight.setText(if (unit == UnitConvertUtils.UNIT_METRIC) end.toString() else UnitConvertUtils.kgToLb(end).toString())
                mBinding.tvChangeWeight.setText(if (unit == UnitConvertUtils.UNIT_METRIC) changeKg.toString() else UnitConvertUtils.kgToLb(changeKg).toString())

                //如果是减重则totalKg和changeKg都为负
                if (!target.isGain()) {
                    totalKg = -totalKg
                    changeKg = -changeKg
                }

                // Progress is clamped to 0..100. Example: first 80, target 70, current 75 gives
                // totalKg -10 and changeKg -5, negated to 10 and 5 for a loss target, so the bar
                // shows 50.
                if (changeKg < 0) {
                    mBinding.processView.setProcess(0f)
                    mBinding.processView.setAlpha(1f)
                } else if (changeKg > totalKg) {
                    mBinding.processView.setProcess(100f)
                    mBinding.processView.setAlpha(1f)
                } else {
                    mBinding.processView.setProcess(changeKg * 100 / totalKg)
                    mBinding.processView.setAlpha(1f)
                }
            }
        }
    }

    //重置休重目标视图的状态
    private fun refreshTargetView() {
        // Resets values to "--" and shows the set-target button and card only when the selected
        // day is the day of the latest reading. The bar is dimmed to 0.3 alpha, empty with no
        // weight and full otherwise, until refreshTarget overwrites it.
        mBinding.tvFirstWeight.setText("--")
        mBinding.tvTargetWeight.setText("--")
        mBinding.tvChangeWeight.setText("--")

        val selectTime = DateUtil.getDayStartTime(mTime)
        val lastTime = DateUtil.getDayStartTime(lastDataTime)
        if (selectTime == lastTime) {
            mBinding.tvSetTarget.setVisibility(View.VISIBLE)
            mBinding.layoutTarget.setVisibility(View.VISIBLE)
        } else {
            mBinding.tvSetTarget.setVisibility(View.GONE)
            mBinding.layoutTarget.setVisibility(View.GONE)
        }

        if (mWeight == 0f) {
            mBinding.processView.setProcess(0f)
            mBinding.processView.setAlpha(0.3f)
        } else {
            mBinding.processView.setProcess(100f)
            mBinding.processView.setAlpha(0.3f)
        }
    }

    /**
     * Bands: below 18.5, 18.5 to 24, 24 to 27, 27 to 30, 30 to 40, and 40 or more. A BMI of 25
     * maps to tizhong_pianpang. A NaN BMI fails every comparison and lands in the last branch.
     */
    private fun getBIMLevel(bmi: Float): String {
        var type = if (bmi < 18.5f) {
            mContext.getString(R.string.tizhong_pianshou)
        } else if (bmi >= 18.5f && bmi < 24f) {
            mContext.getString(R.string.home_zhengchang)
        } else if (bmi >= 24f && bmi < 27f) {
            mContext.getString(R.string.tizhong_pianpang)
        } else if (bmi >= 27f && bmi < 30f) {
            mContext.getString(R.string.tizhong_feipang)
        } else if (bmi >= 30f && bmi < 40f) {
            mContext.getString(R.string.tizhong_zhongdufeipang)
        } else {
            mContext.getString(R.string.tizhong_jizhongdufeipang)
        }
        return type
    }

    fun showCalendarDialog() {
        // Unlike the month-change callback, the query here is given mTime itself rather than the
        // first of its month.
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    override fun onDestroy() {
        super.onDestroy()
        HealthChangeManager.getInstance().unregisterListener(mDataType, dataChangeListener)
    }

    fun share(position: Int) {
        // Snapshots shareLayout to a jpg named by the current milliseconds and passes that file
        // path and the tab position to the share screen.
        val filePath = ImageUtils.viewSaveToImage(
            mBinding.shareLayout, "weight_" + System.currentTimeMillis() + ".jpg"
        )
        WeightShareActivity.startWeightShareActivity(mContext, filePath, position)
    }


}
