package com.bravalia.module.ai.robot

import com.bravalia.common.temp.BleUtil
import java.util.concurrent.atomic.AtomicInteger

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
        private val idSeq = AtomicInteger(BleUtil.crcTable(BleUtil.longToBytes(System.currentTimeMillis() / 1000)))

        @JvmStatic
        fun generateId(): Int {
            // The id sequence starts from a CRC of the first second and increases for each entity,
            // so entities created within the same second get distinct ids.
            return idSeq.incrementAndGet()
        }
    }
}
