/*
 * Stores one DeviceLocal per mac as JSON through CacheManager. Each getter reloads and parses that
 * record on its own call, and falls back to 0 or false when the mac is null, empty or unsaved.
 */
package com.bravalia.common.storage

import com.bravalia.common.storage.model.DeviceLocal

/**
 * 设备连接时上报的平台、类型与功能位（DeviceLocal），按mac保存；没有记录的设备各项为0
 */
object DeviceLocalSupports {

    /**
     * The full key is this prefix plus the mac exactly as given, so a differently cased mac makes
     * a separate record.
     */
    private const val KEY_PREFIX = "DEVICE_LOCAL_"

    /**
     * Replaces any earlier record for the mac as a whole.
     */
    @JvmStatic
    fun save(mac: String, deviceLocal: DeviceLocal) = CacheManager.saveData(KEY_PREFIX + mac, deviceLocal)

    /**
     * A null or empty mac skips storage entirely instead of reading the bare prefix key.
     */
    private fun get(mac: String?): DeviceLocal? =
        if (mac.isNullOrEmpty()) null else CacheManager.getData(KEY_PREFIX + mac, DeviceLocal::class.java)

    /**
     * 设备平台（DeviceLocal.platform）
     */
    @JvmStatic
    fun getType(mac: String?): Int = get(mac)?.platform ?: 0

    @JvmStatic
    fun getDeviceType(mac: String?): Int = get(mac)?.deviceType ?: 0

    @JvmStatic
    fun getOtaType(mac: String?): Int = get(mac)?.otaType ?: 0

    @JvmStatic
    fun isSupportDouble(mac: String?): Boolean = get(mac)?.supportDouble() ?: false

    @JvmStatic
    fun isSupportFileTrans(mac: String?): Boolean = get(mac)?.supportFileTrans() ?: false

    /**
     * 记录的内容，用于日志
     */
    @JvmStatic
    fun printSupport(mac: String?): String = get(mac)?.let {
        "mac=$mac platform=${it.platform} deviceType=${it.deviceType} otaType=${it.otaType} " +
                "double=${it.supportDouble()} fileTrans=${it.supportFileTrans()}"
    } ?: "mac=$mac no support record"
}
