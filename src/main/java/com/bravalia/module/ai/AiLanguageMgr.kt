/*
 * Picks the AI speech-recognition language and stores per-tag source and target languages for
 * speech translation. getAsrLangList fetches each function ID's language list on the IO dispatcher
 * and keeps it in memory once the server returns data. Callbacks always run on the main thread.
 * startAsrLan chooses a default from that list, using the device's stored language setting when
 * the MAC maps to a stored device and the app locale otherwise.
 */
package com.bravalia.module.ai

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commonui.utils.LanguageUtils
import com.bravalia.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

object AiLanguageMgr {
    private val TAG = AiLanguageMgr::class.java.simpleName

    // 语音功能语言列表
    private var asrLangMap = ConcurrentHashMap<Int, MutableList<AiLanguage>>()

    // 设备语言设置值 -> 语言ID
    private val mapKey: Map<String, Int> = mapOf(
        "0"  to 175,    // 中文
        "1"  to 83,     // 英文
        "2"  to 127,
        "3"  to 93,
        "4"  to 153,
        "5"  to 155,
        "6"  to 128,
        "8"  to 68,
        "9"  to 134,
        "10" to 167,
        "11" to 40,
        "12" to 168,
        "13" to 115,
        "15" to 124,
        "24" to 172
    )

    /**
     * The result code is always 0. The language is null when the list is empty or no candidate
     * matches.
     */
    fun startAsrLan(mac: String, function: Int, callback: BaseCallback<AiLanguage?>) {
        GlobalScope.launch(Dispatchers.IO) {
            val deviceModel = DeviceDao.getDevice(mac)      // 检查是否绑定了设备

            val langList: List<AiLanguage> = getAsrLangList(function)
            LogUtils.d(TAG, "mLanguageList = ${langList.size}")

            if (langList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.callback(0, null)
                }
                return@launch
            }

            if (TextUtils.isEmpty(mac) || deviceModel == null) {  // 没有设备信息 , 使用APP选择的语言
                val atAppLanguage = SystemUtils.getLanguage().language
                LogUtils.d(TAG, "appLanguage = $atAppLanguage")

                withContext(Dispatchers.Main) {
                    // Fallback order: the first entry whose code is contained in the app locale's
                    // language (app "zh" matches code "zh"), then ID 175, then ID 83, else null.
                    val lang = langList.firstOrNull { atAppLanguage.contains(it.languageCode ?: "") }
                        ?: langList.firstOrNull { it.languageId == 175 }
                        ?: langList.firstOrNull { it.languageId == 83 }

                    callback.callback(0, lang)
                }
            } else {    // 有设备信息 , 使用设备选择的语言
                // The settings come from the mac passed in.
                val deviceModel = DeviceSettingDao.getDeviceSettingModel(mac)
                val deviceLanguage: String? = deviceModel.language
                LogUtils.d(TAG, "deviceLanguage = $deviceLanguage")

                withContext(Dispatchers.Main) {
                    // Example: setting "1" maps to 83, so the entry with languageId 83 is returned
                    // if present.
                    val defaultLanguageId = mapKey[deviceLanguage]
                    val lang = langList.firstOrNull { defaultLanguageId != null && defaultLanguageId == it.languageId }

                    callback.callback(0, lang)
                }
            }

        }
    }

    fun getLanguageStr(mContext: Context, aiLanguage: AiLanguage): String? {
        val atAppLanguage = SystemUtils.getLanguage().language

        // Uses the localized name when there is one, otherwise the Chinese name for a "zh" locale
        // or the English name.
        var languageStr = LanguageUtils.getLanguageStr(mContext, aiLanguage.languageCode ?: "")
        if (TextUtils.isEmpty(languageStr)) {
            languageStr = if (atAppLanguage.contains("zh")) aiLanguage.languageZhName else aiLanguage.languageEnName
        }
        return languageStr
    }

    /**
     * 获取语音转换的源数据
     */
    fun getSourceAiLanguage(tag: String): AiLanguage? {
        var code = CacheManager.getData("langSource_${tag}", AiLanguage::class.java)
        // With nothing cached for this tag, a Chinese default is built but not saved, so the cache
        // stays empty until saveAiLanguage runs.
        if (code == null) {
            code = AiLanguage()

            val context = BaseApplication.getContext()
            code.languageId = 175
            val name = context.getString(R.string.language_zh)
            code.languageEnName = name
            code.languageZhName = name
            code.languageCode = "zh"
        }

        return code
    }

    /**
     * 获取语音转换的目标数据
     */
    fun getTransAiLanguage(tag: String): AiLanguage? {
        var code = CacheManager.getData("langTrans_${tag}", AiLanguage::class.java)
        // Mirrors the source lookup under the langTrans_ prefix, defaulting to English (ID 83,
        // code "en").
        if (code == null) {
            code = AiLanguage()

            val context = BaseApplication.getContext()
            code.languageId = 83
            val name = context.getString(R.string.language_en)
            code.languageEnName = name
            code.languageZhName = name
            code.languageCode = "en"
        }

        return code
    }

    /**
     * 保存数据
     */
    fun saveAiLanguage(tag: String, sourceLanguage: AiLanguage?, transLanguage: AiLanguage?) {
        // Each side is written independently. A null argument keeps that tag's earlier saved
        // value.
        sourceLanguage?.also {
            CacheManager.saveData("langSource_${tag}", it)
        }

        transLanguage?.also {
            CacheManager.saveData("langTrans_${tag}", it)
        }
    }

    fun requestAsrLangList(functionId: Int, callback: BaseCallback<List<AiLanguage>>) {
        GlobalScope.launch(Dispatchers.IO) {
            val langs = getAsrLangList(functionId)

            LogUtils.d(TAG, "mAsrLanguageList = ${langs.size} ; $functionId")
            withContext(Dispatchers.Main) {
                callback.callback(0, langs)
            }
        }
    }

    private suspend fun getAsrLangList(functionId: Int): List<AiLanguage> {
        // A cached list is reused only if it is non-empty.
        val asrLangList: MutableList<AiLanguage> = asrLangMap[functionId] ?: arrayListOf()
        if (asrLangList.isNotEmpty()) {
            LogUtils.i(TAG, "getAsrLangList have cache: ${asrLangList.size}")
            return asrLangList
        }

        return try {
            val fields = DeviceChannel.getHeads(functionId).toMutableMap()
            val fieldsPath = DeviceChannel.getTsAsrListUrl(1, 50, 175)

            val response = RetrofitManager.getInstance().apiWkAiSign
                .transferAsrLangList(fieldsPath, fields)

            // When data is null, nothing is cached and the empty list is returned.
            response.data?.also {
                asrLangList.addAll(it)
                asrLangMap[functionId] = asrLangList
            }
            asrLangList
        } catch (e: Exception) {
            LogUtils.i(TAG, "getAsrLangList onFail: ${ThrowableUtils.getFullStackTrace(e)}")

            asrLangList
        }
    }
}
