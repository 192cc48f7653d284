package com.bravalia.common.location

import com.blankj.utilcode.util.Utils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.SerializableUtil
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Built only through build; the location backend is created at construction and again after
 * destroyLocation.
 */
class LocationManager private constructor(val builder: Builder) {
    companion object {
        const val TAG = "LocationManager"
        const val KEY_LOCATION = "key_location"
        const val ERR_CODE_PERMISSION_ENABLE = 403
        const val ERR_CODE_LOCATION_ENABLE = 401
        const val ERR_CODE_GPS_ENABLE = 402
        const val ERR_CODE_UNKNOWN = 404
        /**
         * Example: build { onceLocation = false; locationInterval = 10_000L } gives repeated fixes
         * every 10 s.
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    private var location: AbstractLocation? = null
    /**
     * A set, so adding the same listener twice keeps one entry; stopLocation empties it. It is
     * changed on IO threads while the backend's callbacks walk it, so it is a thread-safe set.
     */
    private val listeners = CopyOnWriteArraySet<ILocationListener?>()

    /**
     * Runs start, stop and destroy one at a time in the order they are called, so a start that
     * follows a stop is not undone by it.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    init {
        initLocation()
    }

    private fun initLocation() {
        LogUtils.i(TAG, "init")
        location = GaoDeLocation(builder, listeners).also {
            it.initLocation(Utils.getApp())
        }
    }

    private fun addListener(listener: ILocationListener?) {
        listener?.also { listeners.add(it) }
    }

    fun removeListener(listener: ILocationListener) {
        listeners.remove(listener)
    }

    /**
     * Checks run as permission, location service, then GPS; only the first failure is reported,
     * through the backend.
     */
    private fun isValid(): Boolean {
        if (!PermissionsManager.checkPermission(*PermissionGroup.LOCATION_PERMISSIONS)) {
            onLocationError(ERR_CODE_PERMISSION_ENABLE, "permission is enabled")
            return false
        }
        if (!LocationUtils.isLocationEnabled()) {
            onLocationError(ERR_CODE_LOCATION_ENABLE, "location is enabled")
            return false
        }
        if (!LocationUtils.isGpsEnabled()) {
            onLocationError(ERR_CODE_GPS_ENABLE, "gps is enabled")
            return false
        }
        return true
    }

    /**
     * 开始定位
     */
    fun startLocation(listener: ILocationListener) {
        GlobalScope.launch(dispatcher) {
            // The listener is registered before the check, so a failure is reported to it too.
            addListener(listener)
            // A prior destroyLocation leaves this null, so the backend is re-created before use.
            if (location == null) initLocation()
            if (!isValid()) return@launch

            location?.startLocation()
        }
    }

    /**
     * 获取最后一次定位，一次性的获取程序缓存的定位信息
     */
    fun getLastLocation(listener: ILocationListener) {
        GlobalScope.launch(dispatcher) {
            addListener(listener)
            if (location == null) initLocation()
            if (!isValid()) return@launch

            location?.getLastLocation()
        }
    }

    fun getLastLocationByCache(): LocationBean? {
        // A null read gives null here rather than a cast failure.
        return SerializableUtil.readSerializable(Utils.getApp(), KEY_LOCATION) as LocationBean?
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        GlobalScope.launch(dispatcher) {
            location?.stopLocation()
            // Listeners are dropped, so a later start must pass its listener again.
            listeners.clear()
        }
    }

    /**
     * 销毁定位
     */
    fun destroyLocation() {
        GlobalScope.launch(dispatcher) {
            location?.stopLocation()
            listeners.clear()
            location?.destroyLocation()
            // Nulled so the next start or getLastLocation builds a fresh backend.
            location = null
        }
    }

    private fun onLocationError(errCode: Int, errMsg: String) {
        location?.onLocationError(errCode, errMsg)
    }

    class Builder internal constructor() {
        /*是否只定位一次. 默认为true*/
        var onceLocation = true

        /*设置定位间隔,单位毫秒,默认为5000ms*/
        var locationInterval = 5 * 1000L

        fun build(): LocationManager {
            return LocationManager(this)
        }
    }
}
