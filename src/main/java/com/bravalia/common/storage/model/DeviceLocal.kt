/*
 * Keeps raw device info bytes and decodes them. platform, deviceType and otaType return byte6,
 * byte9 and byte10 unchanged, while each support check tests one bit of byte8.
 */
package com.bravalia.common.storage.model

class DeviceLocal {
    /**
     * 设备平台（1[RTK],2[REALTEK]5506,3杰理BLE）
     */
    var byte6 = 0
    /**
     * 心率类型（1[最5]）
     */
    var byte7 = 0
    /**
     * 功能支持标志位
     */
    var byte8 = 0

    /**
     * 设备类型（1[时尚手环),2[心率手环],3[血压手环]）
     */
    var byte9 = 0

    /**
     * OTA类型
     */
    var byte10 = 0

    var deviceScreen: DeviceScreen? = null

    val platform: Int
        get() = byte6

    /**
     * 是否支持高低压交替测量
     */
    fun supportDouble(): Boolean {
        // Kotlin reads this as (byte8 and 0x01) != 0. For example, byte8 = 0x05 gives true both
        // here and in supportNewAliCode.
        return byte8 and 0x01 != 0
    }

    /**
     * 是否支持新阿里码
     */
    fun supportNewAliCode(): Boolean {
        return byte8 and 0x04 != 0
    }

    /**
     * 是否支持睡眠压力
     */
    fun supportPressure(): Boolean {
        return byte8 and 0x10 != 0
    }

    /**
     * 是否支持文件传输（当前表盘传输）
     */
    fun supportFileTrans(): Boolean {
        return byte8 and 0x20 !=0
    }

    val deviceType: Int
        get() = byte9

    val otaType: Int
        get() = byte10
}
