package com.bravalia.common.network.entity.sport

/**
 * One featured sport album of the list: its id, name, cover and number of songs.
 */
class SportPlaylistDetailsBean {
    var favoritesId: Long = 0
    var favoritesName: String = ""
    var cover: String? = null
    var count: Int = 0
}
