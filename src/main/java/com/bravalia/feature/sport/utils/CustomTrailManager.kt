package com.bravalia.feature.sport.utils

import com.bravalia.common.storage.CacheManager

/**
 * The user's choice for the trail replay: map style, trail style and music, kept in the cache.
 */
object CustomTrailManager {
    private const val KEY = "CACHE_CUSTOM_TRAIL"

    /** A fresh copy each time; saveCustomEntity keeps a changed one. */
    val customEntity: CustomTrailEntity
        get() = CacheManager.getData(KEY, CustomTrailEntity::class.java) ?: CustomTrailEntity()

    fun saveCustomEntity(entity: CustomTrailEntity) {
        CacheManager.saveData(KEY, entity)
    }
}

/**
 * mapType 0-3: standard, satellite, autumn, summer; trailType 0-3: the four trail styles, each
 * with its colour; musicUrl "null" for none, empty before any choice.
 */
class CustomTrailEntity {
    var mapType: Int = 0
    var trailType: Int = 0
    var musicUrl: String = ""

    val trailColorStr: String
        get() = TRAIL_COLORS[trailType.coerceIn(0, TRAIL_COLORS.size - 1)]

    companion object {
        private val TRAIL_COLORS = arrayOf("#FF24D1BD", "#FFFF7300", "#FF3D7BFF", "#FFE53935")
    }
}
