package com.bravalia.common.network.entity.qibla

/**
 * 一天中的一次礼拜：time为当天第几分钟，timeDelay为用户调整的分钟数
 */
data class PrayerTimeBean(
    var id: Int = 0,
    var icon: Int = 0,
    var prayName: Int = 0,
    var time: Int = 0,
    var remindEnable: Boolean = false,
    var reminding: Boolean = false,
    var timeDelay: Int = 0,
    var remindType: Int = 0,
    var supportRemind: Boolean = true
)
