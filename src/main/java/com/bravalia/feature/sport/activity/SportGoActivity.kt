/*
 * Plays a 3-2-1-GO countdown, then opens SportActivity and passes on the type extra.
 * startCountDownAnim chains itself through the animator's end callback: each label scales in to
 * 1f, then out to 0f, and then the next lower count begins. Once GO has scaled in, the root
 * shrinks away while SportActivity starts and this screen finishes.
 */
package com.bravalia.feature.sport.activity

import android.animation.Animator
import android.content.Intent

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.feature.sport.databinding.ActivitySportGoBinding

class SportGoActivity : BaseActivity<BaseViewModel, ActivitySportGoBinding>() {
    /**
     * Read once, on first use; 256 is used when no type was passed.
     */
    private val mType : Int by lazy {
        intent.getIntExtra("type",256)
    }

    override fun initViews() {
        super.initViews()
        startCountDownAnim(3, 1f)
    }

    /**
     * Removing the listener before cancelling stops the end callback from continuing the chain.
     */
    override fun onDestroy() {
        mBinding.tvRolling.animate().setListener(null).cancel()
        super.onDestroy()
    }
    /**
     * Left empty so that back cannot interrupt the countdown.
     */
    override fun onBackPressed() {
    }
    // Each number is animated in (value 1f) and then out (value 0f) before the next one is shown
    private fun startCountDownAnim(count: Int, value: Float) {
        mBinding.tvRolling.text = if (count > 0) count.toString() else "GO"
        mBinding.tvRolling.animate()
            .alpha(value)
            .scaleX(value)
            .scaleY(value)
            .setDuration(500)
            .setStartDelay(0)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (value == 1f) {
                        // Starting from 3, the sequence is 3 in, 3 out, 2 in, 2 out, 1 in, 1 out,
                        // GO in, and then the else branch runs. If the activity has been
                        // destroyed, it animates out instead of launching.
                        if (count != 0 || isDestroyed) {
                            startCountDownAnim(count, 0f)
                        } else {
                            mBinding.countdownRoot.animate()
                                .alpha(0f)
                                .translationX(-1f)
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(500)
                                .start()
                            toSportActivity()
                        }
                    } else {
                        // After an out-animation, the count drops by one and the next label scales
                        // in.
                        startCountDownAnim(count - 1, 1f)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    private fun toSportActivity() {
        startActivity(Intent(this, SportActivity::class.java).putExtra("type",mType))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
