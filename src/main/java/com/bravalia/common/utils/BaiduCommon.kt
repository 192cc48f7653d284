/*
 * Two string constants read by callers as a client id and secret.
 */
package com.bravalia.common.utils

/**
 * 百度开放平台应用凭证，GptService取token时默认带上；未配置时为空
 */
object BaiduCommon {
    const val clientId = ""
    const val clientSecret = ""
}
