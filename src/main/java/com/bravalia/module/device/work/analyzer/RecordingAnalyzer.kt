/*
 * Filters recording frames (first value 234, mid 23) and forwards them as events. For did 1 it
 * packs type, state and maxNum into an ordered map for TYPE_RECORDING_OPERATE, and for did 2 it
 * forwards the count at index 6 as TYPE_STOP_STREAM_TEXT.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.device.work.DeviceEventMgr

class RecordingAnalyzer : BleOrderAnalyzer {

    private val TAG = "RecordingAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas[0] != 234) {
            return
        }
        if (datas.size < 6) {
            return
        }
        val mid = datas[4]
        if (mid != 23) {
            return
        }
        val did = datas[5]
        if (did == 1) {
            if (datas.size < 10) {
                return
            }
            val key = datas[6]
            val sta = datas[7]
            // maxNum comes from the two bytes at 8 and 9 through BleUtil.byte2Short.
            val num = BleUtil.byte2Short(BleUtil.subBytes(bytes, 8, 2))
            LogUtils.i(TAG, "device : type $key, state $sta, max $num")
            val data = linkedMapOf<String, Int>()
            data["type"] = key
            data["state"] = sta
            data["maxNum"] = num.toInt()
            // Types 3 and 6 take the active type from RecordManger, and every other type takes it
            // from RecordAudioUtil.
            val currentRecordType = if (key == 3 || key == 6) {
                RecordManger.getRecordType()
            }else {
                RecordAudioUtil.getRecordType()
            }
            LogUtils.d(TAG, "current recordType = $currentRecordType")
            // For state 1 or 3, a type other than 5 is dropped while a different recording type is
            // active, and -1 counts as none. For example, active type 2 with key 3 and state 1
            // returns early.
            if (key != 5 && (sta == 1 || sta == 3) && currentRecordType != key && currentRecordType != -1) {
                return
            }
            DeviceEventMgr.send(EventType.TYPE_RECORDING_OPERATE, 0, data)
        } else if (did == 2) {
            if (datas.size < 7) {
                return
            }
            val count = datas[6]
            DeviceEventMgr.send(EventType.TYPE_STOP_STREAM_TEXT, 0, count)
        }
    }
}
