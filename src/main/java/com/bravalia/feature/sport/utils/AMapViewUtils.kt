/*
 * Builds the marker, line and animation options that the sport map screens hand to AMap. These are
 * options only: nothing here touches a map. Callers add the results through addMarker or
 * addPolyline.
 */
package com.bravalia.feature.sport.utils

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.bravalia.feature.sport.R

/**
 * The markers, lines and marker animation the sport maps draw with.
 */
object AMapViewUtils {
    /**
     * Default line colour; it is the same string as the first trail colour in CustomTrailEntity.
     */
    private const val LINE_COLOR = "#FF24D1BD"

    /** A marker with the image; a number, when given, is its title (the km it marks). */
    fun createTagMarker(context: Context, latLng: LatLng, res: Int, number: Int? = null): MarkerOptions =
        MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(res)).anchor(0.5f, 1f)
            .title(number?.toString())

    /**
     * Anchored at the image centre so that the moving marker sits on the point, whereas tag and
     * trail markers are anchored at their bottom centre.
     */
    fun createMoveMarker(context: Context, latLng: LatLng): MarkerOptions =
        MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_move)).anchor(0.5f, 0.5f)

    /**
     * Like createMoveMarker but with the caller's image, also centred on the point.
     */
    fun createCustomMoveMarker(context: Context, latLng: LatLng, res: Int): MarkerOptions =
        MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(res)).anchor(0.5f, 0.5f)

    /**
     * Same anchor as a tag marker but with no title.
     */
    fun createTrailMarker(context: Context, latLng: LatLng, res: Int): MarkerOptions =
        MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(res)).anchor(0.5f, 1f)

    /** Grows a marker from nothing to its size. */
    fun createMarkerAnim(): Animation = ScaleAnimation(0f, 1f, 0f, 1f).apply { setDuration(300) }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun createLineOptions(color: String = LINE_COLOR): PolylineOptions =
        PolylineOptions().width(16f).color(Color.parseColor(color))

    /**
     * Same width and colour as a solid line, only dotted.
     */
    fun createDashedLineOptions(color: String = LINE_COLOR): PolylineOptions =
        createLineOptions(color).setDottedLine(true)
}
