package com.bravalia.feature.health.bean

import com.bravalia.commonui.chart.data.SleepData
import java.io.Serializable

/**
 * What the sleep screen hands its share page: the user, the day (timeStamp, epoch seconds), the
 * score and texts shown, the stage ratios and the night's chart data.
 */
class SleepShareChartModel : Serializable {
    var avatar: String? = null
    var nickName: String? = null
    var timeStamp: Long = 0
    var score: Int = 0
    var shortWrite: String = ""
    var longWrite: String = ""
    var percentDesc: String = ""
    var deepSleepDesc: String = ""
    var shallowSleepDesc: String = ""
    var awakeSleepDesc: String = ""
    var totalSleepDuration: Int = 0
    var deepPercent: Int = 0
    var shallowPercent: Int = 0
    var awakePercent: Int = 0
    var sleepData: SleepData? = null
}
