/*
 * Watches device state events and calls SichePictureTransfer.onStopTransfer when the watch has no
 * connection or the connection fails, so a send in progress is stopped.
 */
package com.bravalia.module.device.trans

import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener

/**
 * 设备断开或连接失败时停止图片传输
 */
internal class SichePictureTransferListener : OnEventListener {
    override fun onEvent(type: EventType, code: Int, event: Any?) {
        if (type == EventType.TYPE_DEVICE_STATE && (code == DeviceState.STATE_NO_CONNECTION || code == DeviceState.STATE_CONNECT_FAIL)) {
            SichePictureTransfer.onStopTransfer()
        }
    }
}
