package com.bravalia.common.network.entity.user

/**
 * 上传的一条积分记录：完成时间（秒）、任务id、得分
 */
data class SaveBatchIntegralRecordModel(
    val time: Long,
    val taskId: Int,
    val taskScore: Int
)
