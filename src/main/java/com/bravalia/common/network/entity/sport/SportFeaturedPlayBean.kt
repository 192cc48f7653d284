package com.bravalia.common.network.entity.sport

/**
 * A page of the featured sport albums.
 */
class SportFeaturedPlayBean {
    var data: MutableList<SportPlaylistDetailsBean> = mutableListOf()
}
