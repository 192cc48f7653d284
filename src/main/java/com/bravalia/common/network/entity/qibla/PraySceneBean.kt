package com.bravalia.common.network.entity.qibla

/**
 * 祷告场景：tag对应场景下的章节（PraySceneSuraBean.tag）
 */
data class PraySceneBean(
    var tag: Int = 0,
    var title: String = "",
    var cover: Int = 0,
    var chapters: MutableList<PraySceneSuraBean>? = null
)
