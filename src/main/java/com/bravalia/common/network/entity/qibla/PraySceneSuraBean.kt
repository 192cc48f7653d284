package com.bravalia.common.network.entity.qibla

/**
 * 祷告场景里的一章：sura为章id，tag为所属场景
 */
data class PraySceneSuraBean(
    var sura: Int = 0,
    var tag: Int = 0,
    var title: String = "",
    var tagName: String = ""
)
