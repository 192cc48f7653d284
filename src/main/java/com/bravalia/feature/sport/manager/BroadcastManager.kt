/*
 * Keeps the voice broadcast settings as key-value entries in CacheManager: the on/off switch,
 * whether to broadcast by distance or by duration, and the frequency value. Each property reads
 * the stored value fresh on access, and each save method writes through at once. One shared
 * instance is created lazily.
 */
package com.bravalia.feature.sport.manager

import com.bravalia.common.storage.CacheManager

class BroadcastManager {
    companion object {
        /**
         * JvmName renames the property getter so it does not clash on the JVM with getInstance(),
         * which Java callers use.
         */
        @get:JvmName("lazyInstance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BroadcastManager()
        }

        fun getInstance() = instance
        //按距离播报
        const val TYPE_BROADCAST_DISTANCE = 0
        //按时长播报
        const val TYPE_BROADCAST_DURATION = 1

        /**
         * These keys locate the stored settings, so renaming one leaves earlier saved values
         * unread.
         */
        private const val BROADCAST_FREQUENCY_SWITCH = "broadcast_frequency_switch"
        private const val BROADCAST_FREQUENCY_TYPE = "broadcast_frequency_type"
        private const val BROADCAST_FREQUENCY_DATA = "broadcast_frequency_data"
    }

    /**
     * 是否开启播报频率
     */
    val broadcastFrequencySwitch: Boolean
        get() = CacheManager.getBoolean(BROADCAST_FREQUENCY_SWITCH,true)

    /**
     * 保存是否开启播报频率
     */
    fun saveBroadcastFrequencySwitch(isOpen: Boolean) {
        // Broadcasting counts as on until this stores false, since the getter defaults to true.
        CacheManager.saveBoolean(BROADCAST_FREQUENCY_SWITCH, isOpen)
    }

    /**
     * 获取播报类型
     */
    val broadcastFrequencyType: Int
        get() = CacheManager.getInt(BROADCAST_FREQUENCY_TYPE)

    /**
     * 保存播报类型
     */
    fun saveBroadcastFrequencyType(type: Int) {
        CacheManager.saveInt(BROADCAST_FREQUENCY_TYPE, type)
    }

    /**
     * 获取播报频率
     */
    val broadcastFrequencyData: Float
        get() = CacheManager.getFloat(BROADCAST_FREQUENCY_DATA)

    /**
     * 保存播报频率
     */
    fun saveBroadcastFrequencyData(data: Float) {
        CacheManager.saveFloat(BROADCAST_FREQUENCY_DATA, data)
    }
}
