/*
 * Rewrites JSON responses with code 200 whose data is null or absent so that data becomes an empty
 * string, and returns other responses unchanged.
 */
package com.bravalia.common.network.interceptor

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * 处理错误拦截器
 */
class HandleErrorInterceptor : ResponseBodyInterceptor() {
    override fun intercept(response: Response, url: String, body: String): Response {
        try {
            val jsonObject = JSONObject(body)
            // A missing or non-numeric code gives -1, so those bodies pass through unchanged.
            val code = jsonObject.optInt("code", -1)
            if (code == 200 && jsonObject.isNull("data")) {
                jsonObject.put("data", "")
                val mediaType = response.body?.contentType()
                val newRspBody =
                    jsonObject.toString().toResponseBody(mediaType)
                // The rebuilt body keeps the original content type, so {"code":200,"data":null}
                // becomes {"code":200,"data":""}.
                return response.newBuilder().body(newRspBody).build()
            }
        } catch (e: Exception) {
            // A body that is not valid JSON ends up here, and the original response is returned.
            e.printStackTrace()
        }
        return response
    }


}
