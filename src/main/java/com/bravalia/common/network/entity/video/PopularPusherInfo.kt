package com.bravalia.common.network.entity.video

//热门推送者信息
data class PopularPusherInfo(
    val id: Long,
    val nickname: String,
    val avatar: String,
    val introduction: String,
    var attentionStatus: Boolean? = false
)
