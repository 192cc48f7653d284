/*
 * Builds BLE command packets for translation: the source and target language strings and the
 * source and translated text. Each builder turns its string into bytes, stores a length at indices
 * 1 and 2, runs the array through BleUtil.handleMessageBytes and wraps the result with a label in
 * a BleOrderModel. The two text builders first cut their content to a byte limit with cropData,
 * which keeps whole characters.
 */
package com.bravalia.module.ai.trans

import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel

/**
 * 简介:AI翻译指令
 */
object AiTransOrder {

    /**
     * 发送一键翻译的原文语种
     */
    fun sendSourceLan(language: String): BleOrderModel {
        var data = byteArrayOf()
        data = BleUtil.addBytes(data, language.toByteArray())
        // The count is data.size minus 3, split into high and low bytes: a 303-byte array gives
        // 300, so index 1 gets 1 and index 2 gets 44.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        data = BleUtil.handleMessageBytes(data)
        return BleOrderModel("一键翻译的原文语种", data)
    }

    /**
     * 发送一键翻译的译文语种
     */
    fun sendTransLan(language: String): BleOrderModel {
        var data = byteArrayOf()
        data = BleUtil.addBytes(data, language.toByteArray())
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        data = BleUtil.handleMessageBytes(data)
        return BleOrderModel("一键翻译的译文语种", data)
    }

    /**
     * 发送翻译状态
     */
    fun sendTransState(state: Int): BleOrderModel {
        return BleOrderModel("", byteArrayOf())
    }

    /**
     * 发送翻译异常状态
     */
    fun sendTransErrorState(state: Int): BleOrderModel {
        val data = byteArrayOf()
        return BleOrderModel("发送异常状态", data)
    }

    /**
     * 发送翻译原文内容 (默认最多500字节)
     */
    fun sendSourceData(content: String, maxNum: Int = 500): BleOrderModel {
        // Unlike the language builders, the payload is capped at maxNum bytes before the length
        // bytes are written.
        var data = BleUtil.addBytes(byteArrayOf(), cropData(content,maxNum))
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        data = BleUtil.handleMessageBytes(data)
        return BleOrderModel("发送原文内容", data)
    }

    /**
     * 发送翻译译文内容 (默认最多500字节)
     */
    fun sendTransData(content: String, maxNum: Int = 500): BleOrderModel {
        var data = BleUtil.addBytes(byteArrayOf(), cropData(content,maxNum))

        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        data = BleUtil.handleMessageBytes(data)
        return BleOrderModel("发送译文内容", data)
    }

    /**
     * Returns the UTF-8 bytes of content when they fit within maxNum, otherwise a shorter array
     * built character by character.
     */
    private fun cropData(content: String, maxNum: Int): ByteArray {
        val endList = "".toByteArray()
        val contentList = content.toByteArray()
        LogUtils.d("AiTransOrder", "endArray = ${endList.size} ; contentArray = ${contentList.size} ; maxNum = $maxNum")
        // For example, "hello" with maxNum 500 is 5 bytes and comes back unchanged.
        if(contentList.size <= maxNum) return contentList

        // 超出maxNum 减去结尾信息长度
        val contentLimit = maxNum - endList.size

        val list = mutableListOf<Byte>()
        // 按照字符添加
        for (i in content.indices) {
            // Encoding one char at a time keeps multi-byte characters whole: a 3-byte character
            // goes in only if all three bytes keep the total below contentLimit, so with 498 bytes
            // held and a limit of 500 it is left out.
            val charBytes = content[i].toString().toByteArray()
            // 下一个字符是否会超出长度
            if(list.size + charBytes.size < contentLimit) list.addAll(charBytes.toList())
        }

        // 添加结束标识
        list.addAll(endList.toList())

        return list.toByteArray()
    }

}
