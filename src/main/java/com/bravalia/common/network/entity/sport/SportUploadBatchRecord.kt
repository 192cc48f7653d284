package com.bravalia.common.network.entity.sport

/**
 * One workout of a batch upload (sportRecord/saveRecord): where its file is on OSS and, for a
 * device workout that the phone also recorded, the phone record it repeats.
 */
open class SportUploadBatchRecord {
    var filePath: String = ""
    /** yyyyMM of the workout's month. */
    var dayNo: Int = 0
    var sportType: Int = 0
    /** 1: phone, 2: device. */
    var sourceType: Int = 0
    var startingTime: Long = 0
    var unusually: Int = 0
    var repeated: Int = 0
    var modified: Int = 0
    var modifiedFilePath: String = ""
    var modifiedDayNo: Int = 0
}
