/*
 * Adapts the AMap location client to AbstractLocation. initLocation must run first, because every
 * other call does nothing while the client is null. startLocation builds the shared option from
 * the builder's once or continuous setting, applies it and restarts the client. Each fix goes to
 * handLocationResult, which on an IO coroutine turns it into a LocationBean with WGS-84
 * coordinates, saves it under "key_location" and notifies listeners. destroyLocation releases the
 * client so that initLocation can create a new one.
 */
package com.bravalia.common.location

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.Utils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.SerializableUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GaoDeLocation(locationBuilder: LocationManager.Builder, listeners: MutableSet<ILocationListener?>) : AbstractLocation(
    locationBuilder, listeners){

    internal var mLocationClient: AMapLocationClient? = null
    /**
     * Single option object changed by getLocationOption and stopLocation; handLocationResult reads
     * its isOnceLocation flag to decide whether to stop after a fix.
     */
    internal val locationOption = AMapLocationClientOption().apply {
        this.isOnceLocation = true

    }

    override fun initLocation(context: Context) {
        // Repeated calls keep the existing client and its listener instead of building a second
        // one.
        if (mLocationClient == null) {
            try {
                mLocationClient = AMapLocationClient(context).apply {
                    setLocationListener { location: AMapLocation? ->
                        handLocationResult(location)
                    }
                }
            } catch (e: Exception) {
                // 捕获到异常,定位失败
                e.localizedMessage?.let { onLocationError(404, it) }
            }
        }
    }

    /**
     * 定位回调
     */
    private fun handLocationResult(aMapLocation: AMapLocation?) {
        // Parsing, saving to storage and listener callbacks all run on an IO thread, so listeners
        // are called off the main thread; a null location is dropped without any callback.
        GlobalScope.launch(Dispatchers.IO) {
            aMapLocation?.let {
                // The code treats error code 0 as success and passes any other code and its text
                // to listeners.
                if (it.errorCode == 0) {
                    LogUtils.i("LocationManager", "handLocationResult==location:$it")
                    val locationBean = parseLocation(it)
                    SerializableUtil.saveSerializable(Utils.getApp(), locationBean, "key_location")
                    //定位成功回调信息，设置相关消息
                    onLocationChange(locationBean)

                    // 一次性定位的情况, 定位成功立即关闭定位客户端
                    if (locationOption.isOnceLocation) {
                        mLocationClient?.stopLocation()
                    }

                } else {
                    LogUtils.e(
                        "LocationManager", "location Error, ErrCode:"
                                + it.errorCode + ", errInfo:"
                                + it.errorInfo
                    )
                    onLocationError(it.errorCode, it.errorInfo)
                }
            }
        }
    }

    /**
     * 配置AMapLocationClientOption
     */
    private fun getLocationOption(locationOnce: Boolean): AMapLocationClientOption {
        // Each branch sets only its own fields; values set by the other branch stay on the same
        // option object.
        locationOption.run {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            if(locationOnce){
                isOnceLocation = true
                isOnceLocationLatest = true
            }else {
                isOnceLocation = false
                locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
                interval = mBuilder.locationInterval
            }
        }
        return locationOption
    }

    /**
     * 启动定位
     */
    override fun startLocation() {
        // Stopping before starting makes a client that is already running restart with the new
        // option.
        mLocationClient?.apply {
            val option = getLocationOption(mBuilder.onceLocation)
            setLocationOption(option)
            stopLocation()
            startLocation()
        }
    }

    override fun stopLocation() {
        // Resets the option to once mode until the next startLocation reconfigures it.
        locationOption.isOnceLocation = true
        mLocationClient?.stopLocation()
    }

    /**
     * 销毁定位
     */
    override fun destroyLocation() {
        mLocationClient?.apply {
            stopLocation()
            onDestroy()     //销毁定位客户端，同时销毁本地定位服务
        }
        // Clearing the reference lets a later initLocation build a new client.
        mLocationClient = null
    }


    /**
     * 上次定位位置
     */
    override fun getLastLocation() {
        // With no client or no cached fix, listeners still get a null bean.
        val lastKnownLocation = mLocationClient?.lastKnownLocation
        val locationBean = lastKnownLocation?.let {
            parseLocation(it)
        }
        onLastKnownLocation(locationBean)
    }

    internal fun parseLocation(aMapLocation: AMapLocation): LocationBean {
        // Region codes are built from digit prefixes: adCode "110105" gives adcode2 "1100" and
        // adcode4 "11010000"; a code shorter than 2 or 4 characters leaves that field null.
        val cityCode = aMapLocation.adCode.toCharArray()
        val adcode2 = if (cityCode.size >= 2) ""+cityCode[0]+cityCode[1]+"00" else  null
        val adcode4 = if (cityCode.size >= 4) ""+cityCode[0]+cityCode[1]+cityCode[2]+cityCode[3]+"0000" else  null
        // The result is used as index 0 longitude and index 1 latitude, so latitude is passed
        // first; country fields come from the device locale, not from the fix.
        val wgs84Coord = CoordinateUtils.gcj02ToWGS84(aMapLocation.longitude, aMapLocation.latitude)
        val locale = Locale.getDefault()
        val locationBean = LocationBean(wgs84Coord[1],
            wgs84Coord[0],
            aMapLocation.time,
            locale.country,
            locale.displayCountry,
            adcode2,
            aMapLocation.province,
            adcode4,
            aMapLocation.city,
            aMapLocation.address,
            aMapLocation.accuracy,
            aMapLocation.altitude,
            aMapLocation.speed)
        LogUtils.i("LocationManager", "parseLocation==locationBean:$locationBean")
        return locationBean
    }

}
