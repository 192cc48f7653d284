package com.bravalia.common.network.entity.sport

/**
 * One sport album (a system playlist) with its songs.
 */
class SportAlbumInfoBean {
    var favoritesId: Long = 0
    var favoritesName: String = ""
    var cover: String? = null
    var count: Int = 0
    var musicList: MutableList<SportSongInfoBean> = mutableListOf()
}
