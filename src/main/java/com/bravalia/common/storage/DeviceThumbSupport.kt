/*
 * Reads a comma-separated list of thumbnail type numbers stored for a mac and tests one type
 * against it.
 */
package com.bravalia.common.storage

/**
 * 设备缩略图支持：按 MAC 记下设备支持的缩略图类型（逗号分隔），推送表盘时据此决定是否附带缩略图
 */
object DeviceThumbSupport {

    private const val KEY = "device_thumb_"

    /**
     * Only exact items match: stored "1,3" is true for type 3, but "1, 3" with a space is not.
     */
    @JvmStatic
    fun isSupport(mac: String?, type: Int): Boolean =
        CacheManager.getString(KEY + mac).split(",").contains(type.toString())
}
