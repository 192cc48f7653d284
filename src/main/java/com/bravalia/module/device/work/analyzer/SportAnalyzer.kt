/*
 * Decodes sport frames whose first value is 171 and picks a branch by the command at index 4. Each
 * branch sends TYPE_DEVICE_SPORT with a sub-type: 0 for step and calorie, 1 for status changes and
 * 2 for the disconnect status. The last two branches also post to GlobalLiveDataManager live data.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.DeviceSportStatus
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr

class SportAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 5) {
            return
        }

        if (datas[0] != 171) {
            return
        }

        when (datas[4]) {
            225 -> {
                // Missing step or calorie values default to 0 instead of dropping the frame.
                val step = if (datas.size > 5) datas[5] else 0
                val calorie = if (datas.size > 6) datas[6] else 0
                DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 0, Pair(step, calorie))
            }
            233 -> {
                if (datas.size > 6) {
                    val status = datas[6]
                    // sn is big-endian over indexes 7 and 8, so 0x00,0x05 gives 5, and it is -1
                    // when the frame ends before index 8.
                    val sn = if (datas.size > 8) ((datas[7] shl 8) + datas[8]) else -1
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 1, Pair(status, sn))
                    // A start status posts sn to startSportLiveData, and any other status posts
                    // the status and answers the device with sendSwitchResponse(1).
                    if (status == DeviceSportStatus.START_SPORT.status) {
                        GlobalLiveDataManager.instance.startSportLiveData.postValue(sn)
                    } else {
                        GlobalLiveDataManager.instance.sportStatusLiveData.postValue(status)
                        ServiceManager.deviceService.sendData(
                            BleOrderManager.watchService.sendSwitchResponse(
                                1
                            )
                        )
                    }
                }
            }
            235 -> {
                if (datas.size > 5) {
                    val status = datas[5]
                    GlobalLiveDataManager.instance.sportDisConnectStatusLiveData.postValue(status)
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 2, status)
                }
            }
        }
    }
}
