/*
 * Screen that drives a circular progress bar and a percentage label from a countdown timer, then
 * shows a tip and closes itself when the timer finishes. The timer is kept in a field so onDestroy
 * can cancel it if the screen closes early, for example through the top bar's back action.
 */
package com.bravalia.feature.course.activity

import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.utils.AdvancedCountdownTimer
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityAddTrainplanBinding

/**
 * 添加训练计划页面
 */
class AddTrainPlanActivity : BaseActivity<NoViewModel, ActivityAddTrainplanBinding>() {

    private var mCountDownTimer: AdvancedCountdownTimer? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack {
            finish()
        }

        startCountTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps later timer events from updating the binding of a destroyed
        // screen.
        mCountDownTimer?.cancel()
    }

    private fun startCountTimer() {
        mCountDownTimer = object : AdvancedCountdownTimer(2000, 300) {
            override fun onTick(millisUntilFinished: Long, percent: Int) {
                mBinding.circleProgressBar.progressA = percent
                mBinding.tvProgress.text = "$percent%"
            }

            override fun onFinish() {
                // Forces 100 on finish because the last tick may have reported a lower percent.
                mBinding.circleProgressBar.progressA = 100
                mBinding.tvProgress.text = "100%"
                mBinding.tvTip.text = getString(R.string.course_tip_52)

                finish()
            }

            override fun onCancel() {
            }
        }.start()
    }
}
