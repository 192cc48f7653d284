/*
 * Turns watch camera-control packets (header 0xEA, type 0x15) into app events. Subtype 0x01
 * becomes a TYPE_WATCH_SHAKE_PHOTO event carrying a JSON string of state, width and height.
 * Subtype 0x02 becomes a TYPE_WATCH_SWITCH_CAMERA event, and any other packet is ignored.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr
import org.json.JSONObject

/**
 *  description ：摄像头相关解析
 */
class CameraControlAnalyzer :BleOrderAnalyzer{
    private val TAG = "CameraControlAnalyzer"
    override fun analyzeOrder(mac: String,bytes: ByteArray, datas: List<Int>) {
        // Indices up to 5 are read before dispatch, so shorter packets are dropped.
        if (datas.size < 6) {
            return
        }
        val header = datas[0]
        val type = datas[4]
        if (type == 0x15 && header == 0xEA) {
            val subType = datas[5]
            when (subType) {
                0x01 -> {
                    //拍照指令
                    if(datas.size < 7) {
                        return
                    }
                    // Width and height start at -1 and are replaced only when the packet has at
                    // least 11 values.
                    val photoJson = JSONObject()
                    photoJson.put("state", datas[6])
                    photoJson.put("width", -1)
                    photoJson.put("height", -1)
                    if(datas.size >= 11) {
                        // Width comes from the raw bytes at offsets 7 and 8, and height from
                        // offsets 9 and 10, two bytes each. The size check reads datas, so bytes
                        // must be at least as long as datas.
                        val width = BleUtil.bytesToInt(
                            BleUtil.subBytes(bytes, 7, 2)
                        )
                        val height = BleUtil.bytesToInt(
                            BleUtil.subBytes(bytes, 9, 2)
                        )
                        photoJson.put("width", width)
                        photoJson.put("height", height)
                    }
                    val string = photoJson.toString()
                    LogUtils.d(TAG, "watch shake photo = $string")
                    // Listeners receive JSON text; a 7-value packet with state 1 gives
                    // {"state":1,"width":-1,"height":-1}.
                    DeviceEventMgr.send(EventType.TYPE_WATCH_SHAKE_PHOTO, data = string)
                }
                0x02 -> {
                    //切换前后置摄像头指令
                    LogUtils.d(TAG, "switching front and rear cameras")
                    // This event is sent with code 0 and no data.
                    DeviceEventMgr.send(EventType.TYPE_WATCH_SWITCH_CAMERA)
                }
            }
        }
    }
}
