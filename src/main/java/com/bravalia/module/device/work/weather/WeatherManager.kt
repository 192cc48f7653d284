/*
 * Pushes location-based weather to the connected device. startSend checks the connection and the
 * weather switch, then starts location; the listener stops location on the first fix and passes
 * coordinates to sendWeather, which geocodes a city name and fetches weather on an IO coroutine,
 * switching to the main thread for each send. A failed geocode or fetch skips only the sends that
 * need it.
 */
package com.bravalia.module.device.work.weather

import android.hardware.SensorManager
import android.location.Geocoder
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.location.ILocationListener
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.other.WeatherAllInfo
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WeatherManager {
    const val TAG = "WeatherManager"
    @JvmStatic
    fun startSend() {
        LogUtils.i(TAG, "start location")
        val deviceService = ServiceManager.getDeviceService()
        // Both guards return quietly, so nothing is located or sent while disconnected or with the
        // switch off.
        if (!deviceService.isConnected()) {
            LogUtils.i(TAG, "天气：没连接设备")
            return
        }

        val model = DeviceSettingDao.getDeviceSettingModel(deviceService.getCurrentDeviceMac())
        if (!model.isWeatherControl()) {
            LogUtils.i(TAG, "天气：没有打开开关")
            return
        }

        mLocationManager.startLocation(listener)
    }

    /**
     * Location is continuous, so the listener has to stop it after the first fix.
     */
    private val mLocationManager by lazy {
        LocationManager.Builder().apply { onceLocation = false }.build()
    }

    /**
     * Stopping first keeps later fixes from starting more sends; a null location throws at it!!,
     * and a missing altitude becomes 0.0, which later triggers the pressure fallback.
     */
    private val listener = ILocationListener {
        mLocationManager.stopLocation()
        LogUtils.i(TAG, "location success")
        val lat = it!!.lat
        val lon = it.lon
        val altitude = it.altitude
        sendWeather(lat, lon, altitude?:0.0)
    }


    private fun sendWeather(lat: Double, lng: Double, altitude: Double)  {
        GlobalScope.launch(Dispatchers.IO) {
            //获取城市名
            LogUtils.i(TAG, "start geocoder")
            // Geocoding errors are caught here, so the weather fetch below still runs.
            try {
                val geocoder = Geocoder(BaseApplication.getContext())
                val locations = geocoder.getFromLocation(lat, lng, 1)
                if (CollectionUtils.isNotEmpty(locations)){
                    val cityName = locations!![0].locality
                    LogUtils.i(TAG,"geocoder cityName: $cityName")

                    withContext(Dispatchers.Main){
                        val deviceService = ServiceManager.getDeviceService()
                        val watchService = BleOrderManager.getWatchService()
                        deviceService.sendData(watchService.sendCityName(cityName))
                    }
                }
            } catch (e: Exception) {
                LogUtils.i(TAG,"geocoder fail")
            }

            //获取天气信息
            val weather = getWeather(lat, lng)
            // A null result from getWeather skips all five sends.
            withContext(Dispatchers.Main){
                weather?.run {
                    //发送天气
                    val deviceService = ServiceManager.getDeviceService()
                    val watchService = BleOrderManager.getWatchService()
                    deviceService.sendData(watchService.sendWeatherInfo(this))
                    deviceService.sendData(watchService.sendWeatherInfo2(this))
                    deviceService.sendData(watchService.sendCityWeather(this))
                    deviceService.sendData(watchService.sendAirPressureAndUV(this))
                    // Truncation turns 0.4 m into 0 as well, which, like a missing altitude, falls
                    // back to the first daily pressure; for example 900 hPa gives about 989 m.
                    var realAltitude  = altitude.toInt()
                    if (realAltitude==0){
                        //从天气接口获取
                        realAltitude = getAltitude(this.dailyVoList[0].pressure.toFloat()).toInt()
                    }
                    deviceService.sendData(watchService.sendAltitudeAndPressure(realAltitude,this))
                }
            }
        }
    }


    /**
     * Returns the data only when the response reports success; a non-success response or a thrown
     * error yields null.
     */
    private suspend fun getWeather(lat: Double, lng: Double): WeatherAllInfo? {
        LogUtils.i(TAG,"start getWeather")
        try {
            val weatherRsp = RetrofitManager.getInstance().apiWeather.weatherAllInfo(lat.toString(), lng.toString())
            if (weatherRsp.isSuccess) {
                LogUtils.i(TAG,"getWeather success")
                return weatherRsp.data
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG,"getWeather error: ${e.message}")
        }
        LogUtils.i(TAG,"getWeather fail")
        return null
    }


    //由气压（百帕）换算海拔（米）
    private fun getAltitude(p: Float): Float {
        // The standard atmosphere, 1013.25 hPa, is the sea-level reference, so that pressure maps
        // to 0 m and lower pressures to higher altitudes.
        return SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, p)
    }
}
