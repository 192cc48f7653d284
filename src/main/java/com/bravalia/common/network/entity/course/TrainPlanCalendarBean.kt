package com.bravalia.common.network.entity.course

/**
 * 训练计划设置里的一格：type（0 表头 1 不可选 2 选中 3 可选）、文字、planTyp（0 日历 1 跑步日 2 训练日）、日期（毫秒）
 */
data class TrainPlanCalendarBean(
    var type: Int,
    var content: String,
    var planTyp: Int,
    var timeStamp: Long
)
