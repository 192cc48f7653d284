package com.bravalia.common.network.entity.sport

/**
 * Totals over all records of a category: distance in metres, time in seconds, kcal.
 */
class SportTotalStatistics {
    var count: Int = 0
    var distance: Int = 0
    var totalTime: Int = 0
    var kcal: Float = 0f
}
