package com.bravalia.common.network.entity.qibla

/**
 * 古兰经的一节：content为经文，aya为节号，playing为正在朗读
 */
data class ReligionKoranBean(
    var content: String = "",
    var aya: String = "",
    var playing: Boolean = false
)
