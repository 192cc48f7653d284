package com.bravalia.common.network.live

/**
 * 频道内用户信息
 */
data class RoomInfo(
    val channel_exist: Boolean,
    val mode: Int,
    val total: Int,
    val users: List<Int>?
)
