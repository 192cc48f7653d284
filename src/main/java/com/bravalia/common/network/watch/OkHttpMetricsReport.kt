/*
 * Turns the request, response and timing data held in an OkHttpMetricsEntity into a JSON line that
 * is written to the log. report decides whether to emit it. It drops cancellations, filtered paths
 * and, when the sampling flag is set, failed third-party calls, and it skips the log while
 * offline. Otherwise it reads the signal strength and hands everything to generateReportInfo,
 * which builds the URL, headers, query, body, status code and phase costs. The entity belongs to
 * the instance and report reads it as it stands, so a reused instance needs clear between calls.
 */
package com.bravalia.common.network.watch

import com.blankj.utilcode.util.NetworkUtils
import com.bravalia.common.NetWorkUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * OkHttpMetricsReport 类是用于上报 OkHttp 请求和响应指标的类。
 *
 * 该类负责收集网络请求和响应的相关信息，并提供将这些信息转换为结构化字符串的功能。
 * 主要用途是在监控网络请求的性能和状态时，提供详细的指标数据。
 */
class OkHttpMetricsReport {
    /**
     * Single mutable record read by report and emptied by clear; it is not copied, so it must not
     * be reset while a report is being built.
     */
    internal val okHttpMetricsEntity = OkHttpMetricsEntity()

    fun clear() {
        okHttpMetricsEntity.reset()
    }

    /**
     * 上报 OkHttp 和 Response 的所有指标信息。
     *
     */
    fun report(ioe: IOException?, complete: (() -> Unit)?) {
        // These three exception messages are matched exactly and treated as cancellation, so any
        // other wording of a cancel is still reported.
        if (ioe?.message == "Socket closed"
            || ioe?.message == "stream was reset: CANCEL"
            || ioe?.message == "Canceled"
        ) {
            LogUtils.e(LOG_TAG, "Skipping report, message info: ${ioe?.message}")
            // complete is invoked on every exit path, including each early return, so callers can
            // rely on it once per report call.
            complete?.invoke()
            return
        }
        // The sampling flag is only consulted for failed calls (ioe non-null), so successful
        // third-party calls are always eligible for logging.
        if (ioe != null && isThirdPart(okHttpMetricsEntity)) {
            // 第三方请求失败时按采样结果跳过上报
            if (THIRD_PART_SAMPLING) {
                complete?.invoke()
                return
            }
        }
        // 如果请求的 URL 包含被过滤的路径，则直接完成并返回
        if (filterRequest(okHttpMetricsEntity)){
            complete?.invoke()
            return
        }
        if (NetworkUtils.isConnected()) {
            // Cellular types read cell strength and "wifi" reads Wi-Fi strength; any other type
            // string yields null, which putOpt then omits from the JSON.
            val signalStrength =
                when (NetWorkUtils.getNetWorkType()) {
                    "2G", "3G", "4G", "5G" -> NetWorkUtils.getCellSignalStrength(BaseApplication.getContext())
                    "wifi" -> NetWorkUtils.getWifiSignalStrength(BaseApplication.getContext())
                    else -> null
                }
            val logMsg = "Network request metrics: ${generateReportInfo(okHttpMetricsEntity, ioe, signalStrength)}"
            LogUtils.d(LOG_TAG,logMsg)
        } else {
            LogUtils.w(LOG_TAG, "No network connection, skipping bury point report.")
        }
        complete?.invoke()
    }

    /**
     * 检查给定的 OkHttp 请求配置是否包含被过滤的路径。
     *
     * 该函数用于判断 OkHttp 请求是否符合特定条件，以决定是否应该处理该请求。
     * 过滤操作依赖于请求的 URL 路径，以确保某些特定的路径不会被处理。
     *
     * @return true / false 是否包含被过滤的路径
     *         - true: 请求包含被过滤的路径，因此不处理。
     *         - false: 请求没有包含被过滤的路径，可以继续处理。
     */
    private fun filterRequest(metrics: OkHttpMetricsEntity): Boolean {
        val reqUrl: String? = metrics.request?.url?.encodedPath
        val respUrl: String? = metrics.response?.request?.url?.encodedPath
        // Matching is a substring test on the encoded path of both the request and the response's
        // request, so a hit on either side filters the call.
        FILTER_URL_PATH.forEach { item ->
            if ((reqUrl?.contains(item) == true) || (respUrl?.contains(item) == true)) {
                LogUtils.d(
                    LOG_TAG,
                    "filter work! reqUrl: ${reqUrl}" + " \nrespUrl: ${respUrl}"
                )
                return true
            }
        }
        return false
    }

    private fun generateReportInfo(
        metrics: OkHttpMetricsEntity,
        ioe: IOException?,
        signalStrength: Int?
    ): String {

        val request = metrics.request
        val response = metrics.response

        val fullUrl: String = request?.url?.toString() ?: ""
        // The query string is cut off here and reported separately as queryParams.
        val url = fullUrl.substringBefore('?')

        // 请求URL和方法
        val method = request?.method ?: ""
        // 请求Header
        val headerJsonStr = convertHeadersToJsonStr(request?.headers)
        // 请求QUERY
        val queryJsonStr = convertQueryToJsonStr(request?.url?.query)
        // 请求BODY
        val bodyJsonData = convertRequestBodyToJson(request?.body)

        // 返回STATUS_CODE和请求信息
        val reqBodySize = metrics.requestBodyByteCount
        // A non-empty exception message or a missing response gives -1000; a response code is used
        // only when both checks pass.
        val statusCode = if (ioe?.message.isNullOrEmpty() && response != null) {
            response.code
        } else {
            -1000
        }
        // SSL failures override the status with -1200, so an SSLException never reports -1000.
        val respCode = if (ioe is SSLException) {
            SSL_ERROR_CODE
        } else {
            statusCode
        }

        // 统计耗时
        val respBodySize = metrics.responseBodyByteCount
        // Measured at report time rather than at call end, so any delay before report runs is
        // added to cost.
        val totalCost = System.currentTimeMillis() - metrics.callStartTimestamp
        val dnsCost = calculateCost(metrics.dnsStartTimestamp, metrics.dnsEndTimestamp)
        val requestCost =
            calculateCost(metrics.requestHeadersStartTimestamp, metrics.requestHeadersEndTimestamp) +
                    calculateCost(metrics.requestBodyStartTimestamp, metrics.requestBodyEndTimestamp)
        val responseCost =
            calculateCost(metrics.responseBodyStartTimestamp, metrics.responseBodyEndTimestamp)

        // putOpt skips null values, so a null body or signal strength leaves its key out instead
        // of writing null.
        return JSONObject().apply {
            putOpt("url", url)  // 请求URL
            putOpt("method", method)  // 请求方法
            putOpt("headers", headerJsonStr)  // 请求Header
            putOpt("queryParams", queryJsonStr)  // 请求Query
            putOpt("bodyParams", bodyJsonData)  // 请求Body

            putOpt("statusCode", respCode)  // 返回状态码
            putOpt("message", ioe?.message ?: "")  // 异常信息
            putOpt("cost", totalCost)  // 总耗时
            putOpt("dnsCost", dnsCost)  // dns连接耗时
            putOpt("requestCost", requestCost)  // 请求耗时
            putOpt("responseCost", responseCost)  // 返回耗时
            putOpt("bodySize", reqBodySize)  // 请求大小
            putOpt("respSize", respBodySize)  // 返回大小
            putOpt("signalStrength", signalStrength)   // 信号强度
        }.toString()
    }

    /**
     * 将请求头部信息转换为JSON字符串。
     *
     * @param headers 请求头部，可空。
     * @return 返回请求头部信息的JSON字符串。如果headers为null，则返回空字符串。
     */
    private fun convertHeadersToJsonStr(headers: Headers?): String {
        if (headers == null) return ""
        val jsonObject = JSONObject()
        for (i in 0 until headers.size) {
            // put replaces earlier entries, so for repeated header names only the last value
            // survives.
            jsonObject.put(headers.name(i), headers.value(i))
        }
        return jsonObject.toString()
    }

    /**
     * 将查询字符串转换为JSON字符串。
     *
     * @param query 查询字符串，可空。
     * @return 返回查询字符串的JSON字符串。如果query为空或null，则返回空字符串。
     */
    private fun convertQueryToJsonStr(query: String?): String {
        if (query.isNullOrEmpty()) return ""
        val jsonObject = JSONObject()
        query.split("&").forEach {
            // "a=1=2" keeps a→1, while "flag" with no '=' has size 1 and is dropped; repeated keys
            // keep the last value.
            val pair = it.split("=")
            if (pair.size >= 2) {
                jsonObject.put(pair[0], pair[1])
            }
        }
        return jsonObject.toString()
    }

    /**
     * 将请求体转换为Json结构。
     *
     * @param requestBody 可空的请求体对象。
     * @return 返回一个转换后的Json对象。如果请求体为 null 或转换失败，则返回 null。
     */
    private fun convertRequestBodyToJson(requestBody: RequestBody?): Any? {
        if (requestBody == null) {
            return null
        }
        return try {
            val buffer = Buffer()
            // Any failure here or in parsing, such as a body that can only be written once, is
            // caught and yields null.
            requestBody.writeTo(buffer)
            val localCharset =
                requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val bodyStr = buffer.readString(localCharset)
            // Text not starting with '{' is tried as a JSON array; plain text or form bodies throw
            // and become null.
            return if (bodyStr.startsWith('{')) JSONObject(bodyStr) else JSONArray(bodyStr)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 检查 OkHttpMetricsEntity 中的请求是否为第三方服务。
     *
     */
    private fun isThirdPart(
        metrics: OkHttpMetricsEntity
    ): Boolean {
        return try {
            // 获取请求的 URL 主机
            val host = metrics.request?.url?.host ?: ""

            // 判断请求是否为第三方
            !host.endsWith("primary-host.example") && !host.endsWith("secondary-host.example")
        } catch (e: Exception) {
            // 在异常情况下返回 false
            false
        }

    }

    /**
     * 计算两个时间戳之间的耗时。
     */
    private fun calculateCost(start: Long, end: Long): Long {
        // Zero means a phase was never recorded. For example, start 100 and end 130 give 30, while
        // an unset end or end before start gives 0.
        return if (end != 0L && start != 0L && start <= end) {
            end - start
        } else {
            0L
        }
    }

    companion object {
        const val LOG_TAG = "OkHttpMetricsReport"
        const val SSL_ERROR_CODE = -1200 // SSL 错误编码

        /**
         * Drawn once per process because of lazy, so about 90% of processes skip every failed
         * third-party report and the rest skip none.
         */
        val THIRD_PART_SAMPLING by lazy { !(Math.random() > 0.9) } // 第三方采样

        // 定义被过滤的 URL 路径
        val FILTER_URL_PATH = arrayOf(
            "microLife/tracking/push"
        )
    }
}
