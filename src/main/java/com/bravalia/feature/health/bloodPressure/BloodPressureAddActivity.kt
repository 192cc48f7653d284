/*
 * Lets the user enter one blood pressure reading by hand and saves it as health data. Three scale
 * views feed the high, low and optional pulse values into fields through their listeners. Separate
 * date and time pickers update two timestamps, which refreshTime displays. saveData checks the
 * values and the day, merges the picked date with the picked hour and minute, stores the record
 * with source "Phone" and starts an upload before closing the screen.
 */
package com.bravalia.feature.health.bloodPressure

import android.view.View

import androidx.core.content.ContextCompat

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.DatePickerDialog
import com.bravalia.commonui.dialog.TimePickerDialog
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityBloodPressureAddBinding
import com.bravalia.feature.health.viewmodel.BloodPressureViewModel

import java.util.Calendar

class BloodPressureAddActivity : BaseActivity<BloodPressureViewModel, ActivityBloodPressureAddBinding>() {

    /**
     * Both values are in seconds. When saving, mDayTime supplies only the calendar day and
     * mMinuteTime supplies only the hour and minute.
     */
    var mDayTime: Long = 0
    var mMinuteTime: Long = 0
    private var mTime: Long = 0
    /**
     * These defaults match the values the scales start at, so saving without moving a scale stores
     * what the scale shows.
     */
    private var mHighValue = 128
    private var mLowValue = 88
    private var mPulseValue = 75
    /**
     * Pulse is off by default, so a reading is saved with pulse 0 unless the pulse section is
     * switched on.
     */
    private var isAddPulse:Boolean = false

    override fun initData() {
        super.initData()
        val currentTimeMillis = Calendar.getInstance().timeInMillis / 1000
        mTime = currentTimeMillis
        mDayTime = currentTimeMillis
        mMinuteTime = currentTimeMillis
    }

    override fun initViews() {

        super.initViews()
        mBinding.titleBar.setCallBack { finish() }

        // Shows the initial date and time, which initData set to the current moment.
        refreshTime()

        mBinding.scaleViewHigh.setColor(ContextCompat.getColor(context,R.color.color_41D2C7))
        // The ranges are: high 40 to 220, low 30 to 200, pulse 30 to 180.
        mBinding.scaleViewHigh.setRang(40,220)
        mBinding.scaleViewHigh.setValue(128)

        mBinding.scaleViewLow.setColor(ContextCompat.getColor(context,R.color.color_41D2C7))
        mBinding.scaleViewLow.setRang(30,200)
        mBinding.scaleViewLow.setValue(88)

        mBinding.scaleViewPulse.setColor(ContextCompat.getColor(context,R.color.color_41D2C7))
        mBinding.scaleViewPulse.setRang(30,180)
        mBinding.scaleViewPulse.setValue(75)

        mBinding.layoutImgPulse.setOnClickListener {
            isAddPulse = !isAddPulse
            if (isAddPulse) {
                // Turning pulse on resets both the stored value and the scale to 75, so a value
                // from an earlier toggle is not carried over.
                mPulseValue = 75
                mBinding.scaleViewPulse.setValue(75)
                mBinding.scaleViewPulse.visibility = View.VISIBLE
                mBinding.pulseLayout.visibility = View.VISIBLE
                mBinding.imgPulse.setImageResource(R.drawable.icon_bp_pulse_close)
            } else {
                mBinding.scaleViewPulse.visibility = View.GONE
                mBinding.pulseLayout.visibility = View.GONE
                mBinding.imgPulse.setImageResource(R.drawable.icon_bp_pulse_close)
            }
        }
        mBinding.llDate.setOnClickListener {
            DatePickerDialog(context, mDayTime) {
                mDayTime = it
                refreshTime()
            }.show()
        }
        mBinding.llTime.setOnClickListener {
            TimePickerDialog(context, mMinuteTime) {
                mMinuteTime = it
                refreshTime()
            }.show()
        }

        mBinding.scaleViewHigh.setSelectedListener {
            mHighValue = it
            mBinding.tvValueHigh.text = it.toString()
        }

        mBinding.scaleViewLow.setSelectedListener {
            mLowValue = it
            mBinding.tvValueLow.text = it.toString()
        }

        mBinding.scaleViewPulse.setSelectedListener {
            mPulseValue = it
            mBinding.tvValuePulse.text = it.toString()
        }

        mBinding.tvSave.setOnClickListener {
            saveData()
        }
    }

    private fun saveData() {
        // Equal values also fail: high 120 with low 120 shows the error and nothing is saved.
        if (mLowValue >= mHighValue){
            ToastUtils.showToast(getString(R.string.blood_pressure_input_error_hint))
            return
        }
        // For example, a day picked at 09:00 and a time picked at 14:35:20 produce that day at
        // 14:35:00 as dealTime.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mDayTime * 1000
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = mMinuteTime * 1000
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val dealTime = calendar.timeInMillis / 1000

        val currentDayTime = DateUtil.getDayStartTime()
        val dayStartTime = DateUtil.getDayStartTime(mDayTime)
        // Only day starts are compared, so a later hour today still passes, while any time
        // tomorrow or later is refused.
        if (dayStartTime > currentDayTime){
            ToastUtils.showToast(getString(R.string.add_data_time_out))
            return
        }

        // Pulse is written as 0 while the section is off, even if the scale was moved earlier.
        val pulse = if (mPulseValue > 0 && isAddPulse) mPulseValue else 0
        HealthData.createBP(10002,dealTime,"Phone",mLowValue,mHighValue,pulse).let {
            HiDataManager.saveData(it)
        }
        // The upload starts after the save call and uses the same source and type as the saved
        // record.
        HiDataManager.startUpload("Phone", 10002)
        ToastUtils.showToast(getString(R.string.save_success))
        finish()
    }


    internal fun refreshTime() {
        // The stored seconds are multiplied by 1000 to get milliseconds for formatting.
        mBinding.tvDate.text = DateUtil.toString(mDayTime * 1000, "yyyy/MM/dd")
        mBinding.tvTime.text = DateUtil.toString(mMinuteTime * 1000, "HH:mm")
    }
}
