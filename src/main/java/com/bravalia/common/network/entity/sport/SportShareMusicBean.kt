package com.bravalia.common.network.entity.sport

/**
 * A page of the music offered under a shared trail replay.
 */
class SportShareMusicBean {
    var records: MutableList<Music> = mutableListOf()

    class Music {
        var musicName: String = ""
        var cover: String? = null
        var filePath: String = ""
    }
}
