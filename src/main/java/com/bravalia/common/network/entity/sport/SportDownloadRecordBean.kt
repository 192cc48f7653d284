package com.bravalia.common.network.entity.sport

/**
 * A workout record as the server lists it (sportRecord/history): times in seconds, distance in
 * metres, paces in seconds per km.
 */
class SportDownloadRecordBean {
    var id: Long = 0
    var dayNo: Int = 0
    var sportType: Int = 0
    var sourceType: Int = 0
    var startingTime: Long = 0
    var totalTime: Int = 0
    var distance: Int = 0
    var kcal: Float = 0f
    var slowPace: Int = 0
    var fastSpeed: Float = 0f
    var filePath: String? = null
}
