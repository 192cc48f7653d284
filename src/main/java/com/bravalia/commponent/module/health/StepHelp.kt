/*
 * Turns one day of HealthData records into daily totals. It groups the records by hour, keeps each
 * hour's largest value for a given key and sums those peaks. Step totals feed the user-based
 * calorie and distance calculators. It also maps a sport type's category to an intensity score.
 */
package com.bravalia.commponent.module.health

import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.sport.SportTypeHelp

import kotlin.math.roundToInt

object StepHelp {
    /**
     * 根据传入的一天的计步List，返回这一天计步相关的数据
     * @return first 表示这一天总步数 , second 表示用户消耗的能量（千卡） ，third 表示用户步行的距离（千米）
     */
    fun getStepAllData(list: List<HealthData>): Triple<Int, Int, Float> {
        //key 为小时，value 为该小时的 HealthData 列表
        val stepSparseArray =
            HashMap<Int, MutableList<HealthData>>()
        // Records are bucketed by the hour of their timestamp, and order within a bucket follows
        // the input list.
        list.forEach {
            val hour = DateUtil.getHour(it.time)
            if (!stepSparseArray.containsKey(hour)) {
                stepSparseArray[hour] = ArrayList<HealthData>()
            }
            stepSparseArray[hour]?.add(it)
        }
        var totalStep = 0
        stepSparseArray.forEach { item ->
            var stepValue = 0
            // Keeps the hour's maximum, so several records in one hour add only their peak: 120,
            // 340 and 300 give 340. The first record seeds the value, so an all-negative hour adds
            // its largest negative value.
            item.value.forEachIndexed { index, data ->
                val value = data.getValue("value_step_shallow")
                if (index == 0) {
                    stepValue = value
                } else {
                    if (stepValue < value) {
                        stepValue = value
                    }
                }
            }
            // An empty list leaves this at 0, so the kcal and distance below are whatever the
            // calculators return for 0 steps.
            totalStep += stepValue
        }
        val totalKcal = UserDataCalculate.getKcal(totalStep)
        // Dividing by 1000 gives the kilometres stated above. The distance is returned as an
        // unrounded float, while kcal is rounded to the nearest integer.
        val totalDistanceKM = UserDataCalculate.getMoveDistance(totalStep) / 1000f
        return Triple(totalStep, totalKcal.roundToInt(), totalDistanceKM)
    }

    /**
     * 根据传入的一天的计步List，返回这一天活跃度相关的数据
     * @return first 表示这一天总活跃度 , second 表示这一天总活动次数
     */
    fun getActiveStrengthAndTime(list: List<HealthData>): Pair<Int, Int> {
        //key 为小时，value 为该小时的 HealthData 列表
        val stepSparseArray =
            HashMap<Int, MutableList<HealthData>>()
        list.forEach {
            val hour = DateUtil.getHour(it.time)
            if (!stepSparseArray.containsKey(hour)) {
                stepSparseArray[hour] = ArrayList<HealthData>()
            }
            stepSparseArray[hour]?.add(it)
        }
        var totalStrength = 0
        var totalTime = 0
        stepSparseArray.forEach { item ->
            // 获得活跃度量最大的那一个条数据
            var activityStrength = 0
            // Strength and activity count are maximized separately, so an hour's two peaks may
            // come from different records.
            item.value.forEachIndexed { index, data ->
                val value = data.getValue("value_total_strength")
                if (index == 0) {
                    activityStrength = value
                } else {
                    if (activityStrength < value) {
                        activityStrength = value
                    }
                }
            }
            totalStrength += activityStrength
            // 获得活动次数最大的那一个条数据
            var activityTime = 0
            item.value.forEachIndexed { index, data ->
                val value = data.getValue("value_is_activity_finish")
                if (index == 0) {
                    activityTime = value
                } else {
                    if (activityTime < value) {
                        activityTime = value
                    }
                }
            }
            totalTime += activityTime
        }
        // 返回total
        return Pair(totalStrength, totalTime)
    }

    /**
     * 获取这一项的强度
     */
    fun getStrength(
        type: Int,
        step: Int,
        distance: Int,
        duration: Int
    ): Int {
        var strength = 0
        // Categories other than 1001, 1002, 1003 and 1006 fall through and score 0.
        when (SportTypeHelp.getSportCategoryID(type)) {
            1001, 1002 -> {
                // Uses float division: 4760 steps gives 20.
                strength = NumberUtils.formatNumberToInt(
                    step / 238f
                )
            }

            1003 -> {
                // 距离 m
                strength = NumberUtils.formatNumberToInt(
                    (distance / 0.8f) / 286
                )
            }

            1006 -> {
                // 600 gives 600 × 0.403 / 60 = 4.03 before NumberUtils converts it to an Int.
                strength = NumberUtils.formatNumberToInt(
                    (duration * 0.403f) / 60
                )
            }
        }
        return strength
    }
}
