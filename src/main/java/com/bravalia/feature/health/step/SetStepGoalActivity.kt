/*
 * Lets the user pick a daily step goal from 1,000 to 30,000 in steps of 1,000 with a seek bar, and
 * previews calories and rough walk, run and cycle times for the chosen value. loadData clamps the
 * stored goal and positions the bar, and every progress change refreshes the preview through
 * initGoalData. Saving writes the goal into the stored user object and passes it to the view
 * model. A successful update result closes the screen with RESULT_OK.
 */
package com.bravalia.feature.health.step

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.SeekBar
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivitySetStepGoalBinding
import com.bravalia.feature.health.viewmodel.SetStepGoalViewModel
import kotlin.math.roundToInt

class SetStepGoalActivity : BaseActivity<SetStepGoalViewModel, ActivitySetStepGoalBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.save.setOnClickListener {
            // Progress 0–29 maps to 1,000–30,000 steps. For example, progress 9 gives 10,000.
            val stepGoalCount = mBinding.seekBar.progress * 1000 + 1000
            val user = UserDao.getUser()
            user.goalNum = stepGoalCount
            mViewModel.userAllInfoUpdate(user, 8)
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                initGoalData(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userAllInfoUpdateResult.observe(this) {
            if (it.first) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        super.loadData()

        // A missing user, or a goal of zero or less, falls back to 10,000. The value is then
        // clamped to the bar's range.
        var stepGoalCount = UserDao.getUser()?.goalNum?.takeIf { it > 0 } ?: 10000
        stepGoalCount = if (stepGoalCount < 1000) {
            1000
        } else {
            if (stepGoalCount > 30000) {
                30000
            } else {
                stepGoalCount
            }
        }
        mBinding.seekBar.max = 29
        // This reverses the save mapping: 10,000 gives index 9. Goals that are not multiples of
        // 1,000 round down, so 10,500 also gives 9.
        val index = (stepGoalCount - 1000) / 1000
        mBinding.seekBar.progress = index
        initGoalData(index)
    }

    @SuppressLint("SetTextI18n")
    private fun initGoalData(progress: Int) {
        val step = progress * 1000 + 1000
        mBinding.stepGoal.text = step.toString()
        val kcal = UserDataCalculate.getKcal(step)
        mBinding.calorieTv.text = getString(R.string.approximately_kcal, kcal.roundToInt().toString())
        mBinding.walkDuration.text = "${progress * 7 + 6}${getString(R.string.min)}"
        mBinding.runDuration.text = "${progress * 5 + 5}${getString(R.string.min)}"
        mBinding.cycleDuration.text = "${progress * 5 + 4}${getString(R.string.min)}"
    }
}
