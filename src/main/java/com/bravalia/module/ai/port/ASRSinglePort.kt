/*
 * Sends one recorded audio file for speech recognition in a single request. The file goes as a
 * multipart part named "file" to a URL chosen by language id, with headers chosen by function,
 * both taken from DeviceChannel. The caller gets code 0 with the recognized text, or -1 with an
 * error message.
 */
package com.bravalia.module.ai.port

import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.other.WKAsrResult
import com.bravalia.commponent.module.ai.DeviceChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ASRSinglePort  {
    fun start(
        languageId: Int,
        filePath: String,
        function: Int,
        callback: (Int, String) -> Unit
    ) {
        // A missing file fails at once with -1, and no request is made.
        if (!FileUtils.isFileExists(filePath)) {
            callback.invoke(-1, "onFail file absent")
            return
        }
        val url = DeviceChannel.getAsrSingleUrl(languageId)
        val file = File(filePath)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val heads = DeviceChannel.getHeads(function)
        RetrofitManager.getInstance().apiWkAiSign
            .postAudioFile(url, heads, multipartBody)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<WKAsrResult>() {
                override fun onSuccess(data: WKAsrResult) {
                    callback.invoke(0, data.result)
                }

                // The server code and message are kept only inside the text, because the callback
                // code here is -1.
                override fun onFail(code: Int, msg: String) {
                    callback.invoke(-1, "onFail code:$code, msg: $msg")
                }
            })
    }
}
