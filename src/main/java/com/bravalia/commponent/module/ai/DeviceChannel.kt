/*
 * Builds request headers and endpoint URLs for the AI gateway from the most recently stored
 * device. The header getters query DeviceDao on every call, so their values follow whichever
 * device was saved last. Every endpoint except getAsrURL is built on the private url getter, which
 * recomputes the gateway base from Host each time it is read, so properties and functions alike
 * return fresh strings.
 */
package com.bravalia.commponent.module.ai

import com.bravalia.common.ProductId
import com.bravalia.common.network.Host
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao

object DeviceChannel {
    /**
     * If no device has been stored, this returns "0". Otherwise it returns the device's productId
     * as text.
     */
    fun getProductId(): String {
        val listBean = DeviceDao.getLastDevice() ?: return "0"
        return listBean.productId.toString()
    }

    /**
     * 产品7返回9，其他默认0
     */
    fun getChannelId(): String {
        // The result is "9" only when a last device exists and its productId equals
        // ProductId.HEADSET. It is "0" in every other case, including when no device is stored.
        val listBean = DeviceDao.getLastDevice()
        return if (listBean != null && listBean.productId == ProductId.HEADSET) "9" else "0"
    }

    /**
     * Unlike the top-level getHeads, Channel-Id and Product-Id come from the last device here.
     * Sn-Code is read from the cache under "device_sn" followed by the last device's MAC, so each
     * MAC has its own key.
     */
    fun getHeads(projectId: Int) = mapOf(
        "Channel-Id" to getChannelId(),
        "Product-Id" to getProductId(),
        "Model-Type" to "2",
        "Client-Type" to "2",//客户端类型，1-后台，2-手机
        "Rule-Content-Type" to projectId.toString(),//规则内容类型 项目对应的数字
        "Sn-Code" to CacheManager.getString("device_sn" + DeviceDao.getLastDeviceMac())
    )

    /**
     * This is a getter rather than a stored value, so a different result from Host.getAiHost shows
     * up in the next URL that is built.
     */
    private val url: String
        get() {
            return Host.ai(Host.getAiHost()) + "gateway/machine/v2"
        }

    /**
     * The languageId is appended as the only query parameter.
     */
    fun getAsrSingleUrl(languageId: Int): String {
        return "$url/bj/stt/v1/getSpeechToText?languageId=$languageId"
    }

    /**
     * Unlike the other endpoints, this uses the separate ASR host and the machine/websocket path
     * instead of the gateway base. meetingNo and versionNo are inserted into the query as given.
     */
    fun getAsrURL(meetingNo: String, versionNo: String): String {
        return Host.ai(Host.getAiASRHost()) + "machine/websocket/speechIdentify?meetingNo=" + meetingNo + "&versionNo=" + versionNo
    }

    fun getTTTUrl(): String {
        return "$url/function/getStreamCompletions"
    }

    fun getTTSUrl(): String {
        return "$url/ms/tts/v1/getTextToSpeech"
    }

    val tsListUrl: String
        get() {
            return "$url/ms/translate/v1/getTransLateDict"
        }

    val tsUrl: String
        get() {
            return "$url/aiatoms/v1/getTransLate"
        }

    val randomLyricUrl: String
        get() {
            return "$url/ms/ttm/v1/getMusicRandomLyric"
        }

    val ttmUrl: String
        get() {
            return "$url/aiatoms/v1/getTextToMusic"
        }

    val saveTtmUrl: String
        get() {
            return "$url/ms/ttm/v1/inertMusicResult"
        }

    val ttmByIdUrl: String
        get() {
            return "$url/sound/ttm/v1/getTextToMusicById"
        }

    val ttmListUrl: String
        get() {
            return "$url/ms/ttm/v1/getMusicPiazza"
        }

    fun postAudioUrl(): String {
        return "$url/aiatoms/v1/speechBigFileToText"
    }

    val audioResult: String
        get() {
            return "$url/aiatoms/v1/getSpeechBigFileToText"
        }

    val meetingSummaryUrl: String
        get() {
            return "$url/function/summary"
        }
    val summaryToWordUrl: String
        get() {
            return "$url/aiatoms/v1/summaryToWordFile"
        }
    val ocrUrl: String
        get() {
            return "$url/ocr/ocrDocumentFile"
        }

    val oneClickTransUrl: String
        get() {
            return "$url/aiatoms/v1/oneClickTranslationFile"
        }

    /**
     * The Booleans render through Kotlin string templates. For example, ids "1" and "2" with only
     * isTrans set produce
     * speechRecognition?fromLanguageId=1&toLanguageId=2&transFlag=true&ttsFlag=false&mutualTranslationFlag=false.
     */
    fun getSpeechRecognitionUrl(
        sourceLanId:String,
        transLanId:String,
        isTrans:Boolean,
        isTts:Boolean,
        isMutualTrans:Boolean) :String{
        return "$url/function/speechRecognition?fromLanguageId=${sourceLanId}" +
                "&toLanguageId=${transLanId}" +
                "&transFlag=${isTrans}" +
                "&ttsFlag=${isTts}" +
                "&mutualTranslationFlag=${isMutualTrans}"
    }

    val tsStreamUrl: String get() = "$url/function/transLateStream"

    /**
     * The paging values and languageId go into the query unchanged.
     */
    fun getTsAsrListUrl(pageNum: Int, pageSize: Int, languageId: Int): String {
        return "$url/aiChargeClient/languageList?pageNum=$pageNum&pageSize=$pageSize&languageId=$languageId"
    }

    fun getTTSStreamUrl(): String {
        return "$url/function/ttsStreamChunk"
    }

    fun getTextGenerationTextStream(): String {
        return "$url/function/textGenerationTextStream"
    }
    fun textGenerationImage(): String {
        return "$url/function/textGenerationImage"
    }

    fun aiStyleList(): String {
        return "$url/function/aiStyleList"
    }
}
