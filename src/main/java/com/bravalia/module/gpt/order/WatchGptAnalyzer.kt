/*
 * Reads BLE frames from the watch and passes any non-empty question text to ChatDeviceHelper under
 * the plain question category. Frames that are too short, or that carry another lead byte, command
 * or sub-command, are ignored.
 */
package com.bravalia.module.gpt.order

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.module.gpt.utils.ChatDeviceHelper

/**
 * 手表的 ChatGpt 指令（0xEA，命令 0x05）：子命令 0x02 为手表提出的问题，
 * EA 长度(2) 00 05 02 后跟问题的 UTF-8 文本；回答由 ChatDeviceHelper 流式发回
 */
class WatchGptAnalyzer : BleOrderAnalyzer {
    private val TAG = "WatchGptAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Six values are needed so that index 5, the sub-command, can be read.
        if (datas.size < 6 || datas[0] != 0xEA || datas[4] != 0x05) {
            return
        }
        when (datas[5]) {
            0x02 -> {
                // The text starts right after the six header bytes, so a frame of exactly six
                // bytes gives an empty string, which is dropped below.
                val question = String(bytes, 6, bytes.size - 6, Charsets.UTF_8)
                LogUtils.i(TAG, "watch question: $question")
                if (question.isNotEmpty()) {
                    ChatDeviceHelper.deviceQuestion(ChatGptClassify.CLASSIFY_QUESTION, question)
                }
            }
        }
    }
}
