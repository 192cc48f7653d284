package com.bravalia.module.ai.robot

import com.bravalia.common.temp.BleUtil

data class ChatEntity(val id: Int, //id 问答唯一标识
                      val question: String, //问题内容，可能为空
                      val realQuestion: String, //实际发送给AI的内容
) {
    var answer: String? = null
    var isComplete = false //是否完成回答
    var isFail = false
    var isPlaying = false
    var languageId = 0
    companion object{
        @JvmStatic
        fun generateId(): Int {
            // The id is a CRC of the current second, so entities created within the same second
            // get the same id.
            return BleUtil.crcTable(BleUtil.longToBytes(System.currentTimeMillis() / 1000))
        }
    }
}
