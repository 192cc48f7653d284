/*
 * Serializable share data for a finished follow-along session.
 */
package com.bravalia.common.network.entity.course

import java.io.Serializable

/**
 * 跟练结果分享：视频、标语、"名称,时长"、类型（1 完成）、动作数或时长、消耗、心率、分享图、时间（秒）
 */
class CourseSportShareBean(
    val videoUrl: String?,
    val tip: String?,
    val actionName: String,
    val actionType: Int,
    val actionCount: Int,
    val kcal: Double,
    val heartRate: Int?,
    val shareImg: String?,
    val actionTime: Long? = null
) : Serializable {

    /**
     * Accepts kcal as an Int and widens it, so 120 becomes 120.0. Here actionTime has no default,
     * so all nine arguments are required.
     */
    constructor(videoUrl: String?, tip: String?, actionName: String, actionType: Int, actionCount: Int,
                kcal: Int, heartRate: Int?, shareImg: String?, actionTime: Long?) :
            this(videoUrl, tip, actionName, actionType, actionCount, kcal.toDouble(), heartRate, shareImg, actionTime)
}
