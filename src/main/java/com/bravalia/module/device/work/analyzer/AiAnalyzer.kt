/*
 * Parses a language-selection packet from the watch. It decodes a device type, a function and two
 * language ids, then maps the device type and function to a project id. It asks the AI service for
 * that project's supported languages and either publishes the matched pair as a TYPE_AI_LANGUAGE
 * event or replies to the watch with an error state. Packets that don't start with 0xEA, or aren't
 * type 0x32 with subtype 0x01, are ignored.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr

/**
 *  description ：AI语言指令解析
 */
class AiAnalyzer: BleOrderAnalyzer {
    private val TAG = "AiAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // The header, type and subtype sit at indices 0, 4 and 5, so shorter packets are dropped
        // before any index is read.
        if (datas.size < 6) {
            return
        }
        val header = datas[0]
        if (header != 0xEA) {
            return
        }
        val type = datas[4]
        val subType = datas[5]
        if (type == 0x32 && subType == 0x01) {
            //长度不够 不做数据处理
            if (datas.size < 10) {
                return
            }
            // Payload indices 6 to 9 hold the device type, the function, the source language id
            // and the target language id.
            val deviceType = datas[6]
            // The function value is masked to the range 0 to 255 before the lookup.
            val function = datas[7] and 0xFF
            val sourceId = datas[8]
            val transId = datas[9]
            val projectId = getProjectId(deviceType, function)
            LogUtils.d(
                TAG,
                "deviceType = $deviceType ; function = $function ; sourceId = $sourceId ; " +
                        "transId = $transId ; projectId = $projectId"
            )
            // An unknown device type and function pair is answered at once with state 2, the same
            // code as "both languages invalid", and no request is made.
            if (projectId == -1) {
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().sendTransIdState(
                        deviceType,
                        function,
                        2
                    )
                )
                return
            }
            ServiceManager.getAiService()
                .requestSupportLan(
                    projectId,
                    object : BaseCallback<List<AiLanguage>>() {
                        // The callback's code is not checked; only whether each language id is in
                        // the returned list decides the outcome.
                        override fun callback(code: Int, t: List<AiLanguage>) {
                            // Each id is matched by languageId against the first entry that has
                            // it. For example, a source that is found and a target that is missing
                            // gives state 1.
                            val sourceLanguage = t.firstOrNull {
                                it.languageId == sourceId
                            }
                            val targetLanguage = t.firstOrNull {
                                it.languageId == transId
                            }
                            if (sourceLanguage != null && targetLanguage != null) {
                                // The event carries projectId and both language objects as a
                                // Triple, with code 0 by default.
                                DeviceEventMgr.send(
                                    EventType.TYPE_AI_LANGUAGE,
                                    data = Triple(projectId, sourceLanguage, targetLanguage)
                                )
                            } else {
                                // 0: 源语言无效, 1: 目标语言无效, 2: 均无效
                                var errorState = 1
                                // errorState starts at 1 because, if the source was found, only
                                // the target can be missing here.
                                if (sourceLanguage == null && targetLanguage == null) {
                                    errorState = 2
                                } else if (sourceLanguage == null) {
                                    errorState = 0
                                }
                                ServiceManager.getDeviceService().sendData(
                                    BleOrderManager.getWatchService().sendTransIdState(
                                        deviceType,
                                        function,
                                        errorState
                                    )
                                )
                            }
                        }
                    }
                )
        }
    }

    /**
     * 获取工程版本id
     */
    private fun getProjectId(deviceType: Int, function: Int): Int {
        // Maps device types 0 to 2 and their functions to fixed project ids. For example, device
        // type 1 with function 1 gives 11, and any unlisted pair gives -1.
        return when (deviceType) {
            0 -> when (function) {
                0 -> 21
                else -> -1
            }

            1 -> when (function) {
                0 -> 12
                1 -> 11
                else -> -1
            }

            2 -> when (function) {
                0 -> 30
                1 -> 29
                else -> -1
            }
            else -> -1
        }
    }
}
