/*
 * Sends a recorded audio file to the Alibaba Cloud speech gateway for recognition and returns the
 * text. startVoiceConvert gets a token and a language key from BaseAliMgr. postFile then posts the
 * raw bytes through the Retrofit API with the options in the query string. A failure that does not
 * throw yields an empty string.
 */
package com.bravalia.module.tts.ali

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.ali.AliQueryInfo
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.Host
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.utils.CryptTools
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 阿里云语音转文字
 * */
object AliLfaMgr{
    private val TAG: String = "AliLfaMgr"

    @JvmStatic
    suspend fun startVoiceConvert(audioFile: File, language: String) :String {
        LogUtils.i(TAG, "start language $language")
        val token = BaseAliMgr.getToken()
        if (TextUtils.isEmpty(token)){
            return ""
        }
        val appKey = BaseAliMgr.getMapKey(language)
        val info = postFile(appKey, audioFile, token)

        // The file is deleted after the upload whether or not recognition succeeds, but not when
        // the token is empty or postFile throws.
        FileUtils.delete(audioFile)
        if (info.status == 20000000 && !TextUtils.isEmpty(info.result)){
            return info.result
        }else{
            LogUtils.w(TAG, "start fail ${info.status} ,desc: ${info.message}")
        }
        return ""
    }

    private suspend fun postFile(
        appKey: String,
        audioFile: File,
        token: String,
    ): AliQueryInfo{
        val bodyMap: HashMap<String, Any> = HashMap()
        bodyMap["appkey"] = appKey
        bodyMap["enable_punctuation_prediction"] = true

        // Options go into the query string after the trailing "?", while the body carries only the
        // file bytes.
        val urlStr = Host.ai("https://nls-gateway-cn-shanghai.aliyuncs.com/stream/v1/asr?") + CryptTools.parseMapToPathParam(bodyMap)
        val body = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), audioFile)

        return RetrofitManager.getInstance().apiAli.postAudioFile(urlStr, token, body)
    }

}
