/*
 * Builds the Bluetooth command frames for white-noise playback and wraps each in a labelled
 * BleOrderModel. All frames share the same leading bytes except the length in bytes 1 and 2. Only
 * sendName has a variable-length payload, so it alone recomputes that length.
 */
package com.bravalia.feature.health.fatigue.order

import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel

class WriteNoiseOrder {

    companion object {
        /**
         * 发送白噪音文件名称
         */
        fun sendName(name: String): BleOrderModel {
            val headBytes = byteArrayOf(
                0xEA.toByte(), 0x00, 0x05, 0x00, 0x2E.toByte(), 0x02, 0x01
            )
            // Kotlin's toByteArray encodes UTF-8, so a non-ASCII name takes more bytes than
            // characters.
            val nameByte = name.toByteArray()
            var send = headBytes + nameByte
            // 长度字段不含包头三个字节
            send[1] = ((send.size - 3) / 256).toByte()
            send[2] = ((send.size - 3) % 256).toByte()
            val device_mtu = SPUtils.getInstance().getInt("device_mtu")
            send = BleUtil.handleMessageBytes(send)
            return BleOrderModel(
                "发送白噪音音频名", send, true, 20
            )
        }

        /**
         * 获取白噪音失败
         */
        fun sendFail(): BleOrderModel {
            val order = byteArrayOf(
                0xEA.toByte(), 0x00, 0x04, 0x00, 0x2E.toByte(), 0x02, 0x00
            )
            return BleOrderModel(
                "发送获取白噪音失败", order,
            )
        }

        /**
         * 发送白噪音播放状态
         */
        fun sendPlayState(state: Int): BleOrderModel {
            val order = byteArrayOf(
                0xEA.toByte(), 0x00, 0x04, 0x00, 0x2E.toByte(), 0x03, state.toByte()
            )
            return BleOrderModel(
                "发送白噪音播放状态", order,
            )
        }

        /**
         * 发送播放模式
         */
        fun sendPlayModel(model: Int): BleOrderModel {
            val order = byteArrayOf(
                0xEA.toByte(), 0x00, 0x04, 0x00, 0x2E.toByte(), 0x04, model.toByte()
            )
            return BleOrderModel(
                "发送播放模式", order
            )
        }
    }
}
