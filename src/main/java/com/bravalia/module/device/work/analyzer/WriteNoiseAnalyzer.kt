/*
 * Handles white-noise frames (first value 234, mid 46) and forwards each known did as
 * TYPE_WRITE_NOISE. The second argument, 0 to 3, tells the kinds apart: name request, play status,
 * play mode, and entering or leaving.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr

class WriteNoiseAnalyzer : BleOrderAnalyzer {

    private val TAG = "WriteNoiseAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {

        if (datas.size < 6) {
            return
        }

        if (datas[0] != 234) {
            return
        }

        if (datas[4] != 46) {
            return
        }

        val did = datas[5]

        // Did values 3 to 5 read a value at index 6, so those frames need seven values, while did
        // 1 carries no payload.
        if (did in 3..5 && datas.size < 7) {
            return
        }

        // Any did other than 1 or 3 to 5 is ignored.
        if (did == 1) {//设备请求白噪音音频名
            LogUtils.i(TAG, "设备请求白噪音音频名")
            DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 0, 0)
        } else if (did == 3) {//设备发送当前播放状态
            val status = datas[6]
            LogUtils.i(TAG, "设备发送当前播放状态: " + status)
            DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 1, status)
        } else if (did == 4) {//设备发送当前播放模式
            val model = datas[6]
            LogUtils.i(TAG, "设备发送当前播放模式: " + model)
            DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 2, model)
        } else if (did == 5) {//设备进入与退出白噪音
            val act = datas[6] //0-退出 1-进入
            LogUtils.i(TAG, "设备" + (if (act == 1) "进入" else "退出") + "白噪音")
            DeviceEventMgr.send(EventType.TYPE_WRITE_NOISE, 3, act)
        }
    }
}
