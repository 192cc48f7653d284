package com.bravalia.common.network.entity.qibla

/**
 * 一章的经文：total为节数
 */
data class ReligionKoranList(
    var total: Int = 0,
    var list: MutableList<ReligionKoranBean> = mutableListOf()
)
