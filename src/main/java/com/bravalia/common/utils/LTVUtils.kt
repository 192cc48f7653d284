/*
 * Finds a device category in raw advertising bytes. It splits the bytes into length-type-value
 * entries and takes the first entry of type 0xFF whose value has at least two bytes. The first two
 * values of that entry are matched against known codes.
 */
package com.bravalia.common.utils

import com.bravalia.common.temp.BleUtil

object LTVUtils {

    /**
     * [长度Length][类型Type][值Value]
     */
    data class LTV(
        val length: Int,
        val type: Int,
        val valueArray: ByteArray,
    )

    private fun parseAdvLTV(data: ByteArray): List<LTV> {
        val result = mutableListOf<LTV>()
        var index = 0
        while (index < data.size) {
            val length = data[index].toInt() and 0xFF //获取长度
            // A zero length byte holds no entry, so parsing moves one byte ahead.
            if (length > 0) {
                // Length counts the type byte plus the value, so an entry needs bytes up to index
                // + length. An entry that would run past the end stops parsing.
                if (index + length >= data.size) break
                val type = data[index + 1].toInt() and 0xFF //获取类型
                val v = data.copyOfRange(index + 2, index + length + 1) //获取值
                result.add(LTV(length, type, v))
            }
            index += (length + 1)
        }
        return result
    }

    const val DEVICE_TYPE_WATCH = 0
    const val DEVICE_TYPE_SOUND = 1
    const val DEVICE_TYPE_JACKET = 2
    const val DEVICE_TYPE_RING = 3
    const val DEVICE_TYPE_BT_HEADSET = 4

    @JvmStatic
    fun getDeviceType(rawData: ByteArray): Int {
        val ltv = parseAdvLTV(rawData) //解析里面有多少个具体内容
        val ad = ltv.firstOrNull { it.type == 0xFF } //第一个自定义广播包
        if (ad != null && ad.valueArray.size >= 2) {
            val customList = BleUtil.bytesToArrayList(ad.valueArray)
            val subType = customList[0] //类型
            val typeGroup = customList[1] //区分组
            if (subType == 0xF1 && typeGroup == 0xFF) {
                return DEVICE_TYPE_SOUND //音响
            } else if (subType == 0xF2 && typeGroup == 0xFF) {
                return DEVICE_TYPE_JACKET //运动内衣
            } else if (subType == 0xF3 && typeGroup == 0xFF) { //手环
                return DEVICE_TYPE_RING
            }
        }
        // Any other input gives 0, the same value as DEVICE_TYPE_WATCH.
        return 0
    }

}
