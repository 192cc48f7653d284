package com.bravalia.common.network.entity.qibla

/**
 * 场景章节的一段：ayaId相同的相邻段合并显示；pageAlign为1时居中；favorite为0未收藏
 */
data class SceneContentBean(
    var ayaId: Int = 0,
    var content: String = "",
    var pageAlign: Int = 0,
    var favorite: Int = 0
)
