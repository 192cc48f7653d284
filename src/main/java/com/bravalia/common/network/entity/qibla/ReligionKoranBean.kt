package com.bravalia.common.network.entity.qibla

/**
 * 古兰经的一节：content为经文，aya为节号，playing为正在朗读
 * duration: where the verse starts in the sura's recitation, in ms
 */
data class ReligionKoranBean(
    var content: String = "",
    var aya: String = "",
    var playing: Boolean = false,
    var duration: Int = 0
)
