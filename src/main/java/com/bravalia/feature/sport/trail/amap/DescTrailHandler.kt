/*
 * Replays a recorded trail on an AMap map. A marker slides over all points while a timer redraws
 * the travelled path piece by piece, solid inside each segment and dashed across the gaps between
 * segments. initDescTrail prepares the markers, the final polylines and a distance per piece,
 * starts the timer, then calls startAnim. The timer and the move listener share movePoint,
 * moveLines and isEnd. When the move ends, the growing lines are swapped for the prepared ones and
 * km markers are added if enabled.
 */
package com.bravalia.feature.sport.trail.amap

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.util.LocationUtil
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.bean.TrailLineBean
import com.bravalia.feature.sport.trail.TrailUtils
import com.bravalia.feature.sport.utils.AMapViewUtils

class DescTrailHandler(
    val mContext: Context,
    val map: AMap,
    val totalLocation: List<LocationEntity>,
    val group: List<List<LocationEntity>>,
    val kmMarkerList: ArrayList<Marker>,
    val isShowKm: Boolean,
    val kmNumberList: List<Int>,
) {
    var totalDatas: List<LatLng> = emptyList()
    private val ANIM_TIME = 3

    val handler = Handler(Looper.getMainLooper())
    private var lineBeans: ArrayList<TrailLineBean> = ArrayList()
    /**
     * Read only when initDescTrail picks the start icon, so it must be set before that call.
     */
    var sportType = 257

    fun initDescTrail() {
        // totalLocation must be non-empty, because first() here and last() in the move listener
        // throw otherwise.
        totalDatas = totalLocation.map { LatLng(it.latitude, it.longitude) }
        val datas = group.map {
            return@map it.map { entity -> LatLng(entity.latitude, entity.longitude) }
        }
        //添加起点
        val tagMarker = map.addMarker(AMapViewUtils.createTagMarker(mContext, totalDatas.first(), TrailUtils.getSportTrailImg(sportType)))
        tagMarker.setAnimation(AMapViewUtils.createMarkerAnim())
        tagMarker.startAnimation()
        //添加移动点
        val moveMarker = map.addMarker(AMapViewUtils.createMoveMarker(mContext, totalDatas.first()))
        // Builds the final polyline options and lineBeans in the same order. For example, segments
        // of 500 m and 300 m give beans [500 solid, gap dashed, 300 solid], and the timer uses
        // these lengths to know when to start the next piece.
        val size = datas.size
        val polyLines = ArrayList<PolylineOptions>()
        for (i in 0 until size) {
            val tempOptions = AMapViewUtils.createLineOptions()
            tempOptions.setPoints(datas[i])
            polyLines.add(tempOptions)
            lineBeans.add(TrailLineBean(LocationUtil.aMapGetDistance(datas[i])))
            if (i != size - 1) {
                val next = i + 1
                // An empty next segment gets no dashed connector and no bean.
                if (datas[next].isEmpty()) continue
                val points = listOf(datas[i].last(), datas[next].first())
                val oldOptions = AMapViewUtils.createDashedLineOptions()
                oldOptions.setPoints(points)
                polyLines.add(oldOptions)
                lineBeans.add(TrailLineBean(LocationUtil.aMapGetDistance(points), true))
            }
        }
        var moveLine = map.addPolyline(AMapViewUtils.createLineOptions())
        moveLines.add(moveLine)
        moveLine.options.run {
            add(totalDatas.first())
            moveLine.options = this
        }
        var prePos: LatLng? = null
        val rxTimerUtil = RxTimerUtil()
        rxTimerUtil.intervalRangeThread(3500, 15) {
            // movePoint is assigned in startAnim, after the timer is scheduled, so early ticks
            // return here.
            val tempPoint = movePoint ?: return@intervalRangeThread
            val curPos = tempPoint.position
            // An unchanged position adds no point, but the end check still runs so the cleanup is
            // not skipped.
            if (curPos == prePos && !isEnd) return@intervalRangeThread
            if (isEnd) {
                // On end, the incrementally drawn lines are replaced by the prepared full
                // polylines and the timer is cancelled.
                moveLines.forEach {
                    it.remove()
                }
                polyLines.forEach {
                    map.addPolyline(it)
                }
                rxTimerUtil.cancel()
                return@intervalRangeThread
            }
            val aMapGetDistance = LocationUtil.aMapGetDistance(moveLine.points)
            val trailLineBean = lineBeans[lineIndex]
            // Once the current piece reaches its recorded length, a new line starts for the next
            // bean, dashed if that bean is a gap. The last bean never advances.
            if (aMapGetDistance >= trailLineBean.distance && lineIndex + 1 < lineBeans.size) {
                //生成新的线
                lineIndex++
                moveLine =  if (lineBeans[lineIndex].isDotted)
                map.addPolyline(AMapViewUtils.createDashedLineOptions())
                else
                    map.addPolyline(AMapViewUtils.createLineOptions())
                moveLines.add(moveLine)
            }
            moveLine.options.run {
                add(curPos)
                moveLine.options = this
            }
            prePos = curPos
        }

        startAnim(kmMarkerList, moveMarker)
    }

    /**
     * Volatile because the timer callback reads these fields while startAnim and the move listener
     * write them.
     */
    @Volatile
    var movePoint: MovingPointOverlay? = null

    @Volatile
    var moveLines: ArrayList<Polyline> = ArrayList()
    private var lineIndex = 0

    @Volatile
    var isEnd = false

    private fun startAnim(kmMarkerList: ArrayList<Marker>, moveMarker: Marker) {
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint!!.setPoints(totalDatas)
        movePoint!!.totalDuration = ANIM_TIME
        isEnd = false

        //设置动画流程监听事件
        movePoint!!.setMoveListener { dd ->
            if (dd == 0.0) {
                // A listener value of 0.0 is treated as the end of the smooth move.
                isEnd = true
                //添加结束点
                val tagEndMarker = map.addMarker(
                    AMapViewUtils.createTagMarker(
                        mContext,
                        totalDatas.last(),
                        R.drawable.ic_map_sport_e
                    )
                )
                tagEndMarker.setAnimation(AMapViewUtils.createMarkerAnim())
                tagEndMarker.startAnimation()
                moveMarker.isVisible = false
                //需要显示KM的情况 这里才会有KM位置
                if (isShowKm) {
                    val markerOpts = getKmMarkerOpts(totalLocation)
                    // The caller's kmMarkerList is replaced only when some markers are built;
                    // otherwise its old contents stay.
                    if (markerOpts.size > 0) {
                        val markers = map.addMarkers(markerOpts, false)
                        kmMarkerList.clear()
                        kmMarkerList.addAll(markers)
                    }
                }
            }
        }
        //开始移动
        movePoint!!.startSmoothMove()
    }


    private fun getKmMarkerOpts(total: List<LocationEntity>): ArrayList<MarkerOptions> {
        // Any unit setting other than 2 uses points flagged isKM, and setting 2 uses points
        // flagged isMile.
        val isUnit = UserDao.getUnit() != 2
        //过滤为整数的KM
        val kmList = total.filter {
            if (isUnit) it.isKM else it.isMile
        }
        // km位置对应的点
        val optionsList = ArrayList<MarkerOptions>()
        // index is the 1-based count of flagged points. For example, five flagged points with
        // kmNumberList [1, 3, 5] give markers labelled 1, 3 and 5 at the first, third and fifth
        // points.
        var index = 0
        kmList.forEach {
            index++
            if (kmNumberList.contains(index)) {
                optionsList.add(
                    AMapViewUtils.createTagMarker(
                        mContext,
                        LatLng(it.latitude, it.longitude),
                        R.drawable.ic_map_km,
                        index
                    )
                )
            }
        }
        return optionsList
    }
}
