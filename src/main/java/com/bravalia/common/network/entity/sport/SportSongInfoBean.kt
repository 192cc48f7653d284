package com.bravalia.common.network.entity.sport

/**
 * One song of a sport album; duration in seconds.
 */
class SportSongInfoBean {
    var musicId: Long = 0
    var musicName: String = ""
    var filePath: String = ""
    var cover: String? = null
    var source: String? = null
    var duration: Int = 0
}
