/*
 * Maps a sport type code to drawable resources. Codes 258 and 259 each get their own start-marker
 * and type icons, and any other value falls back to the default run images.
 */
package com.bravalia.feature.sport.trail

import com.bravalia.feature.sport.R

import kotlin.jvm.JvmStatic

object TrailUtils {

    @JvmStatic
    fun getSportTrailImg(sportType: Int): Int {
        return when (sportType) {
            258 -> R.drawable.ic_map_sport_s2
            259 -> R.drawable.ic_map_sport_s1
            else -> R.drawable.ic_map_sport_s
        }
    }

    @JvmStatic
    fun getSportTypeTrailImg(sportType: Int): Int {
        return when (sportType) {
            258 -> R.drawable.ic_trail_type_riding
            259 -> R.drawable.ic_trail_type_step
            else -> R.drawable.ic_trail_type_run
        }
    }
}
