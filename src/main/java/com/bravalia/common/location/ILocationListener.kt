/*
 * Only onLocationChanged is abstract, so a lambda can implement the interface; the other callbacks
 * default to no-ops.
 */
package com.bravalia.common.location

/**
 * 定位结果监听
 */
fun interface ILocationListener {

    fun onLocationChanged(bean: LocationBean?)

    /**
     * 上次定位位置，没有时为null
     */
    fun onLastKnownLocation(bean: LocationBean?) {}

    fun onLocationError(errCode: Int?, errMsg: String?) {}
}
