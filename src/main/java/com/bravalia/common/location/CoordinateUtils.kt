/*
 * Converts a GCJ-02 point to WGS-84. It takes and returns longitude first, while building the
 * converter's point latitude first.
 */
package com.bravalia.common.location

import com.bravalia.common.utils.LocationConverterUtils

object CoordinateUtils {

    /**
     * GCJ-02转WGS-84，返回 [经度, 纬度]
     */
    @JvmStatic
    fun gcj02ToWGS84(longitude: Double, latitude: Double): DoubleArray {
        val wgs = LocationConverterUtils.gcj02ToWgs84(LocationConverterUtils.LatLng(latitude, longitude))
        return doubleArrayOf(wgs.longitude, wgs.latitude)
    }
}
