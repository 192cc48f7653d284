/*
 * Shows a summary of the user's latest health readings, with one text view per metric. initData
 * asks the view model to load the data, and each LiveData observed in addObserve formats its
 * values into its own view when they arrive. A zero value is shown as "--" rather than as a
 * number. Step, sleep and weight values are combined or converted before display, with units
 * chosen from the unit setting. Page start and end events for PAGE_MINE_DATA are sent from
 * onResume and onPause.
 */
package com.bravalia.feature.user

import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.feature.user.databinding.ActivityMydataBinding
import com.bravalia.feature.user.viewmodel.MyDataViewModel
import java.util.Locale

class MyDataActivity : BaseActivity<MyDataViewModel, ActivityMydataBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        // The top bar callback only closes the screen.
        mBinding.mTopBar.setCallBack { finish() }
    }

    override fun initData() {
        // Results come back through the LiveData fields observed in addObserve, not as a return
        // value.
        mViewModel.requestData()
    }

    override fun addObserve() {
        // Observers are tied to this activity's lifecycle, so the views are only updated while it
        // is active.
        mViewModel.stepLiveData.observe(this) { list: List<HealthData> ->
            val triple = StepHelp.getStepAllData(list)
            // The Triple holds steps, calories and distance in that order.
            val step = triple.first
            val calories = triple.second
            val distance = triple.third
            mBinding.tvStepNum.text =
                if (step == 0) "--" else "$step${getString(R.string.qinyou_bu)}"
            // Distance depends on the step count, so a nonzero distance with zero steps still
            // shows "--". Otherwise the value goes through Km2Mile and is fixed to two decimals
            // with Locale.ENGLISH, which keeps a dot as the decimal separator.
            mBinding.tvDistanceNum.text =
                if (step == 0) "--"
                else String.format(
                    Locale.ENGLISH, "%.2f", UnitConvertUtils.Km2Mile(
                        distance
                    )
                ) +
                        if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.unit_gongli)
                        else getString(R.string.mile)
            mBinding.tvCaloriesNum.text =
                if (calories == 0) "--" else calories.toString() +
                        UnitConvertUtils.getEnergyUnit()
        }

        mViewModel.heartLiveData.observe(this) { data: HealthData ->
            mBinding.tvHeartRateNum.text =
                if (data.value == 0) "--" else "${data.value}${getString(R.string.qinyou_cifenzhong)}"
        }

        mViewModel.bloodPressureLiveData.observe(this) { data: HealthData ->
            val sbp = data.getValue("value_systolic")
            val dbp = data.getValue("value_diastolic")
            // Both readings must be nonzero to be shown. For example, 120 and 80 give
            // "120/80mmHg".
            mBinding.tvBloodPressureNum.text =
                if (sbp == 0 || dbp == 0) "--" else String.format(
                    "%s/%s",
                    "$sbp",
                    "$dbp"
                ) + "mmHg"
        }

        mViewModel.oxygenLiveData.observe(this) { data: HealthData ->
            mBinding.tvBloodOxygenNum.text =
                if (data.value == 0) "--" else "${data.value}%"
        }

        // A value of 0 shows "--". Otherwise the number is followed by the label from
        // getFatigueText.
        mViewModel.pressureLiveData.observe(this) { data: HealthData ->
            mBinding.tvFatigue.text =
                if (data.value == 0) "--" else "${data.value}${getFatigueText(data.value)}"
        }

        mViewModel.sleepLiveData.observe(this) { list: List<HealthData> ->
            var sleepDuration = 0 //睡眠时长，分钟
            list.forEach {
                sleepDuration += it.getValue("value_duration")
            }
            // Records of 45 and 80 minutes give 125, which is 2 hours and 5 minutes. A total under
            // 60 shows minutes only, and a total of 0 shows "--".
            val sleep_hours = sleepDuration / 60
            val sleep_minutes = sleepDuration % 60

            if (sleep_hours == 0 && sleep_minutes == 0) {
                mBinding.tvSleepNum.text = "--"
            } else {
                if (sleep_hours == 0) {
                    mBinding.tvSleepNum.text =
                        "${sleep_minutes}${getString(R.string.shuimian_fenzhong)}"
                } else {
                    mBinding.tvSleepNum.text =
                        "${sleep_hours}${getString(R.string.home_xiaoshi)}${sleep_minutes}${getString(R.string.shuimian_fenzhong)}"
                }
            }
        }

        mViewModel.weightLiveData.observe(this) { data: HealthData ->
            val weight: Float = data.valueF.toFloat()
            // A zero or negative weight shows "--".
            if (weight <= 0) {
                mBinding.tvWeightNum.text = "--"
            } else {
                // Metric shows the kilogram value as it is. Otherwise kgToLb converts it, and
                // NumberUtils.formatNumber is called with 1 before the lb label is added.
                if (UserDao.getUnit() == UnitConvertUtils.UNIT_METRIC) {
                    mBinding.tvWeightNum.text = String.format("%skg", weight)
                } else {
                    mBinding.tvWeightNum.text =
                        (NumberUtils.formatNumber(UnitConvertUtils.kgToLb(weight), 1)
                            .toString()) + getString(R.string.lb)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This call is paired with onPageEnd in onPause, so each resumed period of the screen is
        // reported as one page session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_DATA)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_DATA)
    }


    /**
     * Maps a fatigue score to a label, with one string each for 1..29, 30..59, 60..79 and 80..100;
     * for example, 65 picks R.string.pilao_zhongdeng. Any score outside 1..100 returns an empty
     * string, so the caller shows the bare number.
     */
    private fun getFatigueText(fatigue: Int): String {
        var text = ""

        if (fatigue in 1..29) {
            text = getString(R.string.pilao_qingsong)
        } else if (fatigue in 30..59) {
            text = getString(R.string.home_zhengchang)
        } else if (fatigue in 60..79) {
            text = getString(R.string.pilao_zhongdeng)
        } else if (fatigue in 80..100) {
            text = getString(R.string.mianyili_piangao)
        }
        return text
    }
}
