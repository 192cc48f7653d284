/*
 * Uploads an image file to an OCR endpoint and turns the reply into a status code plus recognized
 * text. imgOcr guesses the MIME type with getMimeType, wraps the file as the multipart part named
 * "file", and posts it with the URL and headers from DeviceChannel. On success it joins the words
 * of every result into one string. -2 with null text comes only from code 100012. -1 with ""
 * covers empty results, other failure codes and any exception.
 */
package com.bravalia.module.ai.port

import android.net.Uri
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.commponent.module.ai.DeviceChannel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * OCR 功能对接
 */
class OcrPort {

    private val TAG = "OcrPort"

    // -1 fail, 0 success, -2 vip less
    suspend fun imgOcr(file: File): Pair<Int, String?> {
        //创建 RequestBody，用于封装构建RequestBody
        val fileType = getMimeType(file)
        // When the extension has no known MIME type, fileType is null, so the part is sent with no
        // content type.
        val requestFile = file.asRequestBody(fileType?.toMediaTypeOrNull())
        //MultipartBody.Part 和后端约定好key，这里的key是partName
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val url = DeviceChannel.ocrUrl
        // Headers come from DeviceChannel.getHeads with the fixed argument 28 and are copied into
        // a mutable map before the call.
        val heads = DeviceChannel.getHeads(28).toMutableMap()
        try {
            val response = RetrofitManager.instance.apiWkAiSign.ocrIdentifyPic(
                url,
                heads,
                body
            )
            if (response.isSuccess) {
                val ocrList = response.data.results
                if (ocrList.isNullOrEmpty()) {
                    LogUtils.i(TAG, "ocr results is null")
                    return Pair(-1, "")
                }
                // Words are appended with no separator, so results "ab" and "cd" give "abcd".
                val sb = StringBuffer()
                ocrList.forEach {
                    sb.append(it.words.word)
                }
                return Pair(0, sb.toString())

            } else {
                if (response.code == 100012) {
                    // VIP 数量不足
                    return Pair(-2, null)
                } else {
                    return Pair(-1, "")
                }
            }

        } catch (e: Exception) {
            // The exception is only logged; control falls through to the (-1, "") return below.
            LogUtils.i(TAG, "uploadFile error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        return Pair(-1, "")
    }

    private fun getMimeType(file: File): String? {
        //这里偷懒直接从url中获取后缀类型，小伙伴可以根据自己的需求扩展
        val newUrl = Uri.fromFile(file).toString()
        // The extension is read from the file URI string, so "photo.jpg" gives "jpg", which the
        // singleton maps to "image/jpeg".
        val extension = MimeTypeMap.getFileExtensionFromUrl(newUrl)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

}
