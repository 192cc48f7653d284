/*
 * Holds the speech services' app keys by language and fetches their access token from the app's
 * backend through Retrofit.
 */
package com.bravalia.module.tts.ali

import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager

/**
 * 阿里云语音服务的公共部分：访问令牌（由应用后台签发）和各语言的项目appkey
 * */
object BaseAliMgr {
    private const val TAG = "BaseAliMgr"

    private const val TOKEN_PATH = "ali/getToken"

    /**
     * A language code is lowercased and cut at "_" or "-": "en-US" gives "en", while "fr_FR" gives
     * "fr", which has no key and falls back to the "zh" key.
     */
    private val appKeys = mapOf(
        "zh" to "YOUR_ALI_NLS_APPKEY_ZH",
        "en" to "YOUR_ALI_NLS_APPKEY_EN",
    )

    /**
     * 语言码（如zh、en、zh_cn、en-us）对应的appkey；没有的语言用中文的
     */
    @JvmStatic
    fun getMapKey(language: String): String =
        appKeys[language.lowercase().substringBefore('_').substringBefore('-')] ?: appKeys.getValue("zh")

    /**
     * 获取失败时为""
     */
    suspend fun getToken(): String {
        return try {
            RetrofitManager.getInstance().apiAli.getToken(TOKEN_PATH).data ?: ""
        } catch (e: Exception) {
            LogUtils.i(TAG, "getToken fail: ${e.message}")
            ""
        }
    }
}
