/*
 * Location helpers that use the application Context. They offer provider checks that report false
 * when the location service is missing, a jump to the system location settings, and a reverse
 * geocode to one address.
 */
package com.bravalia.common.location

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import com.bravalia.common.base.BaseApplication
import java.util.Locale

object LocationUtils {

    private fun manager(): LocationManager? =
        BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /**
     * GPS或网络定位任一开启
     */
    @JvmStatic
    fun isLocationEnabled(): Boolean = manager()?.let {
        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } ?: false

    @JvmStatic
    fun isGpsEnabled(): Boolean = manager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

    /**
     * 打开系统定位设置页
     */
    @JvmStatic
    fun openGpsSettings() {
        // Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK.
        BaseApplication.getContext().startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * 系统地理编码得到的地址，查不到时为null
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAddress(latitude: Double, longitude: Double): Address? = try {
        // This Geocoder call blocks the calling thread and asks for at most one result. An empty
        // list, a null list or any exception gives null.
        Geocoder(BaseApplication.getContext(), Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }
}
