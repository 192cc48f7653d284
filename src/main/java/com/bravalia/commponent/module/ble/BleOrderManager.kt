package com.bravalia.commponent.module.ble

import com.bravalia.commponent.ServiceManager

object BleOrderManager {
    @get:JvmName("watchServiceLazy")
    val watchService by lazy {
        ServiceManager.getService<BleWatchService>("/ble/watch/api")
    }

    /** The same service in the call form that most callers use. */
    @JvmStatic
    fun getWatchService(): BleWatchService = watchService


}
