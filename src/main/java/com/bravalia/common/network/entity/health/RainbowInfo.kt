/*
 * Groups step, intensity and active figures, each paired with a percent field, plus distance, kcal
 * and exercise count; every field defaults to zero.
 */
package com.bravalia.common.network.entity.health

data class RainbowInfo(
    var stepCount: Int = 0, var stepGoalPercent: Int = 0,
    var intensityTime: Int = 0, var intensityGoalPercent: Int = 0,
    var activeTime: Int = 0, var activeGoalPercent: Int = 0,

    var distance: Float = 0F,               // 里程
    var kcal: Int = 0,          // 卡路里
    var exerciseCount: Int = 0,          // 运动

    val stepCountCurrentWeek: Int = 0,
    val stepCountLastWeek: Int = 0,

    val intensityTimeCurrentWeek: Int = 0,
    val intensityTimeLastWeek: Int = 0,

    val activeTimeCurrentDay: Int = 0,
    val activeTimeLastDay: Int = 0
)
