/*
 * Responds to the watch asking for a health sync (command 0x51, sub-byte 0x80) by starting the
 * device service's sync.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer

/**
 * 手表请求手机同步健康数据（ab 长度 ff 51 80）：手机随即按同步流程向手表要数据
 */
class RequestHealthAnalyzer : BleOrderAnalyzer {
    private val TAG = "RequestHealthAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Frames shorter than 6 ints, or with a different header, command or sub-byte, are
        // ignored.
        if (datas.size < 6 || datas[0] != 0xab || datas[4] != 0x51 || datas[5] != 0x80) {
            return
        }
        LogUtils.i(TAG, "device requests health sync $mac")
        ServiceManager.getDeviceService().syncData()
    }
}
