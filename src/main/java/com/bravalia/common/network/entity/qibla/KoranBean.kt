package com.bravalia.common.network.entity.qibla

/**
 * 古兰经一章：id为章号，content为章名
 */
data class KoranBean(
    var id: Int = 0,
    var content: String = ""
)
