/*
 * Notification listener for the file-transfer channel. Non-empty incoming packets go to
 * FileTransferMgr, and a failure to enable notifications is retried through DeviceConnectMgr.
 */
package com.bravalia.module.device.work.channel.siche

import com.bravalia.common.log.LogUtils
import com.bravalia.module.device.lib.callback.BleNotifyCallback
import com.bravalia.module.device.lib.exception.BleException
import com.bravalia.module.device.work.DeviceConnectMgr
import com.bravalia.module.device.work.fileTrans.FileTransferMgr

/**
 * 文件传输通道的通知：设备发来的文件传输数据交给 FileTransferMgr；打开失败时重试，最多 MAX_TRY 次
 */
class FileTransNotify(private val connectMgr: DeviceConnectMgr) : BleNotifyCallback() {

    private val TAG = "FileTransNotify"
    private val MAX_TRY = 3
    /**
     * Counts retries; only setTryCount lowers it, so once it reaches MAX_TRY failures are only
     * logged until the count is set back.
     */
    private var tryCount = 0

    fun setTryCount(count: Int) {
        tryCount = count
    }

    override fun onNotifySuccess(mac: String) {
        LogUtils.i(TAG, "open file trans notify success $mac")
    }

    override fun onNotifyFailure(mac: String, exception: BleException) {
        LogUtils.w(TAG, "open file trans notify fail $mac ${exception.description}")
        // Starting from 0, this allows three retries after the first failure, four attempts in
        // all.
        if (tryCount < MAX_TRY) {
            tryCount++
            connectMgr.openFileTransNotify(false)
        }
    }

    override fun onCharacteristicChanged(data: ByteArray?) {
        if (data == null || data.isEmpty()) return
        FileTransferMgr.parseDeviceData(data)
    }
}
