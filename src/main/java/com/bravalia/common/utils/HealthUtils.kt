/*
 * Derives distance and calories from a step count and the stored user profile. It also checks
 * whether a timestamp in seconds falls in the current day, week, month or year.
 */
package com.bravalia.common.utils

import android.annotation.SuppressLint
import com.bravalia.common.storage.UserDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object HealthUtils {

    fun getMoveDistance(stepAll: Int): Float {
        val stepDistance = getStepDistance(UserDao.getUser().gender, UserDao.getHeight())
        // Step length is in metres, so dividing by 1000 gives kilometres: gender 0 at height 170
        // gives 0.7021 m, and 10000 steps give about 7.02 km.
        return stepAll * stepDistance / 1000
    }

    fun getKcal(step: Int): Double {
        // Weight under 15 counts as zero: weight 75 gives 60 * 0.0006938 + 0.005895 = 0.047523 per
        // step, so 1000 steps give about 47.5.
        val weight = if (UserDao.getWeight() < 15f) 0f else UserDao.getWeight() - 15f
        return (weight * 0.0006938 + 0.005895) * step
    }

    fun isThisDay(time: Long): Boolean = isThisTime(time, "yyyy-MM-dd")

    fun isThisWeek(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentWeek = calendar[Calendar.WEEK_OF_YEAR]
        val nowMillis = calendar.timeInMillis
        calendar.time = Date(time * 1000)
        val paramWeek = calendar[Calendar.WEEK_OF_YEAR]
        // Week numbers alone would also match the same week of another year, so the two times must
        // also be less than seven days apart.
        return paramWeek == currentWeek && Math.abs(calendar.timeInMillis - nowMillis) < 7L * 24 * 60 * 60 * 1000
    }

    fun isThisMonth(time: Long): Boolean = isThisTime(time, "yyyy-MM")

    fun isThisYear(time: Long): Boolean = isThisTime(time, "yyyy")

    @SuppressLint("SimpleDateFormat")
    private fun isThisTime(time: Long, pattern: String): Boolean {
        val date = Date(time * 1000)
        val sdf = SimpleDateFormat(pattern)
        val param = sdf.format(date) //参数时间
        val now = sdf.format(Date()) //当前时间
        // Both times are formatted in the default time zone, so equal strings mean the same
        // period.
        return param == now
    }

    fun getBreathe(heart: Int): Int {
        //返回 心率除以4 四舍五入值
        val quarter = heart / 4f
        val value = quarter.toInt()
        // Rounds half up: 70 gives 17.5 and so 18, while 69 gives 17.25 and so 17.
        return if (quarter - value >= 0.5f) {
            value + 1
        } else {
            value
        }
    }

    /**
     * 获取对应步长，m
     */
    fun getStepDistance(gender: Int, height: Int): Float {
        if (height == 0) return 0.7f
        return when (gender) {
            0 -> {
                (height * 0.413).toFloat() / 100
            }
            1 -> {
                (height * 0.415).toFloat() / 100
            }
            else -> 0.7f
        }.toFloat()
    }
}
