/*
 * Shows workout trails on an AMap MapView and forwards the fragment's lifecycle to that view. The
 * trail segments live in locations. Every setter that changes them redraws through draw() once the
 * map has loaded; before that they are only stored, and the map-loaded listener draws them. draw()
 * clears the map and repaints according to type. The replay is separate: a DynamicTrailHandler
 * built over the same points, with at most one held at a time, is stopped before a new one starts,
 * on resetTrail and when the view is destroyed.
 */
package com.bravalia.feature.sport.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.FragmentSportAmapBinding
import com.bravalia.feature.sport.trail.DynamicCallback
import com.bravalia.feature.sport.trail.TrailUtils
import com.bravalia.feature.sport.trail.amap.DescTrailHandler
import com.bravalia.feature.sport.trail.amap.DynamicTrailHandler
import com.bravalia.feature.sport.utils.AMapViewUtils

/**
 * The sport map on AMap. Types: 1 the workout being recorded (its segments, the start, following
 * the last point), 2 a workout's detail (the trail traced out once, with its km marks), 5 the home
 * card, any other a finished trail drawn at once; the replay runs through DynamicTrailHandler.
 */
class SportAMapFragment : SportMapFragment<BaseViewModel, FragmentSportAmapBinding>() {
    /**
     * Chooses the branch in draw(); it is only read when drawing, so set it before the data
     * arrives.
     */
    private var type = 1
    private var locations: List<List<LocationEntity>> = emptyList()
    private var map: AMap? = null
    /**
     * Set once by the load listener and never cleared; while false, the data setters store but do
     * not draw.
     */
    private var isMapLoaded = false
    /**
     * Extra bottom padding for resetLocation's camera fit. With 200, the trail is fitted 100 from
     * the top and sides and 300 from the bottom.
     */
    private var offsetY = 0
    private var dynamicHandler: DynamicTrailHandler? = null
    /**
     * Passed to DescTrailHandler for the detail view's km markers.
     */
    private val kmMarkerList = arrayListOf<Marker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentSportAmapBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved state before its map is used, so this runs
        // ahead of the superclass's onViewCreated.
        mBinding.mapView.onCreate(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        val map = mBinding.mapView.map
        this.map = map
        map.uiSettings.setZoomControlsEnabled(false)
        // The style given before the fragment was added (setCustomType), or the normal map.
        refreshCustomMap(customType)
        map.setOnMapLoadedListener {
            isMapLoaded = true
            draw()
        }
        // If an earlier load already set the flag, draw at once instead of waiting for the
        // listener.
        if (isMapLoaded) draw()
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved while the fragment has no view, and mBinding.mapView would not be
        // usable then.
        if (isAdded && view != null) mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The replay is stopped before the map it draws on is destroyed.
        dynamicHandler?.stopAnim()
        mBinding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun initType(type: Int) {
        this.type = type
    }

    override fun initLocations(list: List<List<LocationEntity>>) {
        locations = list
        if (isMapLoaded) draw()
    }

    override fun initSportTrail(list: List<List<LocationEntity>>) {
        // Stores without drawing; the next draw (map load, resetTrail, refreshMap or
        // initLocations) picks these segments up.
        locations = list
    }

    override fun resetTrail() {
        dynamicHandler?.stopAnim()
        // draw() clears the map first, so the replay's markers and lines are replaced by the
        // static trail.
        draw()
    }

    override fun refreshMap(list: List<List<LocationEntity>>) {
        locations = list
        if (isMapLoaded) draw()
    }

    override fun refreshCustomMap(customType: Int) {
        this.customType = customType
        // Only the satellite style (1) has a type of its own; standard, autumn and summer are drawn
        // on the normal map, which the replay's dark text is set for.
        map?.setMapType(if (customType == 1) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL)
    }

    override fun resetOffset(offsetY: Int) {
        this.offsetY = offsetY
    }

    override fun preLoadTrailZoom(callback: BaseCallback<Boolean>) {
        resetLocation()
        // Reports through status 0 whether the map has loaded; the camera has only been fitted if
        // the map exists and there are points.
        callback.callback(0, isMapLoaded)
    }

    override fun getMapBitmap(callback: BaseCallback<Bitmap>) {
        val map = map
        if (map != null) {
            // Only the two-argument listener method passes the bitmap on; a null shot never calls
            // back.
            map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                override fun onMapScreenShot(bitmap: Bitmap?) {}

                override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                    if (bitmap != null) callback.callback(status, bitmap)
                }
            })
            return
        }
        val view = mBinding.mapView
        // Without a map, draws the MapView into a bitmap of at least 1×1, since createBitmap
        // rejects zero sizes; the status is then 0.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        callback.callback(0, bitmap)
    }

    override fun resetLocation(isAnim: Boolean) {
        val map = map ?: return
        // With no map or no points, the camera is left as it was.
        val points = points()
        if (points.isEmpty()) return
        val bounds = LatLngBounds.builder()
        points.forEach { bounds.include(it) }
        // The bounds cover every point of every segment, with 100 padding on each side plus
        // offsetY at the bottom.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), 100, 100, 100, 100 + offsetY))
    }

    override fun startDynamicAnim(
        callback: DynamicCallback?, maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?, maxStepEntity: SportStepFrequencyEntity?
    ) {
        val map = map ?: return
        val points = points()
        // With no map or no points, this returns before any running replay is stopped.
        if (points.isEmpty()) return
        dynamicHandler?.stopAnim()
        // The handler gets both the flattened points and the segments, along with kmNumberList,
        // and is started right after being set up.
        dynamicHandler = DynamicTrailHandler(mContext, map, points, locations, kmNumberList).also {
            it.sportType = sportType
            it.callback = callback
            it.initDynamicTrail()
            it.start(maxSpeedEntity, maxHeartEntity, maxStepEntity)
        }
    }

    override fun stopDynamicAnim() {
        dynamicHandler?.stopAnim()
    }

    override fun resumeDynamicAnim() {
        dynamicHandler?.resumeAnim()
    }

    /**
     * Joins all segments into one list, so the gaps between segments are lost; draw() uses
     * locations directly where segments matter.
     */
    private fun points(): List<LatLng> = locations.flatten().map { LatLng(it.latitude, it.longitude) }

    private fun draw() {
        val map = map ?: return
        val points = points()
        // Each draw starts from an empty map. With no points, the map is left blank.
        map.clear()
        if (points.isEmpty()) return
        when (type) {
            1 -> {
                // Each segment as a line, the start marked; the camera follows the last point.
                map.addMarker(AMapViewUtils.createTagMarker(mContext, points.first(), TrailUtils.getSportTrailImg(sportType)))
                locations.filter { it.isNotEmpty() }.forEach { group ->
                    map.addPolyline(AMapViewUtils.createLineOptions().addAll(group.map { LatLng(it.latitude, it.longitude) }))
                }
                // The camera zooms to level 17 on the newest point instead of fitting the whole
                // trail.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.last(), 17f))
            }
            2 -> {
                // The camera is fitted before the handler draws the trail.
                resetLocation()
                DescTrailHandler(mContext, map, locations.flatten(), locations, kmMarkerList, true, kmNumberList)
                    .also { it.sportType = sportType }
                    .initDescTrail()
            }
            else -> {
                // A start marker with the sport type's image and an end marker, then each
                // non-empty segment as its own line, so the gaps between segments are not bridged.
                map.addMarker(AMapViewUtils.createTagMarker(mContext, points.first(), TrailUtils.getSportTrailImg(sportType)))
                map.addMarker(AMapViewUtils.createTagMarker(mContext, points.last(), R.drawable.ic_map_sport_e))
                locations.filter { it.isNotEmpty() }.forEach { group ->
                    map.addPolyline(AMapViewUtils.createLineOptions().addAll(group.map { LatLng(it.latitude, it.longitude) }))
                }
                resetLocation()
            }
        }
    }
}
