/*
 * Each event becomes one info log line under tag UmengEvent, as "id: value".
 */
package com.bravalia.common.utils

import com.bravalia.common.log.LogUtils

/**
 * 友盟事件统计。统计 SDK 不在此构建中：事件只写入日志
 */
object UmengEventUtils {

    @JvmStatic
    fun eventObjectUmeng(eventId: String, value: String) {
        LogUtils.i("UmengEvent", "$eventId: $value")
    }
}
