/*
 * Returns a per-install id kept in private preferences; a call that finds no stored value creates
 * a random UUID, queues it with apply and returns it, and later calls read that value back.
 */
package com.bravalia.common.utils

import android.content.Context
import java.util.UUID

/**
 * 本机安装标识：首次生成随机UUID并保存，之后不变
 */
object DeviceIdUtils {

    private const val PREFS = "device_id"
    private const val KEY_UUID = "uuid"

    @JvmStatic
    fun getUUID(context: Context): String {
        val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return sp.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString(KEY_UUID, it).apply()
        }
    }
}
