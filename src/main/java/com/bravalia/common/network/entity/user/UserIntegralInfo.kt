package com.bravalia.common.network.entity.user

/****
 * 用户积分信息
 */

data class UserIntegralInfo(
    val userId: Long = 0L,       // 用户id
    val integralScore: Int = 0,  // 积分分数
    val signCount: Int = 0,      // 签到次数
    val appTime: Int = 0,        // APP总时长
    val lotteryNumber: Long = 0  // 抽奖的次数
)
