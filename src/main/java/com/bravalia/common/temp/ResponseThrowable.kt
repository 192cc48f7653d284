/*
 * Exception pairing a numeric code with a message, built from a base response or by wrapping
 * another throwable.
 */
package com.bravalia.common.temp

import com.bravalia.common.network.IBaseResponse

/**
 * 请求失败：code为服务端返回码，网络或解析异常时为-1
 */
class ResponseThrowable(val code: Int, val errMsg: String, cause: Throwable? = null) :
    Exception(errMsg, cause) {

    constructor(response: IBaseResponse<*>) : this(response.code(), response.msg())

    /**
     * Falls back to toString when the message is null.
     */
    constructor(e: Throwable) : this(ERROR_UNKNOWN, e.message ?: e.toString(), e)

    companion object {
        const val ERROR_UNKNOWN = -1
    }
}
