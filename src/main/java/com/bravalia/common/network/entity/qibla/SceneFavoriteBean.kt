package com.bravalia.common.network.entity.qibla

/**
 * One favourite: the scene chapter (sura) and the paragraph (ayaId) in it
 */
data class SceneFavoriteBean(
    var sura: Int = 0,
    var ayaId: Int = 0
)
