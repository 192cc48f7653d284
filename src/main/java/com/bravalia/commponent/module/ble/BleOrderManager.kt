package com.bravalia.commponent.module.ble

import com.bravalia.commponent.ServiceManager

object BleOrderManager {
    @JvmStatic
    val watchService by lazy {
        ServiceManager.getService<BleWatchService>("/ble/watch/api")
    }


}
