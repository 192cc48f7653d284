/*
 * Marks a mac as free by saving its message and call flags as the text "message,call".
 */
package com.bravalia.common.storage

/**
 * 免费设备：服务端把设备列为免费功能设备时按 MAC 记下（消息与来电是否免费），此类设备的表盘按免费显示
 */
object FreeDeviceDao {

    private const val KEY = "free_device_"

    @JvmStatic
    fun saveFree(mac: String, message: Boolean, call: Boolean) {
        CacheManager.saveString(KEY + mac, "$message,$call")
    }

    /**
     * Only checks that an entry exists, so saveFree(mac, false, false) still counts as free.
     */
    @JvmStatic
    fun isFreeDial(mac: String?): Boolean = CacheManager.getString(KEY + mac).isNotEmpty()
}
