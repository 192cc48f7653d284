/*
 * Builds the day's prayer-time list for the device's location and reports it through a
 * BaseCallback, with code 200 and the list on success or code 0 and null on failure. getPrayerTime
 * chooses the source: a fresh one-shot location fix when location permission is granted, otherwise
 * the cached last location, otherwise the cached list. loadData computes the times with PrayTime
 * using cached method and school settings, copies each item's saved delay and reminder flag from
 * the cached list, saves the result and marks the upcoming prayer. The other methods flatten a
 * list into int lists or build a placeholder list.
 */
package com.bravalia.commponent.module.device.qibla

import com.google.android.gms.common.util.CollectionUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.location.ILocationListener
import com.bravalia.common.location.LocationBean
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.R

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object ReligionPrayerTimeHelper {

    private const val TAG: String = "ReligionPrayerTimeHelper"


    /**
     * Both arrays are indexed by the position in PrayTime's time list, so each needs at least as
     * many entries as getPrayerTimes returns; generateNoPrayer walks them as well.
     */
    private val prayTimesIcon = arrayOf(
        R.drawable.ic_weather_1,
        R.drawable.ic_weather_2,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_5,
        R.drawable.ic_weather_6
    )
    private val prayTimesName = arrayOf(
        R.string.religion_name_fajr,
        R.string.religion_name_sunrise,
        R.string.religion_name_dhuhr,
        R.string.religion_name_ars,
        R.string.religion_name_ars,
        R.string.religion_name_maghrib,
        R.string.religion_name_isha
    )

    /**
     * Only the permission branch waits for a location update; the other branch calls back
     * synchronously.
     */
    fun getPrayerTime(tag: String, callback: BaseCallback<List<PrayerTimeBean>?>) {
        LogUtils.i(TAG, tag, " getPrayerTime")
        val locationManager = LocationManager.Builder().build()
        // The cached location and cached list are read before the permission check but are used
        // only when permission is missing.
        val lastLocation = locationManager.getLastLocationByCache()
        val prayTime = ReligionCacheHelper.getPrayTimeList()
        if (PermissionsManager.checkPermission(*PermissionGroup.LOCATION_PERMISSIONS)) {
            locationManager.startLocation(object : ILocationListener {
                override fun onLocationChanged(locationBean: LocationBean?) {
                    LogUtils.i(TAG, "onLocationChanged")
                    // Stopping on the first update makes this a one-shot fix, so the callback
                    // fires once per update path.
                    locationManager.stopLocation()
                    if (locationBean == null) {
                        LogUtils.w(TAG, "locationBean is null")
                        callback.callback(0, null)
                        return
                    }
                    val bean = ReligionPrayerTimeHelper.loadData(
                        locationBean.lon,
                        locationBean.lat
                    )
                    callback.callback(200, bean)
                }

                override fun onLocationError(errCode: Int?, errMsg: String?) {
                    super.onLocationError(errCode, errMsg)
                    LogUtils.w(TAG, "onLocationError")
                    callback.callback(0, null)
                }
            })
        } else {
            // Fallback order: last cached location (recomputed for today), then the cached list as
            // saved, then failure.
            if (lastLocation != null) {
                LogUtils.w(TAG, "lastLocation")
                val bean =
                    loadData(lastLocation.lon, lastLocation.lat)
                callback.callback(200, bean)
            } else if (prayTime != null) {
                callback.callback(200, prayTime)
            } else {
                callback.callback(0, null)
            }
        }
    }

    /**
     * Returns 1 or 0 per item in list order, for example [true, false] gives [1, 0].
     */
    fun getItemEnables(list: List<PrayerTimeBean>): List<Int> {
        val reminding = ArrayList<Int>()
        list.forEach { item ->
            reminding.add(if (item.remindEnable) 1 else 0)
        }
        return reminding
    }

    /**
     * Each entry is minutes since midnight plus the user's delay, for example 330 + 10 = 340.
     */
    fun getItemTimes(list: List<PrayerTimeBean>): List<Int> {
        val reminding = ArrayList<Int>()
        list.forEach { item ->
            reminding.add(item.time + item.timeDelay)
        }
        return reminding
    }

    fun loadData(longitude: Double, latitude: Double): List<PrayerTimeBean> {
        val data = ArrayList<PrayerTimeBean>()
        // The current offset includes daylight saving. For example, +05:30 gives 19800000 ms,
        // which becomes 5.5 hours.
        val timezoneOffset: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        val timezone = timezoneOffset * 1.0 / (60 * 60 * 1000)
        LogUtils.i(
            TAG,
            "timezone ",
            timezone,
            " longitude ",
            longitude,
            " latitude ",
            latitude
        )

        // The 24-hour format makes every returned time an "HH:mm" string, which the loop below
        // parses.
        val prayTimes = PrayTime()
        prayTimes.setTimeFormat(prayTimes.time24)
        prayTimes.calcMethod =
            ReligionCacheHelper.getMethodType(1)
        prayTimes.asrJuristic = ReligionCacheHelper.getSchoolType(1)
        LogUtils.i(TAG, "calcMethod ", prayTimes.calcMethod, " asrJuristic ", prayTimes.asrJuristic)
        prayTimes.adjustHighLats = prayTimes.angleBased

        // Zero offsets leave the computed times untuned; user adjustments are applied separately
        // through timeDelay.
        val offsets = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        prayTimes.tune(offsets)

        val date = Date()
        val cal = Calendar.getInstance()
        cal.time = date

        val prayerTimes = prayTimes.getPrayerTimes(cal, latitude, longitude, timezone)
        val prayerNames = prayTimes.timeNames

        val prayerTimesSize = prayerTimes.size
        for (i in 0 until prayerTimesSize) {
            // Skipped entries leave gaps, but i still serves as the item id and as the index into
            // the icon and name arrays.
            if (prayerNames[i] == "Sunset" || prayerNames[i] == "Sunrise") {
                continue
            }
            val time: String = prayerTimes[i]
            val times = time.split(":")
            // Converts to minutes since midnight, for example "05:30" gives 5 * 60 + 30 = 330.
            val calTime = times[0].toInt() * 60 + times[1].toInt()

            val item =
                PrayerTimeBean(i, prayTimesIcon[i], prayTimesName[i], calTime, true, false, 0, 0)
            //sunrise
            if (i == 1) {
                item.supportRemind = false
            }
            data.add(item)
        }

        // Order matters: saved settings are merged before the list is cached, so the cache keeps
        // the user's delays and reminder flags.
        val defData = convertPayerTimes(data)
        ReligionCacheHelper.savePrayTimeList(defData)
        setInitReminding(defData)
        LogUtils.i(TAG, "loadData ", defData.size)
        return defData
    }


    private fun convertPayerTimes(data: List<PrayerTimeBean>): List<PrayerTimeBean> {
        val cachePrayTime = ReligionCacheHelper.getPrayTimeList()
        // With no cache, the computed list keeps its constructor defaults.
        if (CollectionUtils.isEmpty(cachePrayTime)) {
            LogUtils.i(TAG, "convertPayerTimes cachePrayTime")
            return data
        }

        for (i in 0 until data.size) {
            // The cache is matched by position, so it must have at least as many entries as data.
            data[i].timeDelay = cachePrayTime!![i].timeDelay
            data[i].remindEnable = cachePrayTime[i].remindEnable
        }
        return data
    }

    /** Marks the prayer whose window contains the current time as reminding and returns its index, or -1. */
    fun setInitReminding(list: List<PrayerTimeBean>): Int {
        // An empty list marks nothing and returns -1.
        if (CollectionUtils.isEmpty(list)) {
            return -1
        }
        val currentTime = System.currentTimeMillis()
        var reminderIndex = -1
        list.forEachIndexed { index, item ->
            val startMtm = item.time + item.timeDelay
            // The window ends at the next prayer's adjusted time, wrapping from the last item to
            // the first.
            val endMtm = list[if (index + 1 < list.size) index + 1 else 0].let {
                it.time + it.timeDelay
            }
            // The timestamp is multiplied by 1000, so it is treated as seconds; adding 60000
            // starts the window one minute after the prayer, for example 05:00 gives 05:01.
            var startCTm = DateUtil.minutesToTimeStamp(startMtm) * 1000 + 60000
            var endCTm = DateUtil.minutesToTimeStamp(endMtm) * 1000

            // The last window crosses midnight. At 23:00 with prayers at 05:00 and 20:00, 23:00 is
            // past today's 05:00, so the end moves to tomorrow's 05:00. At 03:00 the start moves
            // back to yesterday's 20:01.
            if (index == list.size - 1) {
                if (currentTime > endCTm) {
                    endCTm += 86400 * 1000
                } else {
                    startCTm -= 86400 * 1000
                }
            }


            // The flag is set on the prayer that follows the window, so the upcoming prayer is the
            // one marked; each iteration overwrites its successor's flag.
            list[if (index + 1 < list.size) index + 1 else 0].apply {
                if (currentTime in (startCTm + 1)..endCTm) {
                    reminding = true
                    reminderIndex = if (index + 1 < list.size) index + 1 else 0
                } else {
                    reminding = false
                }
            }

        }

        return reminderIndex

    }

    /**
     * Skips indices 2 and 3, giving five placeholders whose id and time are -1.
     */
    fun generateNoPrayer(): List<PrayerTimeBean> {
        val data = ArrayList<PrayerTimeBean>()
        prayTimesIcon.forEachIndexed { index, item ->
            if (index == 2 || index == 3) {
                return@forEachIndexed
            }
            val item = PrayerTimeBean(
                -1, prayTimesIcon[index], prayTimesName[index], -1, false, false
            )
            data.add(item)
        }
        return data
    }

}
