/*
 * Looks up module services registered with ARouter by their path constants and hands them out as
 * typed objects. Every lookup goes through getService, which builds the path and casts the
 * navigation result to the type the caller expects. analyzerInit touches a fixed set of provider
 * paths once, so those modules are created and initialized before first use. ARouter must already
 * be initialized before any method here runs.
 */
package com.bravalia.commponent

import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.commponent.constant.AI_SERVICE
import com.bravalia.commponent.constant.DEVICE_HEADSET_SERVICE
import com.bravalia.commponent.constant.DEVICE_MANAGER_SERVICE
import com.bravalia.commponent.constant.DEVICE_OTA_SERVICE
import com.bravalia.commponent.constant.DEVICE_PAGE_SERVICE
import com.bravalia.commponent.constant.DEVICE_TRANSFER_SERVICE
import com.bravalia.commponent.constant.GPT_SERVICE
import com.bravalia.commponent.constant.H5_SERVICE
import com.bravalia.commponent.constant.HEALTH_SERVICE
import com.bravalia.commponent.constant.JACKET_SERVICE
import com.bravalia.commponent.constant.LIVE_SERVICE
import com.bravalia.commponent.constant.PAY_SERVICE
import com.bravalia.commponent.constant.QIWU_SERVICE
import com.bravalia.commponent.constant.SOUND_SERVICE
import com.bravalia.commponent.constant.TRANSLATE_SERVICE
import com.bravalia.commponent.constant.TTS_SERVICE
import com.bravalia.commponent.module.api.AiService
import com.bravalia.commponent.module.api.LiveService
import com.bravalia.commponent.module.chatGpt.GptService
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceOtaService
import com.bravalia.commponent.module.device.DeviceTransferService
import com.bravalia.commponent.module.device.HeadsetService
import com.bravalia.commponent.module.device.translate.TranslateModuleService
import com.bravalia.commponent.module.h5.H5Service
import com.bravalia.commponent.module.pay.PayService
import com.bravalia.commponent.module.qiwu.QiwuService
import com.bravalia.commponent.module.tts.TtsService

object ServiceManager {

    /**
     * Results are discarded: each navigation() call only makes ARouter create and cache the
     * provider for that path, which runs its init.
     */
    @JvmStatic
    fun analyzerInit() {
        // 初始化各子模块的service
        ARouter.getInstance().build(DEVICE_PAGE_SERVICE)
            .navigation()
        ARouter.getInstance().build(GPT_SERVICE)
            .navigation()
        ARouter.getInstance().build(TRANSLATE_SERVICE)
            .navigation()
        ARouter.getInstance().build(SOUND_SERVICE)
            .navigation()
        ARouter.getInstance().build(JACKET_SERVICE)
            .navigation()
        ARouter.getInstance().build(LIVE_SERVICE)
            .navigation()
        ARouter.getInstance().build(HEALTH_SERVICE)
            .navigation()
    }

    @JvmStatic
    fun <T> getService(servicePath: String): T {
        // T is inferred from the caller's expected type and the cast is not checked here, so a
        // type mismatch surfaces only where the result is used.
        return ARouter.getInstance().build(servicePath).navigation() as T
    }

    /** The same services in the property form that Kotlin callers use. */
    val deviceService: DeviceManagerService
        @JvmName("deviceService") get() = getDeviceService()

    val aiService: AiService
        /**
         * Same renaming as above, avoiding a clash with getAiService().
         */
        @JvmName("aiService") get() = getAiService()

    @JvmStatic
    fun getDeviceService(): DeviceManagerService {
        // Each getter repeats the ARouter lookup; ARouter keeps provider instances cached, so
        // repeat calls return the same object.
        return getService(DEVICE_MANAGER_SERVICE)
    }

    @JvmStatic
    fun getAiService(): AiService {
        return getService(AI_SERVICE)
    }

    @JvmStatic
    fun getTransferService(): DeviceTransferService {
        return getService(DEVICE_TRANSFER_SERVICE)
    }

    @JvmStatic
    fun getTranslateService(): TranslateModuleService {
        // TRANSLATE_SERVICE, GPT_SERVICE and LIVE_SERVICE are also warmed in analyzerInit, so once
        // that has run these lookups return an already created provider.
        return getService(TRANSLATE_SERVICE)
    }

    @JvmStatic
    fun getOtaService(): DeviceOtaService {
        return getService(DEVICE_OTA_SERVICE)
    }

    @JvmStatic
    fun getH5Service(): H5Service {
        return getService(H5_SERVICE)
    }

    @JvmStatic
    fun getPayService(): PayService {
        return getService(PAY_SERVICE)
    }

    @JvmStatic
    fun getQiwuService(): QiwuService {
        return getService(QIWU_SERVICE)
    }
    
    @JvmStatic
    fun getTtsService(): TtsService {
        return getService(TTS_SERVICE)
    }

    @JvmStatic
    fun getGPTService(): GptService {
        return getService(GPT_SERVICE)
    }

    @JvmStatic
    fun getLiveService(): LiveService {
        return getService(LIVE_SERVICE)
    }

    @JvmStatic
    fun getHeadsetService(): HeadsetService {
        return getService(DEVICE_HEADSET_SERVICE)
    }
}
