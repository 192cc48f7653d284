/*
 * Gives the bearing and distance from a position to fixed Kaaba coordinates; both functions take
 * longitude before latitude.
 */
package com.bravalia.commponent.module.device.work

import com.google.android.gms.maps.model.LatLng
import com.bravalia.commponent.module.sport.util.LocationUtil
import kotlin.math.cos
import kotlin.math.sin

class MeccaUtil {

    companion object {

        private const val KaabaLatitude = 21.422507//Kaaba纬度
        private const val KaabaLongitude = 39.826209//Kaaba经度

        /**
         * 计算朝向麦加的角度
         *
         */
        fun countMeccaDirectionAngle(longitude: Double, latitude: Double): Float {

            /*参数*/
            val a = Math.toRadians(KaabaLatitude) //弧度
            val b = Math.toRadians(latitude) //弧度
            val c = Math.toRadians(KaabaLongitude - longitude) //弧度

            /*计算公式*/
            val y = sin(c) * cos(a)
            // Initial great-circle bearing: y and x are the east and north components, measured
            // from the caller's latitude b toward the Kaaba latitude a across the longitude
            // difference c.
            val x = cos(b) * sin(a) - sin(b) * cos(a) * cos(c)

            /*返回结果*/
            val d = Math.atan2(y, x) //弧度
            val e = Math.toDegrees(d) //角度
            // atan2 returns -180 to 180 degrees; adding 360 and taking the remainder maps this to
            // 0 to 360 clockwise from north, for example -45 gives 315.
            return ((e + 360) % 360).toFloat()

        }

        /**
         * 计算我和麦加之间的距离
         *
         */
        fun countMeccaDistance(longitude: Double, latitude: Double): Double {
            // LatLng takes latitude first; these literals repeat the Kaaba constants above.
            val meccaPosition = LatLng(21.422507, 39.826209)
            val myPosition = LatLng(latitude, longitude)

            val list: ArrayList<LatLng> = arrayListOf()
            list.add(meccaPosition)
            list.add(myPosition)
            return LocationUtil.gMapGetDistance(list)
        }

    }

}
