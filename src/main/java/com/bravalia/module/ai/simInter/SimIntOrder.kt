/*
 * Builds fixed seven-byte BLE order frames for the recording timeout and the recording state, each
 * wrapped in a labelled BleOrderModel.
 */
package com.bravalia.module.ai.simInter

import com.bravalia.commponent.module.ble.BleOrderModel

object SimIntOrder {

    fun sendRecordTimeOut(): BleOrderModel {
        val byteArray = byteArrayOf(0xEA.toByte(), 0x00, 0x04, 0x00, 0x28, 0x02, 0x01.toByte())
        return BleOrderModel("发送录音超时", byteArray)
    }

    /**
     * Only the low eight bits of state reach the last byte, because toByte truncates the Int.
     */
    @JvmStatic
    fun sendRecordState(state: Int) = BleOrderModel(
        "发送录音状态", byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x04,
            0x00,
            0x28,
            0x01,
            state.toByte(),
        )
    )

}
