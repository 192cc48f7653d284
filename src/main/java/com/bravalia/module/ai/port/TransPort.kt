/*
 * Uploads a file as multipart form data to the one-click translation endpoint, along with the
 * channel headers for `function` and the two language strings. The result reaches the caller's
 * callback: code 0 with the parsed result on success, or code 1 with null on any failure.
 */
package com.bravalia.module.ai.port

import android.net.Uri
import android.webkit.MimeTypeMap

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.OneTransResult
import com.bravalia.commponent.module.ai.DeviceChannel

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class TransPort {

    private  val TAG = "TransPort"

    fun getTAG(): String {
        return TAG
    }

    fun startTrans(
        filePath: String,
        toFrom: String,
        toTrans: String,
        function: Int,
        callback: BaseCallback<OneTransResult?>
    ) {
        val sourceF = File(filePath)
        // `let` runs even when the MIME lookup returns null, so a file with an unknown extension
        // is still sent, just with no content type.
        val requestFile = getMimeType(sourceF)
            ?.toMediaTypeOrNull()
            .let {
                sourceF.asRequestBody(it)
            }
        val parts = MultipartBody.Part
            .createFormData("file", sourceF.name, requestFile)

        val apiUrl = DeviceChannel.oneClickTransUrl
        // A mutable copy of the channel headers is passed to the service.
        val heads = DeviceChannel.getHeads(function).toMutableMap()
        val service = RetrofitManager.getInstance().apiWkAiSign
        service.oneClickTrans(
            apiUrl,
            heads,
            parts,
            toFrom,
            toTrans
        )
            .compose(NetworkScheduler.compose())
            .subscribe(object :BaseObserver<OneTransResult>(){
                override fun onSuccess(data: OneTransResult) {
                    callback.callback(0, data)
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.e(getTAG(), "translate error: $msg")
                    // The failure code and message are only logged here, and the caller always
                    // gets 1.
                    callback.callback(1, null)
                }
            })
    }

    //获取文件类型
    private fun getMimeType(file: File): String? {
        // The file is turned into a file URI so that MimeTypeMap's URL-based parser can find the
        // extension. For example, "a.wav" gives "wav", which is then looked up, and an unknown
        // extension returns null.
        val url = Uri.fromFile(file).toString()
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
