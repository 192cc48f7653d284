/*
 * Decides when a new location point is posted to the friend API, throttling by distance and
 * elapsed time against the last posted point. That point is kept in preferences under the user's
 * uid plus "lastPosition" as "lat,lon,time". sendPositionToServer writes it and checkSendServer
 * reads it back. Nothing is checked or sent while no uid is stored.
 */
package com.bravalia.commponent.module.friends

import com.amap.api.maps.model.LatLng
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.friend.LocationGps
import com.bravalia.common.network.entity.friend.LocationPoint
import com.bravalia.common.storage.UserDao

/**
 * 地图位置相关工具
 */
class MapLocationTool private constructor() {
    private val TAG = "MapLocationTool"

    companion object {
        private val instance: MapLocationTool = SingletonHolder.holder

        fun getInstance(): MapLocationTool {
            return instance
        }
    }

    private object SingletonHolder {
        val holder = MapLocationTool()
    }

    /**
     * 检查是否发送到服务器
     * 无上次位置、距离相差超过300米或时间相差超过10分钟时发送
     */
    fun checkSendServer(locationPoint: LocationPoint) {
        // The uid also prefixes the preferences key, so each user keeps a separate last position.
        if (UserDao.getUid().isEmpty()) {
            return
        }
        val lastPosition = PreferencesUtils.getString(UserDao.getUid() + "lastPosition")
        if (lastPosition.isNullOrEmpty()) {
            sendPositionToServer(locationPoint)
        } else {
            // Expects three comma-separated parts in the order sendPositionToServer writes them; a
            // missing or non-numeric part makes the indexing or parsing throw.
            val parts = lastPosition.split(",")
            val lastPoint = LocationPoint(
                0.0,
                0.0,
                "",
                0
            )
            lastPoint.latData = parts[0].toDouble()
            lastPoint.lonData = parts[1].toDouble()
            lastPoint.time = parts[2].toLong()
            // OtherTool.getDistance returns metres. For example, a point 250 m away taken 11
            // minutes later is sent, since 660000 ms exceeds the 600000 ms limit.
            if (lastPoint.isEmpty() || OtherTool.getDistance(LatLng(lastPoint.latData, lastPoint.lonData), LatLng(locationPoint.latData,locationPoint.lonData)) > 300 || (locationPoint.time - lastPoint.time) > 10*60*1000) {  //比较上次发送时间，时间大于10分钟则重新发送位置
                sendPositionToServer(locationPoint)
            }
        }
    }

    /**
     * 发送到服务器
     */
    private fun sendPositionToServer(localModel: LocationPoint) {
        LogUtils.i(
            TAG,
            "发送坐标，" +
                    "坐标地址" + localModel.address +
                    "坐标经纬度:location" + localModel.latData + "," + localModel.lonData
        )
        // The key is written before the post, so later checks compare against this point whatever
        // the request's outcome.
        PreferencesUtils.putString(
            UserDao.getUid() + "lastPosition",
            localModel.latData.toString() + "," + localModel.lonData + "," + localModel.time
        )
        // Time is sent in seconds and the coordinates as one "lat,lon" string; the empty observer
        // leaves response handling to BaseObserver.
        RetrofitManager.getInstance().apiFriend.postLocationGps(
            LocationGps(
                localModel.address,
                localModel.time / 1000,
                localModel.latData.toString() + "," + localModel.lonData
            )
        ).compose(NetworkScheduler.compose()).subscribe(object : BaseObserver<String>() {

        })
    }
}
