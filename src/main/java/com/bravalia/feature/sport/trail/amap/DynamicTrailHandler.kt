/*
 * Replays a recorded workout route on an AMap map as an animated marker that traces the path while
 * a growing polyline follows it. initDynamicTrail draws the static route and builds per-segment
 * distances. start then runs a zoom animation, a bearing animation, and the marker movement. The
 * movement runs in parallel with a timer that samples the marker position, extends the drawn line,
 * drops distance markers and fires one-time flag markers. The replay counters are shared between
 * the timer tick and the overlay's move listener, and are reset before each replay.
 */
package com.bravalia.feature.sport.trail.amap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.commponent.module.sport.util.LocationUtil
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.bean.TrailLineBean
import com.bravalia.feature.sport.trail.DynamicCallback
import com.bravalia.feature.sport.trail.TrailUtils
import com.bravalia.feature.sport.utils.AMapViewUtils
import com.bravalia.feature.sport.utils.CustomTrailManager

/**
 * Holds replay state for one route, where datas is the full point list fed to the moving overlay
 * and group splits the route into solid segments joined by dashed gaps.
 */
class DynamicTrailHandler(
    val mContext: Context,
    val map: AMap,
    val datas: List<LatLng>,
    val group: List<List<LocationEntity>>,
    val kmNumberList: List<Int>
) {

    val handler = Handler(Looper.getMainLooper())
    var callback: DynamicCallback? = null
    var maxSpeedEntity: SportSpeedEntity? = null
    var maxHeartEntity: SportHeartEntity? = null
    var maxStepEntity: SportStepFrequencyEntity? = null
    /**
     * Passed as the overlay's totalDuration, so the whole route plays in this fixed time whatever
     * its length.
     */
    private val ANIM_TIME = 12
    /**
     * Set when the move listener reports zero distance left; once set, timer ticks return early so
     * nothing is drawn after the end.
     */
    @Volatile
    var isEnd = false
    @Volatile
    var movePoint: MovingPointOverlay? = null
    /**
     * Sum of the dashed gap lengths entered so far, subtracted so gaps between segments never
     * count toward the distance markers.
     */
    @Volatile
    var dottedD = 0.0
    /**
     * Distance in metres of all finished moving segments; adding the current segment's drawn
     * length gives the marker's distance along the route.
     */
    @Volatile
    var total = 0.0
    /**
     * Index into lineBeans of the segment the moving line is currently drawing.
     */
    private var lineIndex = 0
    /**
     * Next whole distance unit, in km or miles, at which a marker may be dropped.
     */
    @Volatile
    var kmNumber = 1
    var sportType = 257
    //是否使用公里单位
    val isKmUnit = UserDao.getUnit() != 2
    /**
     * One entry per drawn line in route order, solid and dashed interleaved, giving each line's
     * length for segment switching.
     */
    private val lineBeans = ArrayList<TrailLineBean>()
    private val timer = RxTimerUtil()

    /**
     * 检测标记点是否被标记
     */
    var isShowSpeedMarker = false
    var isShowHeartMarker = false
    var isShowStepMarker = false

    /**
     * Draws the static route with start and end markers, and rebuilds lineBeans in the same order
     * the replay later walks it.
     */
    fun initDynamicTrail() {
        map.clear()
        map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                datas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        )
        map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                datas.last(),
                R.drawable.ic_map_sport_e
            )
        )
        lineBeans.clear()
        for (i in group.indices) {
            val line =
                map.addPolyline(AMapViewUtils.createLineOptions(CustomTrailManager.customEntity.trailColorStr))
            line.points = group[i].map { LatLng(it.latitude, it.longitude) }
            lineBeans.add(TrailLineBean(LocationUtil.getDistance(group[i])))
            // A dashed connector is drawn only when a next group exists and is non-empty, so
            // lineBeans gets a dotted entry only for real gaps.
            if (i != group.size - 1 && group[i + 1].isNotEmpty()) {
                val dashOption =
                    AMapViewUtils.createDashedLineOptions(CustomTrailManager.customEntity.trailColorStr)
                val fPoint = group[i].last()
                val sPoint = group[i + 1].first()
                dashOption.points =
                    listOf(
                        LatLng(fPoint.latitude, fPoint.longitude),
                        LatLng(sPoint.latitude, sPoint.longitude)
                    )
                map.addPolyline(dashOption)
                lineBeans.add(TrailLineBean(LocationUtil.getDistance(fPoint, sPoint), true))
            }
        }
    }

    /**
     * @param maxSpeedEntity maxSpeedPoint
     * @param maxHeartEntity maxHeartRatePoint
     * @param maxStepEntity maxStepPoint
     */
    fun start(
        maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?,
        maxStepEntity: SportStepFrequencyEntity?
    ) {
        this.maxSpeedEntity = maxSpeedEntity
        this.maxHeartEntity = maxHeartEntity
        this.maxStepEntity = maxStepEntity
        // Removes the static trail so the replay draws the route from scratch.
        map.clear()
        handler.post { initZoomAnim() }
    }

    /**
     * Picks the replay zoom from the current camera zoom, then hands off to the bearing animation
     * when the camera finishes. A zoom at least 4 above 16 drops by 2, one at least 2 above drops
     * by 1, and anything else is set to 16. For example, 21 becomes 19, 18.5 becomes 17.5, and 17
     * becomes 16.
     */
    private fun initZoomAnim() {
        var zoom = map.cameraPosition.zoom
        val subZoom = zoom - 16f
        if (subZoom >= 4) {
            zoom -= 2
        } else if (subZoom >= 2) {
            zoom -= 1
        } else {
            zoom = 16f
        }
        //设置轨迹的起点作为地图的中心点
        val update = CameraUpdateFactory.newLatLngZoom(datas.first(), zoom)
        map.animateCamera(update, 300, object :
            MyAMapAnimCallback() {
            override fun onFinish() {
                initRotateAnim()
            }
        })
    }

    /**
     * Rotates the map so the straight line from the first to the last point sets the bearing, then
     * starts the marker movement.
     */
    private fun initRotateAnim() {
        val bearing = LocationUtil.getAngle(datas.first(), datas.last())
        val update = CameraUpdateFactory.changeBearing(bearing)
        map.animateCamera(update, 300, object :
            MyAMapAnimCallback() {
            override fun onFinish() {
                moveAnim()
            }
        })
    }

    /**
     * Adds the animated start marker and the moving marker, resets the per-replay state, then
     * starts the sampling timer before the overlay so the timer is running when movement begins.
     */
    private fun moveAnim() {
        //绘制起点icon，动画
        val startMarker =
            map.addMarker(
                AMapViewUtils.createTagMarker(
                    mContext,
                    datas.first(),
                    TrailUtils.getSportTrailImg(sportType)
                )
            )
        startMarker.apply {
            setAnimation(AMapViewUtils.createMarkerAnim())
            startAnimation()
        }
        //绘制动画点
        val moveMarker = map.addMarker(AMapViewUtils.createMoveMarker(mContext, datas.first()))
        // Flags, the km counter and segment progress are reset for each replay.
        lineIndex = 0
        total = 0.0
        dottedD = 0.0
        isShowSpeedMarker = false
        isShowStepMarker = false
        isShowHeartMarker = false
        kmNumber = 1
        startTrail()
        startAnim(moveMarker)
        handler.post { callback?.onStartMove() }
    }

    /**
     * Extends the replay line toward the overlay's current position on each timer tick, starting a
     * new polyline whenever the current segment's drawn length reaches its recorded distance.
     */
    private fun startTrail() {
        var moveLine = map.addPolyline(
            AMapViewUtils.createLineOptions(
                CustomTrailManager.customEntity.trailColorStr
            )
        )
        moveLine.options = moveLine.options.add(datas.first())
        var preLatlng: LatLng? = null
        var nextLatlng: LatLng? = null
        timer.intervalRange(15100L, 25L) { _ ->
            val movePoint = movePoint ?: return@intervalRange
            nextLatlng = movePoint.position
            // Skips ticks where the marker has not moved, so no duplicate points or repeated
            // camera moves are added.
            if (nextLatlng == preLatlng || isEnd) {
                return@intervalRange
            }
            val moveD = LocationUtil.aMapGetDistance(moveLine.points)
            val d = total + moveD
            // For example, d = 2500 m and dottedD = 300 m give kmD = 2.2 in km units. With
            // kmNumber at 2, marker 2 is drawn and the counter moves to 3. In miles, the divisor
            // is the metre length of one mile.
            val kmD = if (isKmUnit) {
                (d - dottedD) / 1000.0
            } else {
                (d - dottedD) / 1609.344f
            }
            //是否到达公里数
            if (kmD > kmNumber) {
                // Only counts listed in kmNumberList get a marker, but the counter advances either
                // way; it advances by one per tick at most.
                if (kmNumberList.contains(kmNumber)) {
                    val points = movePoint.position
                    val kmMarker = map.addMarker(
                        AMapViewUtils.createTagMarker(
                            mContext,
                            points, R.drawable.ic_map_km, kmNumber
                        )
                    )
                    kmMarker.apply {
                        setAnimation(AMapViewUtils.createMarkerAnim())
                        startAnimation()
                    }
                }
                kmNumber++
            }
            //是否到达段落的终点
            val bean = lineBeans[lineIndex]
            // The last segment never switches, so lineIndex stays within lineBeans.
            if (moveD >= bean.distance && lineIndex + 1 < lineBeans.size) {
                total += moveD
                lineIndex++
                moveLine = if (lineBeans[lineIndex].isDotted) {
                    // A dashed segment's whole length goes into dottedD as soon as it is entered,
                    // which cancels it out of kmD while it is drawn.
                    dottedD += lineBeans[lineIndex].distance
                    map.addPolyline(AMapViewUtils.createDashedLineOptions(CustomTrailManager.customEntity.trailColorStr))
                } else {
                    map.addPolyline(AMapViewUtils.createLineOptions(CustomTrailManager.customEntity.trailColorStr))
                }
            }
            // Flag markers are judged by route distance including dashed gaps, unlike the distance
            // markers.
            showFlagMarker(d, movePoint.position!!)
            moveLine.apply {
                options = options.add(nextLatlng)
            }
            map.animateCamera(CameraUpdateFactory.newLatLng(nextLatlng))
            preLatlng = nextLatlng
        }
    }

    /**
     * Starts the overlay along all route points; the listener receives the remaining distance, and
     * 0.0 marks the end.
     */
    private fun startAnim(moveMarker: Marker) {
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint?.points = datas
        movePoint?.totalDuration = ANIM_TIME
        isEnd = false
        movePoint?.setMoveListener {
            if (it == 0.0) {
                isEnd = true
                // End handling is posted to the main looper so the timer cancel, marker changes
                // and end callback run there.
                handler.post {
                    timer.cancel()
                    moveMarker.isVisible = false
                    showEndMarker()
                    if (callback != null) {
                        callback?.onAnimEnd()
                    }
                }
            }
        }
        movePoint?.startSmoothMove()
    }

    /**
     * Picks the end marker image from the custom trail type; types 1 to 3 get their own move
     * marker image, and any other value uses the standard end tag.
     */
    private fun showEndMarker() {
        val options: MarkerOptions = when (CustomTrailManager.customEntity.trailType) {
            1 -> AMapViewUtils.createCustomMoveMarker(
                mContext,
                datas.last(),
                R.drawable.ic_track_move_2
            )
            2 -> AMapViewUtils.createCustomMoveMarker(
                mContext,
                datas.last(),
                R.drawable.ic_track_move_3
            )
            3 -> AMapViewUtils.createCustomMoveMarker(
                mContext,
                datas.last(),
                R.drawable.ic_track_move_4
            )
            else -> AMapViewUtils.createTagMarker(
                mContext,
                datas.last(),
                R.drawable.ic_map_sport_e
            )
        }
        val endMarker = map.addMarker(options)
        endMarker.apply {
            setAnimation(AMapViewUtils.createMarkerAnim())
            startAnimation()
        }
    }

    /**
     * For each of speed, heart and step, the first tick whose distance reaches the entity's
     * anchorDistance stops the overlay and drops an animated marker. It then posts
     * onStartLabelAnim with 1, 2 or 3. Each flag fires at most once per replay.
     */
    private fun showFlagMarker(dis: Double, latLng: LatLng) {
        if (maxSpeedEntity != null && !isShowSpeedMarker) {
            if (dis >= maxSpeedEntity!!.anchorDistance) {
                // Movement stays paused here until resumeAnim restarts the overlay.
                movePoint!!.stopMove()
                isShowSpeedMarker = true
                val speedMarker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        R.drawable.ic_marker_speed
                    )
                )
                speedMarker.apply {
                    setAnimation(AMapViewUtils.createMarkerAnim())
                    startAnimation()
                }
                handler.post { callback?.onStartLabelAnim(1) }
            }
        }
        if (maxHeartEntity != null && !isShowHeartMarker) {
            if (dis >= maxHeartEntity!!.anchorDistance) {
                movePoint!!.stopMove()
                isShowHeartMarker = true
                val heartMarker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        R.drawable.ic_marker_heart
                    )
                )
                heartMarker.apply {
                    setAnimation(AMapViewUtils.createMarkerAnim())
                    startAnimation()
                }
                handler.post { callback?.onStartLabelAnim(2) }
            }
        }
        if (maxStepEntity != null && !isShowStepMarker) {
            if (dis >= maxStepEntity!!.anchorDistance) {
                movePoint!!.stopMove()
                isShowStepMarker = true
                val stepMarker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        R.drawable.ic_marker_step
                    )
                )
                stepMarker.apply {
                    setAnimation(AMapViewUtils.createMarkerAnim())
                    startAnimation()
                }
                handler.post { callback?.onStartLabelAnim(3) }
            }
        }
    }

    /**
     * Restarts smooth movement after a flag marker paused it.
     */
    fun resumeAnim() {
        movePoint?.startSmoothMove()
    }

    /**
     * Stops the timer and overlay, then redraws the full static trail in place of the partial
     * replay.
     */
    fun stopAnim() {
        timer.cancel()
        movePoint?.stopMove()
        initDynamicTrail()
    }

    /**
     * onCancel logs and continues as onFinish, so a cancelled camera animation still leads to the
     * marker moving.
     */
    private abstract class MyAMapAnimCallback : AMap.CancelableCallback {
        override fun onCancel() {
            LogUtils.i("TrailAnimHandler", "onCancel")
            onFinish()
        }
    }
}
