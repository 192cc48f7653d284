package com.bravalia.common.utils

import java.net.URLEncoder
import java.security.MessageDigest

/**
 * 签名与请求参数
 */
object CryptTools {

    /**
     * 32位小写MD5
     */
    @JvmStatic
    fun md5Encrypt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * key=value&key=value，值按UTF-8编码
     */
    @JvmStatic
    fun parseMapToPathParam(params: Map<String, *>): String =
        params.entries.joinToString("&") { "${it.key}=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
}
