/*
 * Reacts to one kind of BLE frame: a frame that starts with 0xea and has bytes 0x29 0x01 at
 * indices 4 and 5 carries a key value. That value is sent as a Bluetooth-assistant key event
 * through DeviceEventMgr. The event is dropped while a transfer or OTA install is running or the
 * live service is working.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr

class JacketAnalyzer :BleOrderAnalyzer{
    private val TAG = "JacketAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas:List<Int>) {
        if(datas.size<6){
            return
        }
        if(datas[0]!=0xea){
            return
        }
        // 0x29 0x01：蓝牙助手按键，键值在第 7 位
        if(datas[4]==0x29&&datas[5]==0x01){
           // Index 7 needs at least eight entries, and the size check above only covers indices 0
           // to 5.
           if(datas.size>7){
               // Masking keeps the key in the range 0 to 255.
               val key = datas[7] and 0xff
               LogUtils.d(TAG,"蓝牙助手(按键) = $key")
                // Key presses that arrive while an install is running are dropped and not queued.
                if(ServiceManager.getTransferService().isInstalling() || ServiceManager.getOtaService().isInstalling()){
                    LogUtils.d(TAG,"device is trans...")
                    return
                }
               if(ServiceManager.getLiveService().isWorking()){
                   LogUtils.d(TAG,"live is working...")
                   return
               }
                DeviceEventMgr.send(EventType.TYPE_BLUETOOTH_ASSISTANT_KEY,key)
            }
        }
    }
}
