package com.bravalia.common.network.entity.qibla

/**
 * The days with a tasbih count in the asked range
 */
data class TasbihSevenDaysData(
    var list: List<TasbihBean> = emptyList()
)
