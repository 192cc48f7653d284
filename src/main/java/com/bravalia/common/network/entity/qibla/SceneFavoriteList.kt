package com.bravalia.common.network.entity.qibla

/**
 * The user's favourite prayer-scene paragraphs
 */
data class SceneFavoriteList(
    var data: List<SceneFavoriteBean> = emptyList()
)
