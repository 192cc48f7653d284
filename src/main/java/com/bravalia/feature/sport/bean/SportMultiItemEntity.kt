package com.bravalia.feature.sport.bean

import com.bravalia.common.network.entity.sport.SportMonthStatistics
import com.bravalia.common.network.entity.sport.SportTotalStatistics
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the sport history: the totals at the top, or a month.
 */
class SportMultiItemEntity(
    override val itemType: Int,
    val data: SportMonthStatistics.MonthData = SportMonthStatistics.MonthData(),
    val total: SportTotalStatistics? = null
) : MultiItemEntity {
    companion object {
        const val TYPE_TOTAL = 0
        const val TYPE_MONTH = 1
    }
}
