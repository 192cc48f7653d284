/*
 * Fetches the watch log and reports progress. getSicheLog registers one listener for log-reply and
 * file events and then sends the request. finish unregisters that listener and sends the final
 * result as a TYPE_SICHE_LOG event.
 */
package com.bravalia.module.device.work.transfer.siche

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.device.work.DeviceEventMgr

/**
 * 取手表日志：请求手表发送日志，日志以文件传回；进度以 TYPE_SICHE_LOG 发出（code 0 带百分比，
 * 100 为完成；code -1 为失败）
 */
class SicheLogHandler {

    private val TAG = "SicheLogHandler"

    private val listener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // Any nonzero code on the log reply ends the fetch as failed; code 0 keeps waiting
                // for file events.
                EventType.TYPE_RECEIVE_LOG -> if (code != 0) finish(-1, 0)
                EventType.TYPE_RECEIVE_FILE -> when (code) {
                    // Progress is capped at 99, so the value 100 is sent only on completion.
                    1 -> DeviceEventMgr.send(EventType.TYPE_SICHE_LOG, 0, (data as Number).toInt().coerceAtMost(99))
                    2 -> finish(0, 100)
                    -1 -> finish(-1, 0)
                }
                else -> {}
            }
        }
    }

    fun getSicheLog() {
        LogUtils.i(TAG, "getSicheLog")
        DeviceEventMgr.register(EventType.TYPE_RECEIVE_LOG, listener)
        DeviceEventMgr.register(EventType.TYPE_RECEIVE_FILE, listener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getSicheLog())
    }

    private fun finish(code: Int, progress: Int) {
        DeviceEventMgr.unregister(listener)
        DeviceEventMgr.send(EventType.TYPE_SICHE_LOG, code, progress)
    }
}
