/*
 * Holds the trail map's display flags and saved camera state (center, zoom, bearing) as shared
 * singleton fields. resetSportTrail puts back the same defaults as the initializers.
 */
package com.bravalia.feature.sport.manager

/**
 * description：数据保存
 */
object SportTrailManager {

    var isShowMapBg = true
    var isShowKM = true

    //地图类型
    var showMapType = 1

    var centerLat = 0.0
    var centerLng = 0.0
    var zoom = 0f
    var bearing = 0f

    fun resetSportTrail() {
        isShowMapBg =true
        isShowKM = true
        //地图类型
        showMapType = 1
        centerLat = 0.0
        centerLng = 0.0
        zoom = 0f
        bearing = 0f
    }
}
