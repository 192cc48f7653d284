package com.bravalia.common.network.entity.qibla

/**
 * One day's tasbih count: iqibla is the count, appTime the day (start of day in seconds from the
 * server, or a yyyyMMdd number where the app builds the week itself)
 */
data class TasbihBean(
    var iqibla: Int = 0,
    var appTime: Int = 0
)
