/*
 * Routes the watch's health-data frames to DataSyncMgr. A frame needs 0xab first and at least five
 * values, and the value at index 4 picks the kind: steps, one-key result, sleep, hourly or stored
 * data (0x51) or active measurement (0x31). For 0x51 and 0x31, the value at index 5 picks the
 * saver. Unknown commands and subtypes are dropped silently.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.module.device.work.datasync.DataSyncMgr

class HealthDataAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if(datas.size < 5){
            return
        }
        if(datas[0] != 0xab){
            return
        }
        when (datas[4]) {
            0xb7 -> {//步数
                DataSyncMgr.saveSport(mac, bytes, datas)
            }

            0x32 -> {//一键测量结果
                DataSyncMgr.saveOnceKey(mac, datas)
            }

            0x52 -> {//睡眠
                DataSyncMgr.saveSleep(mac, bytes, datas)
            }

            0x51 -> {
                // Sub-commands need index 5; a shorter frame is ignored rather than saved.
                if(datas.size < 6){
                    return
                }
                when (datas[5]) {
                    0x08 -> {//当前步数
                        DataSyncMgr.saveCurrentStep(mac, datas)
                    }

                    0x0b -> {//获取压力数据
                        DataSyncMgr.savePressure(mac, datas)
                    }
                    0x11 -> DataSyncMgr.saveMeasureHR(mac, datas) //获取整点心率数据
                    0x12 -> DataSyncMgr.saveMeasureBO(mac, datas) //获取整点血氧数据
                    0x13 -> DataSyncMgr.saveMeasureTemperature(mac, datas) //获取整点体温数据
                    0x14 -> DataSyncMgr.saveMeasureBP(mac, datas) //获取整点血压数据
                    0x18 -> DataSyncMgr.saveMeasureIMM(mac , datas) //phm
                    0x20 -> DataSyncMgr.hourlyMeasure1(mac, datas) //整点测量数据V1
                    0x21 -> DataSyncMgr.hourlyMeasure2(mac, datas) //整点测量数据V2
                }
            }

            0x31 -> { //主动测量
                if(datas.size < 6){
                    return
                }
                // Single-reading queries (0x09, 0x11, 0x81, 0x21, 0x41) and current-value
                // notifications (0x0a, 0x12, 0x22) share this command and differ only in the
                // subtype.
                when (datas[5]) {
                    0x09 -> DataSyncMgr.saveSingleHR(mac, datas) //获取指定时间内单次心率数据
                    0x11 -> DataSyncMgr.saveSingleBO(mac, datas) //获取指定时间内单次血氧数据
                    0x81 -> DataSyncMgr.saveSingleTemperature(mac, datas) //获取指定时间内单次体温数据
                    0x12 -> DataSyncMgr.saveCurrentBO(mac, datas) //通知当前时刻的血氧数据
                    0x22 -> DataSyncMgr.saveCurrentBP(mac, datas) //通知当前时刻的血压数据
                    0x0a -> DataSyncMgr.saveCurrentHR(mac, datas) //通知当前时刻的心率数据
                    0x41 -> DataSyncMgr.saveSingleIMM(mac , datas) //phm
                    0x21 -> DataSyncMgr.saveSingleBP(mac, datas) //获取指定时间内单次血压数据
                }
            }

            else -> {}
        }
    }
}
