/*
 * Turns the connection state held by the shared DeviceManager instance into a localized status
 * string for display.
 */
package com.bravalia.fit.util

import android.content.Context
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.fit.R
import com.bravalia.module.device.work.DeviceManager

object DeviceStateUtils {
    fun getDeviceState(context: Context): String {
        val deviceManager = DeviceManager.getInstance()
        //设备是接链接状态
        return when (deviceManager.deviceState) {
            // Any state other than the four listed falls back to the same "not connected" text as
            // STATE_NO_CONNECTION.
            DeviceState.STATE_CONNECTED -> context.getString(R.string.device_yilianjie)
            DeviceState.STATE_CONNECTING -> context.getString(R.string.device_connecting)
            DeviceState.STATE_CONNECT_FAIL -> context.getString(R.string.device_connect_fail)
            DeviceState.STATE_NO_CONNECTION -> context.getString(R.string.device_no_connect)
            else -> context.getString(R.string.device_no_connect)
        }
    }
}
