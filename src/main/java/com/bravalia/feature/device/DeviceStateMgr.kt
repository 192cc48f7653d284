/*
 * Listens for Bluetooth connection state events from the device service and stops any audio
 * playback when code 1 arrives. init must be called for the listener to be registered.
 */
package com.bravalia.feature.device

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.play.AudioPlayManager

object DeviceStateMgr {
    private val TAG = "DeviceStateMgr"

    @JvmStatic
    fun init() {
        // 设备连接状态
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.BT_CONNECT_STATE)
    }

    /**
     * Checks the event type again even though it registered only for BT_CONNECT_STATE.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.BT_CONNECT_STATE) {
                LogUtils.i(TAG, "BT_CONNECT_STATE code ", code)
                // Only code 1 is acted on; every other code is just logged.
                when (code) {
                    1 -> {
                        // 停止语音播放
                        if (AudioPlayManager.isPlaying()) {
                            AudioPlayManager.finishPlay()
                        }
                    }
                }
            }
        }
    }
}
