/*
 * Starts and stops the headset's find-device alert by sending Order.findDevice with true or false
 * through HeadsetConnectMgr.
 */
package com.bravalia.module.device.features

import android.os.Handler
import android.os.Looper

import com.bravalia.module.device.headset.HeadsetConnectMgr
import com.bravalia.module.device.headset.Order

object HeadsetFind {

    private var isFind =  false
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun find() {
        HeadsetConnectMgr.sendData(Order.findDevice(true))
    }

    fun stopFind() {
        HeadsetConnectMgr.sendData(Order.findDevice(false))
    }
}
