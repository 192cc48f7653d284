/*
 * Formats friend location and sleep data for display: the relative time since a timestamp, the
 * distance from the device's cached location, an address fallback and a styled hours-and-minutes
 * string. getAgoString combines getAgoTime with getDistanceToMe, which reads the last cached
 * location through LocationManager. Distances come from AMapUtils.calculateLineDistance in metres.
 * Text comes from string resources through the application context.
 */
package com.bravalia.commponent.module.friends

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.location.LocationManager
import com.bravalia.common.network.entity.friend.FriendHomeBean.FriendLocationBean
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commponent.R

object OtherTool {

    /**
     * 获取两点间距离
     */
    fun getDistance(latLng1: LatLng, latLng2: LatLng): Float {
        return AMapUtils.calculateLineDistance(latLng1, latLng2)
    }

    /**
     * 获取时间
     */
    fun getAgoTime(locationTimestamp: Long?): String {
        var timeString = "--"
        // A null or 0 timestamp keeps "--"; otherwise the argument is in milliseconds and is
        // compared with the current time.
        if (locationTimestamp != null && locationTimestamp != 0L) {
            val timeMaxUtil = TimeUtils.time2MaxUtil(System.currentTimeMillis() - locationTimestamp)
            // Takes the first entry whose value is H, M, MS or S; other values are skipped by
            // continue, and break stops after the first match. MS and S always print 1 with the
            // same string as M, so an S entry keyed 40 yields "1" plus that string.
            for ((key, value) in timeMaxUtil) {
                when (value) {
                    "H" -> {
                        timeString = key.toString() + BaseApplication.getContext()
                            .getString(
                                (R.string.ke_21_8_31_2)
                            )
                    }
                    "M" -> {
                        timeString = key.toString() + BaseApplication.getContext()
                            .getString(
                                (R.string.ke_21_8_20_1)
                            )
                    }
                    "MS", "S" -> {
                        timeString = "1" + BaseApplication.getContext()
                            .getString(
                                (R.string.ke_21_8_20_1)
                            )
                    }
                    else -> continue
                }
                break
            }
        }
        return timeString
    }

    fun getAddressString(isMe: Boolean, locationBean: FriendLocationBean?): String {
        // The resource string is the default and is replaced by the bean's address when that is
        // non-null and non-empty.
        var location: String = if (isMe) {
            BaseApplication.getContext()
                .getString(
                    (R.string.ke_21_8_26_11)
                )
        } else {
            BaseApplication.getContext()
                .getString(
                    (R.string.ke_21_8_26_11)
                )
        }
        if (locationBean != null && !locationBean.address.isNullOrEmpty()) {
            location = locationBean.address!!
        }
        return location
    }

    /**
     * 获取睡眠时间样式
     */
    fun getSleepStringBuilder(
        context: Context,
        sleepData: String
    ): SpannableStringBuilder {
        var sleepData = sleepData
        val hour = BaseApplication.getContext().getString(R.string.shuimian_xiaoshi)
        val minu = BaseApplication.getContext().getString(R.string.shuimian_fenzhong)
        var minStr = "--"
        var houStr = "--"
        // sleepData is a minute count or "--", and any other non-numeric text makes toInt throw.
        // For example, "135" gives 2 hours and 15 minutes, while "--" keeps both parts as "--".
        if (sleepData == "--") {
        } else {
            val i = sleepData.toInt()
            val zhengshuyu = i / 60
            houStr = zhengshuyu.toString()
            minStr = (i - (zhengshuyu * 60)).toString()
        }
        sleepData = houStr + hour + minStr + minu
        val builder = SpannableStringBuilder(sleepData)
        //数字部分文字颜色
        var colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        builder.setSpan(colorSpan, 0, houStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A new span object is made for each range, because setting an already attached span again
        // would move it rather than add a second one.
        colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.black)
        )
        builder.setSpan(
            colorSpan,
            houStr.length + hour.length,
            houStr.length + hour.length + minStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var styleSpan = StyleSpan(Typeface.BOLD)
        builder.setSpan(styleSpan, 0, houStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styleSpan = StyleSpan(Typeface.BOLD)
        builder.setSpan(
            styleSpan,
            houStr.length + hour.length,
            houStr.length + hour.length + minStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * 获取时间和距离
     */
    fun getAgoString(isMe: Boolean, locationBean: FriendLocationBean?): String {
        var timeStr = "--"
        var unit = Utils.getApp().getString(R.string.sport_mi)
        var range = "--"
        if (locationBean != null) {
            val locationTimestamp = locationBean.locationTimestamp
            // locationTimestamp is in seconds, so it is scaled to milliseconds for getAgoTime.
            timeStr = if (locationTimestamp != null) {
                getAgoTime(locationTimestamp * 1000)
            } else {
                "--"
            }
            val latLng = locationBean.latLng
            if (latLng != null) {
                var distanceToMe = getDistanceToMe(latLng)
                // Above 1000 m the value is integer-divided to kilometres, so 2500 becomes 2,
                // shown with the unit_gongli string as its unit.
                if (distanceToMe > 1000) {
                    distanceToMe /= 1000
                    unit = Utils.getApp().getString(R.string.unit_gongli)
                }
                // getDistanceToMe is called again to test for -1; on -1 the range stays "--".
                if (getDistanceToMe(latLng) != -1) {
                    range = distanceToMe.toString()
                }
            }
        }
        // The current user gets only the time, while others also get the distance text.
        return if (isMe) {
            timeStr
        } else timeStr + "，" + Utils.getApp()
            .getString(R.string.ke_21_8_20_2) + range + unit
    }

    fun getDistanceToMe(commonLatLng: LatLng): Int {
        // onceLocation is set before build; only the cached last location is read, so no new fix
        // is requested here.
        val builder = LocationManager.Builder()
        builder.onceLocation = false
        val mLocationManager = builder.build()
        val location = mLocationManager.getLastLocationByCache()
        // Without a cached location the distance is still computed against 0,0 but then discarded.
        // toInt truncates, so 1234.7 m gives 1234.
        val distance = AMapUtils.calculateLineDistance(
            LatLng(commonLatLng.latitude, commonLatLng.longitude),
            LatLng(location?.lat ?: 0.0, location?.lon ?: 0.0)
        )
        // Returns -1 when there is no cached location, and 0 when the distance comes back negative.
        return if (location == null) -1 else (if (distance < 0) 0f else distance).toInt()
    }
}
