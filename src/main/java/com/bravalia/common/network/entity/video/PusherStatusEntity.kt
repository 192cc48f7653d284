package com.bravalia.common.network.entity.video

/**
 * 推送者的状态
 * */
data class PusherStatusEntity(
    var attentionStatus: Boolean,
    var attentionNumber: Int,
    var storeNumber: Int,
    var likeNumber: Int
)
