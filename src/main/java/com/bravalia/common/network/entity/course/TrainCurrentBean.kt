package com.bravalia.common.network.entity.course

/**
 * 跟练中的当前数据：总时长（秒）、消耗（kcal）、开始时间（秒）
 */
data class TrainCurrentBean(
    var totalDuration: Int,
    var calorie: Double,
    var startTime: Long
)
