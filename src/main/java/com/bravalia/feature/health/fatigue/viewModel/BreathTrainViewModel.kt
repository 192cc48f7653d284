/*
 * Holds the breathing-training screen's data work: three apiBreath calls started through
 * BaseViewModel helpers, with music lists and saved records passed to observers through LiveData.
 * Beside them sit pure helpers the screen calls directly: counting action cycles, building
 * per-action animations, and spelling small numbers in Chinese.
 */
package com.bravalia.feature.health.fatigue.viewModel

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.feature.health.bean.Actions
import com.bravalia.feature.health.bean.BreathTrainActionBean
import kotlin.math.ceil

class BreathTrainViewModel : BaseViewModel() {

    /**
     * Each page's list replaces the previous value, so observers never see pages accumulated.
     */
    val reqSoundLiveData = MutableLiveData<List<BasicResponse.BackgroundMusicBean>>()
    val submitRecordLiveData = MutableLiveData<BasicResponse.BreathTrainRecord>()

    fun submitPlayTime(id:Long){
        launchGo {
            // The response is not read and nothing is posted to observers.
            RetrofitManager.getInstance().apiBreath.submitPlayTime2(id)
        }
    }

    fun reqSoundData(pageNum:Int){
        launchOnlyResult(
            {
                // Page size is fixed at 10.
                RetrofitManager.getInstance().apiBreath.backgroundMusic(pageNum,10)
            },
            {
                reqSoundLiveData.value = it.data
            }
        )
    }


    fun submitRecord(duration: Int, id:Long){
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiBreath.submitRecord(mapOf("duration" to duration,"id" to id))
            },
            {
                // A null result leaves submitRecordLiveData unchanged.
                it?.run {
                    submitRecordLiveData.value = this
                }
            }
        )
    }

    /*****呼吸训练相关*****/
    // 训练循环次数（总时长 / 一个循环的时长，向上取整）
    fun getTrainFrequency(second: Double, bean: BreathTrainActionBean): Int {
        // The summed durations give one cycle's length. Durations 4, 7 and 8 sum to 19, so 60
        // seconds gives ceil(3.16) = 4.
        var sum = 0.0
        bean.actions.forEach {
            sum += it.duration
        }
        return ceil(second / sum).toInt()
    }

    // 获取动画
    fun getAnim(action: Actions): List<Animation> {
        val animations = ArrayList<Animation>()
        // The result is always ordered scale, then alpha. Any anim other than "zoom" or "narrow"
        // yields an empty list.
        when (action.anim) {
            "zoom" -> {
                // Zoom grows about the view's centre from 1x to 2x while fading from 0.7 to
                // opaque. Narrow reverses both.
                val scaleAnimation = createZoomAnimation()
                val alphaAnimation = createAlphaAnimation(0.7f, 1.0f)
                animations.add(scaleAnimation)
                animations.add(alphaAnimation)
            }

            "narrow" -> {
                val scaleAnimation = createNarrowAnimation()
                val alphaAnimation = createAlphaAnimation(1.0f, 0.7f)
                animations.add(scaleAnimation)
                animations.add(alphaAnimation)
            }

            else -> {
            }
        }
        return animations
    }

    fun numToChineseNum(i: Int): String {
        val num = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        val chinese_num = StringBuffer()

        // Each call appends to a new buffer, so the result holds only this number. For example, 25
        // gives 二十五, 20 gives 二十, 15 gives 十五 and 7 gives 七.
        fun getChineseNumOfTens(n: Int): String {
            val tens = n / 10
            if (tens > 1) {
                chinese_num.append(num[tens] + num[10] + (if (n % 10 == 0) "" else num[n % 10]))
            } else if (tens == 1) {
                if (n % 10 == 0) {
                    chinese_num.append(num[10])
                } else {
                    chinese_num.append(num[10] + num[n % 10])
                }
            } else if (tens == 0) {
                chinese_num.append(num[n])
            } else {
                return ""
            }
            return chinese_num.toString()
        }

        return getChineseNumOfTens(i)
    }

    private fun createZoomAnimation(): ScaleAnimation {
        return ScaleAnimation(
            1.0f, 2.0f,
            1.0f, 2.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
    }

    private fun createNarrowAnimation(): ScaleAnimation {
        return ScaleAnimation(
            2.0f, 1.0f,
            2.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
    }

    private fun createAlphaAnimation(fromAlpha: Float, toAlpha: Float): AlphaAnimation {
        return AlphaAnimation(fromAlpha, toAlpha)
    }

}
