package com.bravalia.common.network.entity.sport

/**
 * One workout uploaded alone (sportRecord/submitRecord), with its summary.
 */
class SportUploadSingleRecord : SportUploadBatchRecord() {
    var kcal: Float = 0f
    /** Seconds. */
    var totalTime: Int = 0
    /** Metres. */
    var distance: Int = 0
    var slowPace: Int = 0
    var fastSpeed: Float = 0f
}
