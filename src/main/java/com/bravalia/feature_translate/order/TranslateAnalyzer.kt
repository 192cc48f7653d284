package com.bravalia.feature_translate.order

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.feature_translate.utils.TranslateDeviceHelper

/**
 * The watch translator's requests (group 0x17): 0x03 asks for the languages, 0x04 sets the spoken
 * and the target language, 0x05 plays (1) or stops (0) the last translation. Recording itself
 * comes through the recording events (type 1).
 */
class TranslateAnalyzer : BleOrderAnalyzer {

    private val TAG = "TranslateAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 6 || datas[0] != 0xea || datas[4] != 0x17) {
            return
        }
        LogUtils.i(TAG, "translate order ${datas[5]}")
        when (datas[5]) {
            0x03 -> TranslateDeviceHelper.sendLanguage(mac)
            0x04 -> if (datas.size >= 8) {
                TranslateDeviceHelper.saveCurrentLanguageId(datas[6])
                TranslateDeviceHelper.saveTranslateLanguageId(datas[7])
            }
            0x05 -> if (datas.size >= 7) {
                if (datas[6] == 1) TranslateDeviceHelper.playTranslate() else TranslateDeviceHelper.stopPlay()
            }
        }
    }
}
