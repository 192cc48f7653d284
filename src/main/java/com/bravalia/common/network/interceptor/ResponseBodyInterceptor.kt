package com.bravalia.common.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 读出响应体文字交给子类处理；体已被读取，所以交回的响应换上同样内容的新体
 */
abstract class ResponseBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.body ?: return response
        val contentType = body.contentType()
        // the bytes are handed on as they came, so a file body (a Word export) stays whole
        val bytes = body.bytes()
        val copy = response.newBuilder().body(bytes.toResponseBody(contentType)).build()
        return intercept(copy, request.url.toString(), String(bytes, contentType?.charset() ?: Charsets.UTF_8))
    }

    abstract fun intercept(response: Response, url: String, body: String): Response
}
