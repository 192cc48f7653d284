/*
 * Base for location providers: subclasses implement the five lifecycle calls and report results
 * through the three helpers below, and each helper logs and then passes the event to every
 * non-null entry in the listener set. The set is the caller's own object, held without copying, so
 * listeners added or removed elsewhere get the next event.
 */
package com.bravalia.common.location

import android.content.Context
import com.bravalia.common.log.LogUtils

abstract class AbstractLocation(locationBuilder: LocationManager.Builder, listeners: MutableSet<ILocationListener?>) {
    protected val mBuilder : LocationManager.Builder = locationBuilder
    private val mListeners = listeners

    abstract fun initLocation(context: Context)
    abstract fun destroyLocation()
    abstract fun startLocation()
    abstract fun stopLocation()
    abstract fun getLastLocation()

    /**
     * 上次定位位置
     */
    protected fun onLastKnownLocation(bean: LocationBean?) {
        LogUtils.i("LocationManager", "onLastKnownLocation=LocationBean: $bean")
        for (listener in mListeners) {
            listener?.onLastKnownLocation(bean)
        }
    }

    /**
     * 定位回调
     */
    protected fun onLocationChange(bean: LocationBean) {
        LogUtils.i("LocationManager", "onLocationChange=LocationBean: $bean")
        for (listener in mListeners) {
            listener?.onLocationChanged(bean)
        }
    }

    /**
     * 定位失败
     */
    open fun onLocationError(errCode: Int, errMsg: String) {
        LogUtils.e("LocationManager", "onLocationError=errCode:$errCode errMsg:$errMsg")
        for (listener in mListeners) {
            listener?.onLocationError(errCode, errMsg)
        }
    }

}
