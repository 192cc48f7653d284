/*
 * Holds a longitude/latitude pair with its address and time.
 */
package com.bravalia.common.network.entity.friend

data class LocationPoint(
    var lonData: Double,
    var latData: Double,
    var address: String,
    var time: Long

) {

    /**
     * A point counts as empty when either coordinate is exactly zero.
     */
    fun isEmpty(): Boolean {
        return lonData == 0.0 || latData == 0.0

    }


}
