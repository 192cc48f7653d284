/*
 * Replays a recorded sport route on a Google map. initDynamicTrail draws the static route as solid
 * lines for each group of consecutive points, with dashed connectors between groups, and stores
 * each piece's length in lineBeans. start clears the map and zooms to the first point. moveAnim
 * then resets playback state, starts a timer that grows a highlighted line behind a
 * MovingPointOverlay, and starts that point's smooth move along datas. Each tick uses the drawn
 * length to place unit-distance markers and peak speed, heart-rate and step markers, pausing the
 * point at each peak until resumeAnim.
 */
package com.bravalia.feature.sport.trail.googlemap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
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
import com.bravalia.feature.sport.trail.MovingPointOverlay
import com.bravalia.feature.sport.trail.TrailUtils
import com.bravalia.feature.sport.utils.CustomTrailManager
import com.bravalia.feature.sport.utils.GoogleMapViewUtils

/**
 * 谷歌地图 负责动态的轨迹播放
 */
class DynamicTrailHandler(
    val mContext: Context, val map: GoogleMap,
    val datas: List<LatLng>,
    // 一组连续的点
    val group: List<List<LocationEntity>>,
    // 公里数 链表
    val kmNumberList: List<Int>
) {

    /**
     * Main-thread handler; the zoom start and every callback notification are posted through it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var maxSpeedEntity: SportSpeedEntity? = null
    var maxHeartEntity: SportHeartEntity? = null
    var maxStepEntity: SportStepFrequencyEntity? = null

    /**
     * Set by the move listener when the overlay reports 0.0 and read on each timer tick, which
     * stops extending the line once it is true.
     */
    @Volatile
    var isEnd = false

    // 速度标记 是否显示
    var isShowSpeedMarker = false

    // 心率标记 是否显示
    var isShowHeartMarker = false

    // 步频标记 是否显示
    var isShowStepMarker = false

    /**
     * Passed to setTotalDuration of the moving point overlay.
     */
    private val ANIM_TIME = 12
    /**
     * Next whole unit of distance to pass; starts at 1 and rises by one each time the counted
     * distance exceeds it.
     */
    @Volatile
    var kmNumber = 1

    // 是否是公制
    val isKmUnit = UserDao.getUnit() != 2

    /**
     * Null until the first startAnim; timer ticks skip all work while it is null.
     */
    @Volatile
    var movePoint: MovingPointOverlay? = null
    /**
     * Receives onStartMove, onStartLabelAnim and onAnimEnd, each posted to the main thread; it may
     * be null.
     */
    var callback: DynamicCallback? = null

    // 运动项目
    var sportType = 0x101


    // 总距离
    @Volatile
    var total: Double = 0.0
    /**
     * One entry per static piece in drawing order, solid groups and dashed gaps alternating where
     * a gap exists; startTrail walks it by lineIndex.
     */
    private var lineBeans = arrayListOf<TrailLineBean>()
    /**
     * Index into lineBeans of the piece the highlighted line is currently drawing.
     */
    private var lineIndex = 0
    /**
     * Subtracted before unit markers are counted, so dashed gaps add nothing toward kilometres or
     * miles.
     */
    @Volatile
    var dottedD: Double = 0.0//虚线长度

    // 开启定时器计算 运动区域的距离
    private var timer: RxTimerUtil = RxTimerUtil()

    /**
     * 显示静态的运动轨迹
     */
    fun initDynamicTrail() {
        map.clear()

        val startMarker = GoogleMapViewUtils.createTagMarker(
            mContext, datas.first(), TrailUtils.getSportTrailImg(sportType)
        )
        map.addMarker(startMarker)
        val endMarker =
            GoogleMapViewUtils.createTagMarker(mContext, datas.last(), R.drawable.ic_map_sport_e)
        map.addMarker(endMarker)

        lineBeans.clear()
        // Example: three non-empty groups A, B and C give lineBeans A, gap A-B, B, gap B-C, C; an
        // empty next group drops the gap after the current one.
        for ((dotPosition, value) in group.withIndex()) {  //判断路段是否为分段  从正常点---》虚拟点
            val line = map.addPolyline(
                GoogleMapViewUtils.createLineOptions(
                    CustomTrailManager.getCustomEntity().trailColorStr
                )
            )
            // latLngList 中 只包含 真实点
            val latLngList = value.mapTo(arrayListOf()) { LatLng(it.latitude, it.longitude) }
            line.points = latLngList
            // Solid entries store the length of the group's own points, which startTrail compares
            // with the highlighted piece's length to know when to switch.
            lineBeans.add(TrailLineBean(LocationUtil.getDistance(value)))
            // 该点 真实点--》虚拟点
            if (dotPosition != group.size - 1 && group[dotPosition + 1].isNotEmpty()) {
                val options = GoogleMapViewUtils.createDashedLineOptions(
                    CustomTrailManager.getCustomEntity().trailColorStr
                )
                // The gap runs from this group's last point to the next group's first, so this
                // group must be non-empty here.
                val latLngStart = value.last()
                val latLngEnd = group[dotPosition + 1].first()

                val startCorner = LatLng(latLngStart.latitude, latLngStart.longitude)
                val endCorner = LatLng(latLngEnd.latitude, latLngEnd.longitude)
                options.addAll(listOf(startCorner, endCorner))
                map.addPolyline(options)
                lineBeans.add(
                    TrailLineBean(
                        LocationUtil.getDistance(
                            latLngStart,
                            latLngEnd
                        ), true
                    )
                )

            }
        }
    }

    fun start(
        maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?,
        maxStepEntity: SportStepFrequencyEntity?
    ) {
        // Any of the three peak entities may be null, and a null one never shows a marker.
        this.maxSpeedEntity = maxSpeedEntity
        this.maxHeartEntity = maxHeartEntity
        this.maxStepEntity = maxStepEntity

        // 移动动画
        map.clear()
        // Posted so the camera is read and animated on the main thread after the clear.
        handler.post { this.initZoomAnim() }
    }

    // 地图 缩放动画
    private fun initZoomAnim() {
        val cameraPosition = map.cameraPosition
        val preZoom = cameraPosition.zoom
        // The target zooms out by at most two levels. For example, 21 gives 19, 18.5 gives 17.5,
        // and 17 or 12 gives 16, because 16 is used when the current zoom is less than two above
        // it.
        var zoom = 16f
        val surplus = preZoom - zoom
        if (surplus >= 4) {
            zoom = preZoom - 2
        } else if (surplus >= 2) {
            zoom = preZoom - 1
        }
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                datas.first(),
                zoom
            ), 300, object : MyAMapAnimCallback() {
                // Playback starts only when the camera animation finishes; a cancelled animation
                // is only logged.
                override fun onFinish() {
                    moveAnim()
                }
            }
        )
    }

    private fun moveAnim() {
        // The start marker is added again because start cleared the map.
        val startMarker = GoogleMapViewUtils.createTagMarker(
            mContext, datas.first(), TrailUtils.getSportTrailImg(sportType)
        )
        map.addMarker(startMarker)
        val moveMarker =
            map.addMarker(
                GoogleMapViewUtils.createMoveMarker(
                    mContext, datas.first()
                )
            )!!

        // 默认没有标记
        isShowSpeedMarker = false
        isShowStepMarker = false
        isShowHeartMarker = false
        // 重置 公里数
        kmNumber = 1
        // Progress counters are reset so a replay begins from the first piece and the first unit
        // marker.
        total = 0.0
        dottedD = 0.0
        lineIndex = 0

        // The timer starts before startAnim creates the overlay; ticks skip while movePoint is
        // null.
        startTrail()
        // 开始动画
        startAnim(moveMarker)

        handler.post { callback?.onStartMove() }
    }

    private fun startTrail() {
        // 高亮轨迹
        var moveLine = map.addPolyline(
            GoogleMapViewUtils.createLineOptions(
                CustomTrailManager.getCustomEntity().trailColorStr
            )
        )
        // The highlighted piece is seeded with the first point so the first tick measures from the
        // start.
        val points = moveLine.points
        points.add(datas.first())
        moveLine.points = points
        // last holds the position handled on the previous tick, so a tick in which the point has
        // not moved changes nothing.
        var last: LatLng? = null
        var movePosition: LatLng? = null
        timer.intervalRange(15100L, 25) {
            if (movePoint == null) {
                return@intervalRange
            }
            movePosition = movePoint!!.position
            if (movePosition != last && !isEnd) {
                // distance covers only the current highlighted piece; total holds the measured
                // lengths of finished pieces, dashed ones included.
                val distance = LocationUtil.gMapGetDistance(moveLine.points)
                // 当前总距离/公里单位
                val allDis = total + distance
                // Gaps are left out, and the mile length in metres is used when isKmUnit is false.
                // For example, metric allDis 2300 and dottedD 200 give 2.1, which exceeds kmNumber
                // 2, so marker 2 is added and kmNumber becomes 3.
                val remainder = if (isKmUnit) {
                    ((allDis - dottedD) / 1000)
                } else {
                    ((allDis - dottedD) / 1609.344F)
                }
                // 超过当前公里数时显示一个公里数标记
                if (remainder > kmNumber) {
                    // Only numbers in kmNumberList get a marker, but kmNumber advances for the
                    // others too; at most one unit is passed per tick.
                    if (kmNumberList.contains(kmNumber)) {
                        val position = movePoint!!.position
                        // 添加公里数标记
                        map.addMarker(
                            GoogleMapViewUtils.createTagMarker(
                                mContext, position, R.drawable.ic_map_km, kmNumber
                            )
                        )
                    }
                    kmNumber++
                }

                val lineBean = lineBeans[lineIndex]
                // When the highlighted piece reaches its planned length, the next piece starts as
                // a new polyline that is dashed or solid to match. On the last piece no switch
                // occurs and the line keeps growing.
                if (distance >= lineBean.distance) {
                    if (lineIndex + 1 < lineBeans.size) {
                        // The finished piece's measured length, not its planned one, goes into
                        // total.
                        total += distance
                        lineIndex++
                        // 是虚线
                        if (lineBeans[lineIndex].isDotted) {
                            // The gap's planned length is added in full as soon as the dashed
                            // piece begins.
                            dottedD = dottedD + lineBeans[lineIndex].distance
                            moveLine = map.addPolyline(
                                GoogleMapViewUtils.createDashedLineOptions(
                                    CustomTrailManager.getCustomEntity().trailColorStr
                                )
                            )
                        } else {
                            // 正常线
                            moveLine = map.addPolyline(
                                GoogleMapViewUtils.createLineOptions(
                                    CustomTrailManager.getCustomEntity().trailColorStr
                                )
                            )
                        }
                    }
                }
                // 判断是否显示 速度 step 心率标记
                showFlagMarker(allDis, movePoint!!.position)

                // The current position extends the active piece, and the camera follows it.
                val points2 = moveLine.points
                points2.add(movePosition)
                moveLine.points = points2
                map.animateCamera(CameraUpdateFactory.newLatLng(movePosition!!))
                last = movePosition
            }
        }
    }

    /**
     * 紧跟移动点的标记
     */
    private fun startAnim(moveMarker: Marker) {
        // The overlay moves moveMarker along all of datas, across groups and gaps alike.
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint!!.setPoints(datas)
        movePoint!!.setTotalDuration(ANIM_TIME)
        isEnd = false
        movePoint!!.setMoveListener {
            // 0.0 from the listener is treated as arrival at the end of datas.
            if (it == 0.0) {
                this.isEnd = true
                // Hiding the marker, adding the end marker and notifying the callback happen on
                // the main thread.
                handler.post {
                    moveMarker.isVisible = false
                    showEndMarker()
                    callback?.onAnimEnd()
                }
            }
        }

        movePoint!!.startSmoothMove()
    }

    private fun showEndMarker() {
        // trailType 1 to 3 selects a custom end icon; any other value uses the standard end tag.
        val marker = when (CustomTrailManager.getCustomEntity().trailType) {
            1 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), R.drawable.ic_track_move_2
            )
            2 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), R.drawable.ic_track_move_3
            )
            3 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), R.drawable.ic_track_move_4
            )
            else -> GoogleMapViewUtils.createTagMarker(
                mContext, datas.last(), R.drawable.ic_map_sport_e
            )
        }

        map.addMarker(marker)
    }

    /**
     *  速度 心率 步频达到峰值时 显示标记
     */
    private fun showFlagMarker(dis: Double, position: LatLng) {
        // Each peak marker appears at most once per playback, since its flag is cleared only in
        // moveAnim. dis here includes dashed gaps, unlike the unit count.
        val maxSpeedEntity = this.maxSpeedEntity
        if (maxSpeedEntity != null && !isShowSpeedMarker) {
            if (!(dis < maxSpeedEntity.anchorDistance)) {
                // The timer keeps running while the point is paused, but its ticks change nothing
                // because the position stays the same; resumeAnim continues the move.
                movePoint!!.stopMove()
                isShowSpeedMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(
                        mContext, position, R.drawable.ic_marker_speed
                    )
                )
                // 1, 2 and 3 identify speed, heart rate and step frequency to the label animation.
                handler.post { callback?.onStartLabelAnim(1) }
            }
        }

        val maxHeartEntity = this.maxHeartEntity
        if (maxHeartEntity != null && !isShowHeartMarker) {
            if (!(dis < maxHeartEntity.anchorDistance)) {
                movePoint!!.stopMove()
                isShowHeartMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(
                        mContext, position, R.drawable.ic_marker_heart
                    )
                )
                handler.post { callback?.onStartLabelAnim(2) }
            }
        }

        val maxStepEntity = this.maxStepEntity
        if (maxStepEntity != null && !isShowStepMarker) {
            if (!(dis < maxStepEntity.anchorDistance)) {
                movePoint!!.stopMove()
                isShowStepMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(
                        mContext, position, R.drawable.ic_marker_step
                    )
                )
                handler.post { callback?.onStartLabelAnim(3) }
            }
        }
    }

    /**
     * 恢复开启动画
     */
    fun resumeAnim() {
        // Continues after a peak-marker pause; does nothing before the first startAnim.
        movePoint?.startSmoothMove()
    }

    /**
     * 停止动画
     */
    fun stopAnim() {
        // The timer is cancelled and the point stopped before the static route is redrawn, which
        // clears the playback lines and markers.
        timer.cancel()
        movePoint?.stopMove()
        initDynamicTrail()
    }

    /**
     * 动画监听
     */
    private abstract class MyAMapAnimCallback : GoogleMap.CancelableCallback {

        /**
         * Subclasses supply onFinish; cancellation only logs, so moveAnim is not reached.
         */
        override fun onCancel() {
            LogUtils.i("TrailAnimHandler", "onCancel")
        }
    }
}
