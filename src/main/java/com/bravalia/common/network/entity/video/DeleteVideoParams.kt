package com.bravalia.common.network.entity.video

/**
 * 删除视频请求参数
 * */
data class DeleteVideoParams(
    var categoryId: Int = 0
)
