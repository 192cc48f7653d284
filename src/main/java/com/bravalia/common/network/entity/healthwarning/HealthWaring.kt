package com.bravalia.common.network.entity.healthwarning

/**
 * 开启/删除健康预警的请求：请求时间（秒）与语言
 */
data class HealthWaring(
    val appTime: String,
    val language: String
)
