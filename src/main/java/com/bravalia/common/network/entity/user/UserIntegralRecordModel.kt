package com.bravalia.common.network.entity.user

/***
 * 用户积分记录
 */
data class UserIntegralRecordModel(
    var appTime: Long = 0L,
    val taskId: Int = 0,    // 任务id
    val taskName: String = "", // 任务名
    val taskScore: Int = 0   // 任务分数
)
