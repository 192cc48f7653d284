/*
 * Builds the byte frames for the music commands sent over BLE, each wrapped in a BleOrderModel
 * with a text label. Every frame is 0xea, two length bytes, 0x00, the group byte 0x25, a
 * sub-command and its payload; SoundAnalyzer routes incoming 0x25 frames to its music handler. The
 * length bytes hold the frame size minus 3, fixed in the literal for fixed-size frames and
 * computed after appending text for the rest.
 */
package com.bravalia.module.sound.order

import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel

/**
 * 语音助手指令
 */
object AiMusicOrder {

    /**
     * 发送歌曲列表结束指令
     */
    @JvmStatic
    fun sendMusicListEnd(): BleOrderModel {
        // Seven bytes in all, so the length byte 0x04 equals 7 minus 3; the other seven-byte
        // frames below follow the same rule.
        val order = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x25, 0x01, 0x01)
        return BleOrderModel("已发送完歌曲列表指令", order)
    }

    /**
     * 发送正在创作的歌曲数量
     * [num]歌曲数量
     */
    @JvmStatic
    fun createMusicCount(num: Int): BleOrderModel {
        // toByte keeps only the low 8 bits, so a count of 300 is sent as 44.
        val order = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x25, 0x02, num.toByte())
        return BleOrderModel("发送正在创作的歌曲数量", order)
    }


    /**
     * 发送已创作的歌曲信息
     * [isNameType]是否是歌名类型
     * [name]歌名 / 歌手名
     * 最大长度歌名64个字符，歌手名32个字符
     */
    @JvmStatic
    fun createMusicInfo(isNameType: Boolean, name: String): BleOrderModel {
        val head = byteArrayOf(0xea.toByte(), 0x00, 0x00, 0x00, 0x25, 0x03, if (isNameType) 0x00 else 0x01)
        var str = name
        if (isNameType) {
            // Truncation counts UTF-16 chars, not bytes, so 64 Chinese characters still encode to
            // 192 UTF-8 bytes.
            if (str.length > 64) {
                str = str.substring(0, 64)
            }
        } else {
            if (str.length > 32) {
                str = str.substring(0, 32)
            }
        }

        val nameBytes = str.toByteArray(charset = Charsets.UTF_8)
        val order = BleUtil.addBytes(head, nameBytes)

        // The length goes in big-endian as size minus 3: the 7-byte head plus the 3 bytes of "abc"
        // gives size 10, so bytes 1 and 2 become 0 and 7.
        order[1] = ((order.size - 3) / 256).toByte()
        order[2] = ((order.size - 3) % 256).toByte()
        return BleOrderModel("发送已创作的歌曲信息 ${(if (isNameType) "歌名" else "歌手名")}", order, false)
    }

    /**
     * 发送创作音乐指令
     * 状态（0停止，1开始）
     */
    @JvmStatic
    fun createMusicState(state: Int): BleOrderModel {
        val order = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x25, 0x04, state.toByte())
        return BleOrderModel("发送创作音乐指令", order)
    }

    /**
     * 发送播放歌曲的信息
     * [code]1：开始播放    2：暂停播放
     * [content]歌曲名，（歌手，歌曲名）
     */
    @JvmStatic
    fun playMusicInfo(code: Int, content: String): BleOrderModel {
        val head = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x25, 0x07, code.toByte())
        val contentBytes = content.toByteArray(charset = Charsets.UTF_8)
        val order = BleUtil.addBytes(head, contentBytes)
        order[1] = ((order.size - 3) / 256).toByte()
        order[2] = ((order.size - 3) % 256).toByte()
        return BleOrderModel("发送播放歌曲的信息",BleUtil.handleMessageBytes(order))
    }

    /**
     * 音乐控制
     * [state]1：下一首    2：上一首    3：暂停或开始播放
     */
    @JvmStatic
    fun musicControl(state: Int): BleOrderModel {
        val order = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x25, 0x08, state.toByte())
        return BleOrderModel("发送音乐控制", order)
    }

    /**
     * 歌曲进度
     * [total]本首歌的总时长
     * [current]当前时长
     * (单位：毫秒)
     */
    @JvmStatic
    fun playingProgress(total: Int, current: Int): BleOrderModel {
        val durationSecond = if (total <= 0) 0 else total / 1000
        val currentTimeSecond = if (current <= 0) 0 else current / 1000
        // Non-positive inputs were clamped to 0 and integer division drops the milliseconds; each
        // value then goes out as two big-endian bytes, so 215000 ms is sent as 0x00 0xD7, and
        // seconds above 65535 keep only their low 16 bits.
        val order = byteArrayOf(
            0xea.toByte(), 0x00, 0x07, 0x00, 0x25, 0x09,
            ((durationSecond shr 8) and 0xFF).toByte(),
            ((durationSecond shr 0) and 0xFF).toByte(),
            ((currentTimeSecond shr 8) and 0xFF).toByte(),
            ((currentTimeSecond shr 0) and 0xFF).toByte()
        )
        return BleOrderModel("发送歌曲进度", order)
    }

    /**
     * 发送正在播放的歌曲，在列表中的序号
     * [order]：从 1 开始，
     * [type]：歌单总数
     */
    @JvmStatic
    fun sendPlayMusicOrder(order: Int, type: Int): BleOrderModel {
        // The total (type) is written before the position (order), the reverse of the parameter
        // order.
        val bytes = byteArrayOf(0xea.toByte(), 0x00, 0x05, 0x00, 0x25, 0x05, type.toByte(), order.toByte())
        return BleOrderModel("在播放的歌曲，在列表中的序号", bytes)
    }
}
