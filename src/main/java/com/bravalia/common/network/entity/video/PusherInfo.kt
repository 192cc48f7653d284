/*
 * Read-only pusher profile; unlike PopularPusherInfo, its id is an Int and it has no attention
 * status.
 */
package com.bravalia.common.network.entity.video

data class PusherInfo(
    val id: Int,
    val nickname: String,
    val avatar: String,
    val introduction: String
)
