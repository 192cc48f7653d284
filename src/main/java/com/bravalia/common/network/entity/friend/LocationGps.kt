/*
 * Holds one collected position: address text, collection timestamp and location string.
 */
package com.bravalia.common.network.entity.friend

data class LocationGps(
    val address: String,
    val collectionTimestamp: Long,
    val location: String
)
