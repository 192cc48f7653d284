/*
 * Lets the user pick a starting weight and a target weight on two scale views, checks the pair and
 * stores it. initViews relies on initData having already set the unit and both fields, which hold
 * tenths of the display unit (kilograms or pounds). The scale listeners update those fields. On
 * save, pound values are turned into tenths of a kilogram, the starting weight is recorded as a
 * health data entry, and both values go to WeightTargetMgr.
 */
package com.bravalia.feature.health.weight

import android.app.Activity
import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityWeightTargetBinding
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt

class WeightTargetActivity : BaseActivity<BaseViewModel, ActivityWeightTargetBinding>() {

    /**
     * Starting weight in tenths of the current display unit; 582 means 58.2.
     */
    private var mFirstValue = 582
    private var mTargetValue = 582
    /**
     * Set from UserDao in initData, then compared against UnitConvertUtils.UNIT_METRIC wherever a
     * unit-specific value is chosen.
     */
    private var unit = 1
    override fun initData() {
        super.initData()
        unit = UserDao.getUnit()
        val target = WeightTargetMgr.getTarget()
        if (target != null) {
            // Saved values are tenths of a kilogram; pounds are shown after converting back.
            mFirstValue = if (unit == UnitConvertUtils.UNIT_METRIC) target.first else (target.first * 2.2f).roundToInt()
            mTargetValue = if (unit == UnitConvertUtils.UNIT_METRIC) target.target else (target.target * 2.2f).roundToInt()
        } else {
            // With no saved target, both fields start at 58.2 kg, or at 128.0 lb, since 582 × 2.2
            // = 1280.4 rounds to 1280.
            mFirstValue = if (unit == UnitConvertUtils.UNIT_METRIC) 582 else 1280
            mTargetValue = if (unit == UnitConvertUtils.UNIT_METRIC) 582 else 1280
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        // Dividing by 10f gives one decimal, so 582 displays as 58.2.
        mBinding.tvValueFirst.text = "${mFirstValue / 10f}"
        mBinding.tvValueEnd.text = "${mTargetValue / 10f}"

        mBinding.scaleViewFirst.setColor(ContextCompat.getColor(context, R.color.color_41D2C7))
        // The scale spans 10.0–250.0 kg or 22.0–550.0 lb; the pound bounds are the kilogram bounds
        // times 2.2.
        mBinding.scaleViewFirst.setRang(if (unit == UnitConvertUtils.UNIT_METRIC) 100 else 220, if (unit == UnitConvertUtils.UNIT_METRIC) 2500 else 5500)
        mBinding.scaleViewFirst.scaleType = 1
        mBinding.scaleViewFirst.setValue(mFirstValue)

        mBinding.scaleViewEnd.setColor(ContextCompat.getColor(context, R.color.color_41D2C7))
        mBinding.scaleViewEnd.setRang(if (unit == UnitConvertUtils.UNIT_METRIC) 100 else 220, if (unit == UnitConvertUtils.UNIT_METRIC) 2500 else 5500)
        mBinding.scaleViewEnd.scaleType = 1
        mBinding.scaleViewEnd.setValue(mTargetValue)

        mBinding.tvUnitFirst.text =
            if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)
        mBinding.tvUnitEnd.text = if (unit == UnitConvertUtils.UNIT_METRIC) getString(R.string.set_gongjin) else getString(R.string.lb)

        // This check runs after the labels are filled but before any listener is attached, so
        // without a user the screen closes with no way to save.
        if (UserDao.getUser() == null) {
            finish()
            return
        }


        // Each selection overwrites the field that saveData reads and keeps the label in step.
        mBinding.scaleViewFirst.setSelectedListener {
            mFirstValue = it
            mBinding.tvValueFirst.text = "${it / 10f}"
        }

        mBinding.scaleViewEnd.setSelectedListener {
            mTargetValue = it
            mBinding.tvValueEnd.text = "${it / 10f}"
        }


        mBinding.tvSave.setOnClickListener {

            saveData()
        }


    }

    private fun saveData() {
        // Equal start and target values are rejected with a toast, and nothing is stored.
        if (mFirstValue == mTargetValue) {
            ToastUtils.showToast(getString(R.string.weight_set_target_tip1))
            return
        }
        // The gap limit is 40.0 kg or 88.0 lb (400 × 2.2). For example, 58.2 kg to 99.0 kg is a
        // gap of 408 tenths and is rejected.
        var maxGap = if (unit == UnitConvertUtils.UNIT_METRIC) 400 else 880
        if (abs(mFirstValue - mTargetValue) > maxGap) {
            ToastUtils.showToast(getString(R.string.weight_set_target_tip2))
            return
        }

        var firstV = mFirstValue.toFloat()
        var targetV = mTargetValue.toFloat()

        // pounds are converted to kilograms before saving
        if (unit != UnitConvertUtils.UNIT_METRIC) {
            // Tenths of a pound become tenths of a kilogram: 1280 gives about 581.8 before
            // NumberUtils.formatNumber, and toInt later drops any remaining fraction.
            firstV = NumberUtils.formatNumber(firstV / 2.2f, 0)
            targetV = NumberUtils.formatNumber(targetV / 2.2f, 0)
        }

        // The timestamp is the current time truncated to the minute, expressed in seconds.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val timeStamp: Long = calendar.getTimeInMillis() / 1000//秒
        // Only the starting weight is recorded, in kilograms, so 582 becomes 58.2.
        val data = HealthData.create(
            10011, timeStamp,
            "phone",
            firstV / 10f
        )
        HiDataManager.saveData(data)
        WeightTargetMgr.saveTarget(firstV.toInt(), targetV.toInt())
        // RESULT_OK tells the caller that a new target was stored.
        setResult(Activity.RESULT_OK)
        finish()
    }


}
