/*
 * Reads incoming BLE frames for the AI dial feature and acts on watch commands. A frame is ignored
 * unless the device supports the feature, the first value is 0xEA, there are at least six values
 * and index 4 holds protocol id 0x11. Index 5 then picks the action. 0x01 starts, stops or
 * restarts recording on the phone with a maximum length. 0x04 replies with the current style name
 * through AigcDialOrder. 0x05 either cancels generation or starts it from the stored description.
 * Any other sub-command is dropped.
 */
package com.bravalia.feature.device.aigc.order

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.feature.device.aigc.utils.AiGcDeviceHelper
import com.bravalia.feature.device.aigc.utils.AiGcManager

class AigcDialAnalyzer : BleOrderAnalyzer {
    private  val TAG = "AigcDialAnalyzer"
    override fun analyzeOrder(
        mac: String,
        bytes: ByteArray,
        datas: List<Int>
    ) {
        // The feature check comes first, so frames from devices without the feature are never
        // parsed.
        if (!DeviceDao.isSupport(DeviceFeatures.AI_DIAL_PLATE)){
            return
        }
        if (datas[0] != 0xEA) {
            return
        }
        if (datas.size < 6) {
            return
        }
        if (datas[4] != 0x11) {
            return
        }
        when (datas[5]) {
            0x01 -> {      //设备端录音状态
                val recordeSwitch = datas[6]
                // The maximum length is two bytes read from offset 7 of the raw bytes, right after
                // the switch value at index 6.
                val maxLength = BleUtil.byte2Short(BleUtil.subBytes(bytes, 7, 2))
                LogUtils.i(TAG,"device recordeSwitch: "+recordeSwitch+" maxLength: "+maxLength)
                // 0 starts recording; 1 stops with false; 2 resets the recorder and then starts
                // again; 3 stops with true. Other values do nothing.
                when(recordeSwitch){
                    0 ->{
                        AiGcDeviceHelper.startRecordAudio(mac,maxLength)
                    }
                    1 ->{
                        AiGcDeviceHelper.stopRecord(false)
                    }
                    2 ->{
                        RecordAudioUtil.resetRecord()
                        AiGcDeviceHelper.startRecordAudio(mac, maxLength)
                    }
                    3 ->{
                        AiGcDeviceHelper.stopRecord(true)
                    }
                }

            }


            0x04 -> {             //风格选择核对
                val styleName = AiGcDeviceHelper.getAiGcStyle()
                LogUtils.i(TAG,"styleName: "+styleName)
                // The reply uses sub-command 0x04 with clearOld left at 0.
                ServiceManager.getDeviceService().sendData(AigcDialOrder.sendStyleResult(styleName))
            }

            0x05 -> {           //发起停止

                val generationCode = datas[6];
                LogUtils.i(TAG,"generationCode: "+generationCode);
                // Code 2 cancels and returns. Other codes start drawing from the converted description;
                // without one the watch is told that creation failed.
                if (generationCode == 2) {  //被设备端取消
                    AiGcManager.setCancelAiGc()
                    return;
                }
                // The converted description drives generation. The unconverted one, when present,
                // is passed as the third argument; otherwise the converted text fills that place
                // as well.
                val text = AiGcDeviceHelper.getAiGcConvertDes();
                if (TextUtils.isEmpty(text)) {
                    LogUtils.i(TAG,"des is empty")
                    // The failure is reported as result code 0 under sub-command 0x05.
                    ServiceManager.getDeviceService().sendData(AigcDialOrder.sendCreateResult(0))
                    return
                }
                // The top activity serves as the context because this analyzer holds none of its
                // own.
                AiGcManager.startAiGc(ActivityUtils.getTopActivity(), text!!, AiGcDeviceHelper.getAiGcDes() ?: text)
            }
        }
    }
}
