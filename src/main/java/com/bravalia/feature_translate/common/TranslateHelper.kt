/*
 * Translates text through the Baidu translation HTTP API and wraps the results for the
 * conversation and text screens. talkTranslate and textTranslate first post an untranslated entity
 * to the callback on the main thread with code 0. They then call startTranslate and post the same
 * entity again with afterStr filled in. Only the conversation entry is saved to TalkCacheMgr.
 * startTranslate signs the request, sends it through Retrofit with RxJava, and reports code 1 with
 * the translation, or code -1 with "-1".
 */
package com.bravalia.feature_translate.common

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.net.entity.baidu.BaiduTranslate
import com.bravalia.common.network.Host
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BaiduText
import com.bravalia.common.utils.CryptTools
import com.bravalia.commponent.module.translate.TextEntity
import com.bravalia.feature_translate.entity.TalkEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object TranslateHelper {

    private const val TAG = "TranslateHelper"

    /**
     * One flag shared by all requests: any request sets it when it starts, and any error or
     * completion clears it.
     */
    private var isWorking = false

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun talkTranslate(content: String, languageCode: String, isLeft: Boolean, callback: BaseCallback<TalkEntity>) {
        // A left-side message records the right home language code, and a right-side message the
        // left one.
        val fromLan = if (isLeft) {
            LanguageDataMgr.homeRight
        } else {
            LanguageDataMgr.homeLeft
        }
        val showTalkEntity = TalkEntity(System.currentTimeMillis() / 1000, content, isLeft, fromLan.languageCode)
        handler.post {
            callback.callback(0, showTalkEntity)
        }

        startTranslate(content, languageCode, object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                // On failure afterStr becomes "-1" and the entry is still saved; the second post
                // then carries code -1.
                showTalkEntity.afterStr = t
                TalkCacheMgr.saveTalk(showTalkEntity)
                handler.post {
                    callback.callback(code, showTalkEntity)
                }
            }
        })
    }

    fun textTranslate(context: String, languageCode: String, callback: BaseCallback<TextEntity>) {
        // Unlike talkTranslate, this result is not written to any cache.
        val showEntity = TextEntity(System.currentTimeMillis() / 1000, context, LanguageDataMgr.textRight.languageCode)

        handler.post {
            callback.callback(0, showEntity)
        }

        startTranslate(context, languageCode, object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                showEntity.afterStr = t
                handler.post {
                    callback.callback(code, showEntity)
                }
            }
        })
    }

    fun startTranslate(context: String, languageCode: String, callback: BaseCallback<String>) {
        val appId = "YOUR_BAIDU_APP_ID"
        // The salt is the current Unix time in seconds and is also part of the signature.
        val time = (System.currentTimeMillis() / 1000).toString()
        val key = "YOUR_BAIDU_SECRET_KEY"
        // Request signature: md5(appid + query + salt + key)
        val sign = CryptTools.md5Encrypt("$appId${context}${time}${key}")

        // The source language is sent as "auto" and only the target is given by the caller.
        val params = mapOf("q" to context, "from" to "auto", "to" to languageCode, "appid" to appId, "salt" to time, "sign" to sign)

        // The query string from parseMapToPathParam is appended to the base URL that Host.ai
        // returns.
        val url = Host.ai("https://fanyi-api.baidu.com/api/trans/vip/translate?") + CryptTools.parseMapToPathParam(params)
        isWorking = true
        RetrofitManager.getInstance().apiOther.textTranslateBaidu(url).compose(NetworkScheduler.compose())
            .subscribe(object : Observer<BaiduTranslate> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    LogUtils.i(TAG, "textTranslateBaidu onError")
                    isWorking = false
                    callback.callback(-1, "-1")
                }

                // No callback is made here, so if no item arrives before completion the caller
                // never gets a result.
                override fun onComplete() {
                    isWorking = false
                }

                override fun onNext(t: BaiduTranslate) {
                    // Any error_code other than "0", or an empty trans_result, is reported as code
                    // -1 with "-1".
                    if (t.error_code != "0" ) {
                        callback.callback(-1, "-1")
                        return
                    }
                    if (CollectionUtils.isEmpty(t.trans_result)) {
                        callback.callback(-1, "-1")
                        return
                    }
                    LogUtils.i(TAG, "startTranslate onSuccess: ${Gson().toJson(t)}")
                    // Only the first trans_result entry is used; any further entries are ignored.
                    val textEntity: BaiduText = t.trans_result[0]
                    callback.callback(1, textEntity.dst)
                }
            })
    }

    fun isWorking(): Boolean {
        return isWorking
    }
}
