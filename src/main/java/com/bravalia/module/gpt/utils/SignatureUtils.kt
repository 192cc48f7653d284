/*
 * Builds a request signature from a method name, a parameter map and a secret.
 */
package com.bravalia.module.gpt.utils

import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 阿里云 RPC 接口签名：参数按名排序后百分号编码拼接，以 "方法&%2F&编码后的参数串" 为原文，
 * 用 "secret&" 作密钥做 HMAC-SHA1，结果 Base64
 */
object SignatureUtils {

    @JvmStatic
    fun generate(method: String, params: Map<String, String>, secret: String): String {
        // Keys are sorted in String order, so {b=1, a=2} becomes "a=2&b=1", and that whole string
        // is then encoded again.
        val query = params.keys.sorted().joinToString("&") { "${percentEncode(it)}=${percentEncode(params[it]!!)}" }
        val stringToSign = "$method&${percentEncode("/")}&${percentEncode(query)}"
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec("$secret&".toByteArray(), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toByteArray()))
    }

    /**
     * URLEncoder uses form encoding. The replacements turn "+" into "%20", encode "*" and leave
     * "~" plain, so "a b*~" becomes "a%20b%2A~".
     */
    private fun percentEncode(value: String): String = URLEncoder.encode(value, "UTF-8")
        .replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
