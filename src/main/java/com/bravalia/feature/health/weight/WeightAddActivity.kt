/*
 * Lets the user pick a weight on a scale view and a date and time, then saves the reading as a
 * HealthData record with type 10011 and source "Phone", and starts an upload. The scale works in
 * tenths of the user's unit, and the range and starting value depend on the unit and on the
 * gender. Date and time sit in two separate epoch-second fields, each edited by its own picker,
 * and are merged only when saving.
 */
package com.bravalia.feature.health.weight

import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.DatePickerDialog
import com.bravalia.commonui.dialog.TimePickerDialog
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityWeightAddBinding
import java.util.Calendar

class WeightAddActivity : BaseActivity<BaseViewModel, ActivityWeightAddBinding>() {
    private var mTime: Long = 0
    private var unit = 1
    /**
     * Scale position in tenths of the displayed unit.
     */
    private var mValue = 0
    /**
     * Only the calendar date of this value is used when saving; its time of day is replaced.
     */
    var mDayTime: Long = 0
    /**
     * Only the hour and minute of this value are used when saving.
     */
    var mMinuteTime: Long = 0
    override fun initData() {
        super.initData()
        mTime = Calendar.getInstance().timeInMillis / 1000
        mDayTime = mTime
        mMinuteTime = mTime
        unit = UserDao.getUnit()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        mBinding.tvUnit.text =
            if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)
        mBinding.scaleView.setColor(ContextCompat.getColor(context, R.color.color_24D1BD))
        // Both ranges are in tenths: 100–2500 becomes 10–250 after dividing by 10, and 220–5500
        // becomes the same 10–250 after dividing by 22 at save time.
        val min = if (unit == UnitConvertUtils.UNIT_METRIC) 100 else 220
        val max = if (unit == UnitConvertUtils.UNIT_METRIC) 2500 else 5500
        mBinding.scaleView.setRang(min, max)
        mBinding.scaleView.setScaleType(1)
        val user = UserDao.getUser()
        // With no user, the activity closes before any listener is set.
        if (user == null) {
            finish()
            return
        }
        // Gender 1 starts at 600 (60.0); the imperial defaults are the metric ones times 2.2, so
        // 1320/22 and 600/10 both give 60.
        var value = if (user.gender == 1) 600 else 500
        if (unit != UnitConvertUtils.UNIT_METRIC) {
            value = if (user.gender == 1) 1320 else 1100
        }
        mValue = value
        mBinding.scaleView.setValue(value)
        refreshTime()
        mBinding.scaleView.setSelectedListener { value: Int ->
            mValue = value
            // The label shows one decimal: 653 becomes "65.3".
            mBinding.tvValue.text = (value / 10f).toString()
        }
        mBinding.llDate.setOnClickListener {
            DatePickerDialog(context, mDayTime) { times ->
                mDayTime = times
                refreshTime()
            }.show()
        }
        mBinding.llTime.setOnClickListener {
            TimePickerDialog(context, mMinuteTime) { times ->
                mMinuteTime = times
                refreshTime()
            }.show()
        }
        mBinding.tvAdd.setOnClickListener { saveData() }
    }

    private fun saveData() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mDayTime * 1000
        val minuteCalendar = Calendar.getInstance()
        minuteCalendar.timeInMillis = mMinuteTime * 1000
        // Takes the date from mDayTime and the hour and minute from mMinuteTime; seconds and
        // milliseconds are zeroed so the record falls on an exact minute.
        calendar[Calendar.HOUR_OF_DAY] = minuteCalendar[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = minuteCalendar[Calendar.MINUTE]
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val selectTime = calendar.timeInMillis / 1000
        val curTime = DateUtil.getDayStartTime()
        // Compares day starts, so any time on today passes, even one later than now; only future
        // days are rejected.
        if (DateUtil.getDayStartTime(mDayTime) > curTime) {
            ToastUtils.showToast(getString(R.string.add_data_time_out))
            return
        }
        // Imperial tenths are divided by 22 and passed through NumberUtils.formatNumber with 1:
        // 1320 gives 60.0, the same as metric 600/10.
        val value = if (unit == UnitConvertUtils.UNIT_METRIC) mValue / 10f else NumberUtils.formatNumber(mValue / 22f, 1)
        val healthData = HealthData.create(10011, selectTime, "Phone", value)
        HiDataManager.saveData(healthData)
        HiDataManager.startUpload("Phone", 10011)
        finish()
    }

    fun refreshTime() {
        // Both fields are in seconds, so they are multiplied by 1000 before formatting.
        mBinding.tvDate.text = DateUtil.toString(mDayTime * 1000, "yyyy/MM/dd")
        mBinding.tvTime.text = DateUtil.toString(mMinuteTime * 1000, "HH:mm")
    }
}
