/*
 * Builds BLE frames for the AI robot, wrapping each in a BleOrderModel with a text label. Streamed
 * answer chunks get their length fields filled in after assembly and then pass through
 * BleUtil.handleMessageBytes, while the speech playback state is a fixed seven-byte frame.
 */
package com.bravalia.module.ai.robot

import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel

object AiRobotOrder {
    // 发送AI机器人回答结果
    const val AI_ROBOT_ANSWER_RESULT = "AI机器人回答结果"
    const val AI_ROBOT_ANSWER_RESULT_END = "AI机器人回答结果结束"

    /**
     * Each Int argument is cut to its low 8 bits by toByte, so values above 255 wrap.
     */
    fun sendAnswerSteamResult(code: Int, completeCode: Int, overLength: Int, contentArr: ByteArray): BleOrderModel {
        var resultArr = byteArrayOf(
            (0xea).toByte(),
            (0x00).toByte(),
            (0x00),
            (0x00),
            (0x24),
            (0x02),
            (code).toByte(),
            (completeCode).toByte(),
            (overLength).toByte()
        )
        // Content length is sent as two bytes, high then low; 300 bytes of content give 1 and 44,
        // and sizes above 65535 do not fit.
        val contentLenArr = byteArrayOf((contentArr.size / 256).toByte(), (contentArr.size % 256).toByte())
        resultArr = BleUtil.addBytes(resultArr,contentLenArr)
        resultArr = BleUtil.addBytes(resultArr,contentArr)
        // Bytes 1 and 2 are rewritten with the total size minus 3: a 9-byte header, 2 length bytes
        // and 300 content bytes make 311, so 308 is sent as 1 and 52.
        resultArr[1] = ((resultArr.size - 3) / 256).toByte()
        resultArr[2] = ((resultArr.size - 3) % 256).toByte()
        resultArr = BleUtil.handleMessageBytes(resultArr)
        // A completeCode of 1 marks the final chunk and selects the end label.
        val des = if (completeCode==1){
            AI_ROBOT_ANSWER_RESULT_END
        }else{
            AI_ROBOT_ANSWER_RESULT
        }
        return BleOrderModel(des,resultArr)
    }
    //Ai机器人回答语音状态
    fun sendTtsPlayState(state: Int): BleOrderModel {
        val resultArr =  byteArrayOf(
            (0xea).toByte(),
            (0x00).toByte(),
            (0x03),
            (0x00),
            (0x24),
            (0x04),
            (state).toByte()
        )

        return BleOrderModel("Ai机器人回答语音状态",resultArr)
    }
}
