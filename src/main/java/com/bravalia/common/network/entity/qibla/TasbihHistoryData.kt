package com.bravalia.common.network.entity.qibla

/**
 * One month of tasbih history: monthIndex is the month (1 to 12), historyList its days
 */
data class TasbihHistoryData(
    var monthIndex: Int = 0,
    var historyList: List<TasbihBean> = emptyList()
)
