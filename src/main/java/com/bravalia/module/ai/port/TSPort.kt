/*
 * Connects to translation endpoints through RetrofitManager's apiWkAiSign service, with URLs and
 * headers from DeviceChannel. getLangList fetches the available languages using the fixed header
 * argument 25 and keeps them in memory after the first non-empty answer. startTransfer is a
 * suspend call that returns the translated text, or "" on any failure. startTransferSync sends the
 * same request through an Rx chain and reports 0 with the response, or -1 with null, through the
 * given callback.
 */
package com.bravalia.module.ai.port

import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.network.entity.ai.TransferLang
import com.bravalia.commponent.module.ai.DeviceChannel

class TSPort {
    private val TAG = "TSPort"

    /**
     * An empty list means nothing is loaded yet. An empty server answer is stored but still counts
     * as not loaded, so the next call fetches again.
     */
    private var langList: List<AiLanguage> = listOf()

    /**
     * 获取当前可翻译的语言合集
     */
    suspend fun getLangList(): List<AiLanguage> {

        if (langList.isNotEmpty()) {
            LogUtils.i(TAG, "getLangList have cache: $langList")
            return langList
        }

        try {
            val heads = DeviceChannel.getHeads(25).toMutableMap()
            val url = DeviceChannel.tsListUrl
            val response = RetrofitManager.instance.apiWkAiSign.transferLangList(
                url,
                heads,
                "1"
            )
            langList = response.data.toList()
            return langList

        } catch (e: Exception) {
            LogUtils.i(TAG, "getLangList onFail: ${ThrowableUtils.getFullStackTrace(e)}")
        }

        // Reached only after an exception. The cache was empty on entry, so an empty list comes
        // back and the caller cannot tell failure from no languages.
        return langList
    }

    /**
     * 翻译文本 - 同步
     */
    fun startTransferSync(
        fromLang: String,
        toLang: String,
        text: String,
        projectId: Int,
        callback: (Int, TransferLang.Response?) -> Unit
    ) {
        val heads = DeviceChannel.getHeads(projectId).toMutableMap()
        val url = DeviceChannel.tsUrl
        RetrofitManager.instance.apiWkAiSign.transferLangSync(
            url,
            heads,
            TransferLang.Request(fromLang, toLang, text)
        ).compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<TransferLang.Response>() {
                override fun onSuccess(data: TransferLang.Response) {
                    LogUtils.i(TAG, "getLangList onSuccess")
                    // The lambda receives 0 with the response on success and -1 with null on
                    // failure; the failure code and message reach only the log.
                    callback.invoke(0, data)
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.i(TAG, "getLangList onFail code:$code, msg: $msg")
                    callback.invoke(-1, null)
                }
            })
    }

    /**
     * 翻译文本
     */
    suspend fun startTransfer(fromLang:String, toLang:String, text:String, projectId: Int): String {
        try {
            val heads = DeviceChannel.getHeads(projectId).toMutableMap()
            val url = DeviceChannel.tsUrl
            val response = RetrofitManager.instance.apiWkAiSign.transferLang(
                url,
                heads,
                TransferLang.Request(fromLang, toLang, text)
            )
            val res = response.data
            // A null transContent and a failed request both give "", so callers cannot tell an
            // error from an empty translation.
            return res.transContent ?: ""

        } catch (e: Exception) {
            LogUtils.i(TAG, "startTransfer onFail:  ${ThrowableUtils.getFullStackTrace(e)}")
        }

        return ""
    }
}
