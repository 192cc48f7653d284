/*
 * Serves as the translate module's entry point: init registers a TranslateAnalyzer with the device
 * service and initialises TranslateDeviceHelper, and the other methods pass their arguments
 * unchanged to TranslateHelper and return its result.
 */
package com.bravalia.feature_translate

import android.content.Context
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.translate.TranslateModuleService
import com.bravalia.commponent.module.translate.TextEntity
import com.bravalia.feature_translate.common.TranslateHelper
import com.bravalia.feature_translate.order.TranslateAnalyzer
import com.bravalia.feature_translate.utils.TranslateDeviceHelper

class TranslateModuleServiceImpl : TranslateModuleService {
    val TAG = "ReligionModuleServiceImpl"
    override fun init(context: Context) {
        LogUtils.i(TAG, "init")
        // The analyzer is added on each call to init, so calling init more than once registers
        // more than one analyzer.
        ServiceManager.getDeviceService().addAnalyzer(TranslateAnalyzer())
        TranslateDeviceHelper.init()
    }

    override fun textTranslate(
        context: String,
        languageCode: String,
        callback: BaseCallback<TextEntity>
    ) {
        // The callback is passed straight through; TranslateHelper decides when and on which
        // thread it is called.
        TranslateHelper.textTranslate(context, languageCode, callback)
    }

    override fun startTranslate(context: String, languageCode: String, callback: BaseCallback<String>) {
        TranslateHelper.startTranslate(context, languageCode, callback)
    }

    override fun isWorking(): Boolean {
        return TranslateHelper.isWorking()
    }
}
