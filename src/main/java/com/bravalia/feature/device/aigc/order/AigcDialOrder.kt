/*
 * Builds outgoing frames for AI dial commands sent to the watch. Each frame starts with 0xEA, two
 * length bytes, a zero crc slot, protocol id 0x11 and a sub-command, followed by that command's
 * fields. Frames that carry text of varying length work out the length as total size minus three
 * and pass through CommonUtil.handleMessageBytes. Fixed-size frames write a literal length and are
 * wrapped unchanged.
 */
package com.bravalia.feature.device.aigc.order

import com.bravalia.common.temp.BleUtil
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.ble.BleOrderModel

object AigcDialOrder {
    /**
     *
     *
     * 发送录音转文字结果
     *
     */
    @JvmStatic
    fun sendSpeakResult(
        resultCode: Int,
        runCode: Int,
        result: String,
        overLength: Int,
        max: Int
    ): BleOrderModel {
        // The last byte is 0x01 when the result has at least max characters, and overLength
        // otherwise. The check counts characters, not encoded bytes.
        var bytes = byteArrayOf(
            0xEA.toByte(),  // 起始位
            0,  //payload长度高位
            0,  //payload长度
            0,  //crc值
            0x11,  // 协议id，设置ai命令字
            0x02,  //子命令
            resultCode.toByte(),  //录音转文字结果
            runCode.toByte(),  //加工或停止标志
            if (result.length >= max) 0x01.toByte() else overLength.toByte()
        )
        val resultBytes = result.toByteArray()
        // A big-endian two-byte prefix for the encoded text; 300 UTF-8 bytes give 1 and 44.
        val lengthBytes = byteArrayOf((resultBytes.size / 256).toByte(), (resultBytes.size % 256).toByte())
        bytes = BleUtil.addBytes(bytes, BleUtil.addBytes(lengthBytes, resultBytes))
        // The length covers everything after the start byte and the two length bytes. For example,
        // 9 header bytes plus 2 plus 300 make 311; minus 3 gives 308, written as 1 and 52.
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        return BleOrderModel("语音转换结果", CommonUtil.handleMessageBytes(bytes))
    }

    /**
     *
     *
     * 发送当前风格
     * @param styleName
     *
     */
    @JvmStatic
    fun sendStyleResult(styleName: String, clearOld: Int = 0): BleOrderModel {
        var bytes = byteArrayOf(
            0xEA.toByte(),  // 起始位
            0,  //payload长度高位
            0,  //payload长度
            0,  //crc值
            0x11,  // 协议id，设置ai命令字
            0x04,  //子命令
            clearOld.toByte() //0：不清除，1：清除记忆
        )
        // The name is appended as raw UTF-8 with no length prefix, so it runs to the end of the
        // frame.
        val nameBytes = styleName.toByteArray()
        bytes = BleUtil.addBytes(bytes, nameBytes)
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        return BleOrderModel("发送aigc绘图当前风格", CommonUtil.handleMessageBytes(bytes))
    }

    /**
     *
     *
     * 发送表盘图片结果
     *
     */
    @JvmStatic
    fun sendResult(state: Int, errorCode: Int): BleOrderModel {
        var bytes = byteArrayOf(
            0xEA.toByte(),  // 起始位
            0,  //payload长度高位
            5,  //payload长度
            0,  //crc值
            0x11,  // 协议id，设置ai命令字
            0x06,  //子命令
            state.toByte(),
            errorCode.toByte()
        )
        // This frame, like sendCreateResult's, is not passed through handleMessageBytes, unlike
        // the text-carrying frames.
        return BleOrderModel("发送aigc表盘图片", bytes)
    }

    /**
     *
     *
     * 发送表盘图片生成结果
     *
     */
    @JvmStatic
    fun sendCreateResult(resultCode: Int): BleOrderModel {
        var bytes = byteArrayOf(
            0xEA.toByte(),  // 起始位
            0,  //payload长度高位
            4,  //payload长度
            0,  //crc值
            0x11,  // 协议id，设置ai命令字
            0x05,  //子命令
            resultCode.toByte()
        )
        return BleOrderModel("发送aigc表盘图片生成结果", bytes)
    }
}
