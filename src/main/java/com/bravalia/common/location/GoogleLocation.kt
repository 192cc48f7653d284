/*
 * Implements AbstractLocation on the fused location provider. initLocation gets the client, and
 * startLocation requests updates at the builder's interval, delivered on the main looper to
 * locationCallback. Each fix goes to handLocationResult, which on an IO coroutine reverse-geocodes
 * it, saves the bean under "key_location", notifies listeners and, in once mode, removes the
 * request. Loss of provider availability is reported as error 401. Address text comes from
 * Geocoder, and both region-code fields are always null here.
 */
package com.bravalia.common.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.SerializableUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GoogleLocation(locationBuilder: LocationManager.Builder, listeners: MutableSet<ILocationListener?>) : AbstractLocation(
    locationBuilder, listeners){

    /**
     * Null until initLocation; every request, removal or query does nothing while it is null.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    override fun initLocation(context: Context) {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
    }

    /**
     * One callback instance is kept, so removeLocationUpdates matches the callback given to
     * requestLocationUpdates.
     */
    private val locationCallback = object : LocationCallback(){
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest location in a batch is handled; any earlier ones in the result are
            // ignored.
            locationResult.lastLocation?.let {
                //定位结果回调
                handLocationResult(it)
            }
        }
        override fun onLocationAvailability(availability: LocationAvailability) {
            //判Fused LocationProvider是否可用
            if(!availability.isLocationAvailable) {
                // The message is the availability object's string form.
                onLocationError(401, availability.toString())
            }
        }
    }

    /**
     * 定位回调
     */
    private fun handLocationResult(location: Location) {
        // IO is used because parseLocation calls Geocoder, which blocks while it looks up an
        // address.
        GlobalScope.launch(Dispatchers.IO) {
            //定位成功回调信息，设置相关消息
            LogUtils.i("LocationManager", "handLocationResult==location:$location")
            val locationBean = parseLocation(location)
            SerializableUtil.saveSerializable(Utils.getApp(), locationBean, "key_location")
            // Once mode then removes the request; this reads the builder flag directly, whereas
            // the AMap class reads its option.
            onLocationChange(locationBean)
            //移除定位请求
            if(mBuilder.onceLocation) stopLocationUpdates()
        }
    }

    /**
     * 启动定位
     */
    @SuppressLint("MissingPermission")
    override fun startLocation() {
        // The request is the same in once and continuous mode; once mode ends only when the first
        // handled fix removes the updates.
        startLocationUpdates()
    }

    override fun stopLocation() {
        LogUtils.i("LocationManager", "stopLocation")
        stopLocationUpdates()
    }

    /**
     * 销毁定位
     */
    override fun destroyLocation() {
        // The updates are removed before the client is cleared, both at once, so an initLocation
        // that follows makes a new client that nothing clears later.
        stopLocation()
        fusedLocationClient = null
    }

    //启动定位请求
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        LogUtils.i("LocationManager", "startLocationUpdates")
        // Clears any earlier request on this callback, so a repeated start leaves one active
        // request.
        stopLocationUpdates()
        // Results are delivered on the main looper, and handLocationResult then moves the work to
        // IO.
        fusedLocationClient?.requestLocationUpdates(createLocationRequest(),locationCallback,Looper.getMainLooper())
    }

    //定位请求配置
    private fun createLocationRequest(): LocationRequest {
        // Fastest interval is half the interval: a locationInterval of 10000 ms gives a
        // fastestInterval of 5000 ms.
        return LocationRequest.create().apply {
            //定位时间间隔
            interval = mBuilder.locationInterval
            //最快定位间隔
            fastestInterval = interval/2
            //优先级
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }
    }

    //移除定位请求
    internal fun stopLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * 上次定位位置
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation() {
        GlobalScope.launch(Dispatchers.IO) {
            // If the client is null, listeners get no callback at all, while the AMap class calls
            // them with null.
            fusedLocationClient?.let {
                // A success value can be null, for example with no cached fix. Listeners then get
                // null. The listener runs on the main thread, so the geocoding moves to IO, as in
                // handLocationResult.
                it.lastLocation?.addOnSuccessListener { location ->
                    GlobalScope.launch(Dispatchers.IO) {
                        val locationBean = location?.let { parseLocation(location) }
                        onLastKnownLocation(locationBean)
                    }
                }
            }
        }
    }

    internal fun parseLocation(location: Location): LocationBean {
        // Uses the first of at most one result; a null or empty list leaves the address null.
        val address = getAddress(location)?.let {
            if (it.isNotEmpty()) {
                val readAddrList = it[0]
                LogUtils.i("LocationManager", "address:$readAddrList")
                readAddrList
            } else{
                null
            }
        }

        // Coordinates are used as given, with no conversion; without an address, the text fields
        // become empty strings.
        val locationBean = LocationBean(location.latitude,
            location.longitude,
            location.time,
            if (address != null) address.countryCode else "",
            if (address != null) address.countryName else "",
            null,
            if (address != null) address.adminArea else "",
            null,
            if (address != null) address.locality else "",
            if (address != null) address.getAddressLine(0) else "",
            location.accuracy,
            location.altitude,
            location.speed)
        LogUtils.i("LocationManager", "parseLocation==locationBean:$locationBean")
        return locationBean
    }

    private fun getAddress(location: Location):List<Address>? {
        var addresses: List<Address>? = null
        try {
            // Asks for at most one result; any exception, such as a failed lookup, is printed and
            // null is returned.
            val addrAsyncLists = Geocoder(Utils.getApp(), Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            addresses = addrAsyncLists
            LogUtils.i("LocationManager", "getAddress=获取地址信息：$addrAsyncLists")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return addresses
    }

}
