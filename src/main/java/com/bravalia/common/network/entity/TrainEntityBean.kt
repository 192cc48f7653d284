package com.bravalia.common.network.entity

/**
 * 训练计划与课程训练的请求体
 */
class TrainEntityBean {

    /**
     * 训练计划：开始时间（秒），每周跑步日与训练日（周一为1），提醒时间
     */
    data class RequestAddTrainPlanBean(
        val startPlanTime: Long,
        val runningList: List<Int>,
        val courseList: List<Int>,
        val remindTime: String
    )

    /**
     * 一个训练动作完成后的记录
     */
    data class SaveSportMovementBean(
        val userId: Int,
        val courseId: Int,
        val courseType: Int,
        val movementId: Int,
        val courseName: String,
        val heartRate: Int?,
        val encourage: String,
        val mode: Int,
        val actionCount: Int,
        val movementDuration: Int,
        val status: Int,
        val startTime: Long,
        val totalKcal: Double,
        val gmtModified: Long
    )
}
