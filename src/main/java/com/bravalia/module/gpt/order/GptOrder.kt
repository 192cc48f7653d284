/*
 * Builds the byte commands the app sends to a BLE device for its chat assistant features, each
 * wrapped in a BleOrderModel with a label. Every command begins with 0xEA, has 0x05 at index 4 and
 * a per-command byte at index 5. The variable-length builders append length-prefixed text, then
 * overwrite bytes 1 and 2 with the count of bytes after the first three, and pass the array
 * through CommonUtil.handleMessageBytes. The two fixed-size commands hard-code that count and skip
 * that final pass.
 */
package com.bravalia.module.gpt.order

import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.ble.BleOrderModel

object GptOrder {

    /**
     * APP同步ChatGPT剩余免费次数指令
     */
    @JvmStatic
    fun sendSyncRestFreeNumber(freeNum: Int): BleOrderModel {
        // Seven bytes in all, so the preset pair 0x00, 0x04 equals the size minus three, the same
        // rule the builders below compute. freeNum keeps only its low 8 bits, so 300 is sent as
        // 44.
        val orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x04, 0x00, 0x05, 0x01, freeNum.toByte()
        )
        return BleOrderModel("GPT同步剩余免费次数", orderBytes)
    }

    /**
     * APP发送语音转换结果
     */
    @JvmStatic
    fun sendSpeechConversionResult(result: Int, content: String): BleOrderModel {
        // Bytes 1 and 2 start as zero and are filled in once the full size is known.
        var orderBytes: ByteArray = byteArrayOf(0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x03, result.toByte())
        // toByteArray encodes as UTF-8, so the prefix counts bytes while the flag tests
        // content.length in chars; for example, 20 Chinese characters are 60 bytes yet still get
        // flag 0.
        val contentByte = content.toByteArray()
        // Big-endian two-byte byte count plus a flag that is 1 at 30 chars or more; a count above
        // 65535 loses its top bits through toByte.
        val annexByte = byteArrayOf(
            (contentByte.size / 256).toByte(), (contentByte.size % 256).toByte(),
            if (content.length >= 30) 0x01 else 0x00,
        )
        orderBytes = BleUtil.addBytes(orderBytes, annexByte)
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        // This must run after every append, or the count goes stale. Worked case: content "hi"
        // gives 7 + 3 + 2 = 12 bytes, so bytes 1 and 2 become 0x00 and 0x09.
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("语音转换结果", orderBytes)
    }


    /**
     * ChatGpt的回答结果
     */
    @JvmStatic
    fun sendChatGptResult(code: Int, content: String): BleOrderModel {
        var orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x04,
            code.toByte()
        )
        val contentByte = content.toByteArray()
        // Same layout as the speech result, but the flag threshold is 300 chars.
        val annexByte = byteArrayOf(
            (contentByte.size / 256).toByte(),
            (contentByte.size % 256).toByte(),
            if (content.length >= 300) 0x01 else 0x00,
        )
        orderBytes = BleUtil.addBytes(orderBytes, annexByte)
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("Chat Gpt回答结果", orderBytes)
    }

    /**
     * APP手机同步备忘录
     * @param memoTime：备忘录提醒时间
     * @param memoTitle：备忘录提醒标题
     * @param memoContent：备忘录提醒内容
     * @param id：索引
     */
    @JvmStatic
    fun sendGptTodo(memoTime: Long, memoTitle: String, memoContent: String, id: Int): BleOrderModel {
        // Each date field is one byte: the year is stored as an offset from 2000 (2031 becomes
        // 31), and the month from DateUtil is stored plus one.
        val year = DateUtil.getYear(memoTime) - 2000
        val month = DateUtil.getMonth(memoTime) + 1
        val day = DateUtil.getDay(memoTime)
        val hour = DateUtil.getHour(memoTime)
        val minute = DateUtil.getMinute(memoTime)
        // id is split big-endian into two bytes, so 300 becomes 0x01, 0x2C; values over 65535 lose
        // their top bits.
        var orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x05,
            (id / 256).toByte(), (id % 256).toByte(),
            year.toByte(), month.toByte(), day.toByte(),
            hour.toByte(), minute.toByte()
        )
        // Title and content each carry their own byte count and flag (30 chars for the title, 300
        // for the content), which marks where the title ends and the content begins.
        val memoTitleByte = memoTitle.toByteArray()
        val titleByte = byteArrayOf(
            (memoTitleByte.size / 256).toByte(),
            (memoTitleByte.size % 256).toByte(),
            if (memoTitle.length >= 30) 0x01 else 0x00,
        )
        orderBytes = BleUtil.addBytes(orderBytes, titleByte)
        orderBytes = BleUtil.addBytes(orderBytes, memoTitleByte)

        val memoContentByte = memoContent.toByteArray()
        val contentByte = byteArrayOf(
            (memoContentByte.size / 256).toByte(),
            (memoContentByte.size % 256).toByte(),
            if (memoContent.length >= 300) 0x01 else 0x00,
        )
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        orderBytes = BleUtil.addBytes(orderBytes, memoContentByte)
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("Chat Gpt备忘录", orderBytes, true, 20)
    }

    /**
     * 清除备忘录指令
     */
    @JvmStatic
    fun clearGptTodo(): BleOrderModel {
        // Fixed seven-byte command like the free-count sync, returned without the
        // handleMessageBytes pass.
        val orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x04, 0x00, 0x05, 0x06,
            0x00
        )
        return BleOrderModel("Chat Gpt清除备忘录", orderBytes)
    }

    /**
     * ChatGpt的回答结果(流式输出)
     * 回复内容是否超过300字符时标记为1，否则使用overLength
     */
    @JvmStatic
    fun sendChatGptSteamResult(code: Int, content: String, completeCode: Int, overLength: Int): BleOrderModel {
        // Here the flag sits in the header after code and completeCode, and the annex holds only
        // the two length bytes. Under 300 chars the flag is overLength truncated to a byte, so the
        // caller sets it.
        var orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x08,
            code.toByte(), completeCode.toByte(),
            if (content.length >= 300) 0x01 else overLength.toByte(),
        )
        val contentByte = content.toByteArray()
        val annexByte = byteArrayOf(
            (contentByte.size / 256).toByte(),
            (contentByte.size % 256).toByte(),
        )
        orderBytes = BleUtil.addBytes(orderBytes, annexByte)
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("Chat Gpt流式回答结果", orderBytes)
    }

    /**
     * 提问结果(流式输出)
     * 提问内容是否超过30字符时标记为1，否则使用overLength
     */
    @JvmStatic
    fun sendQuestionSteamResult(code: Int, content: String, completeCode: Int, overLength: Int): BleOrderModel {
        // Question counterpart of the streaming answer, with the same layout but a flag threshold
        // of 30 chars.
        var orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x07,
            code.toByte(), completeCode.toByte(),
            if (content.length >= 30) 0x01 else overLength.toByte(),
        )
        val contentByte = content.toByteArray()
        val annexByte = byteArrayOf(
            (contentByte.size / 256).toByte(),
            (contentByte.size % 256).toByte(),
        )
        orderBytes = BleUtil.addBytes(orderBytes, annexByte)
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("Chat提问流式回答结果", orderBytes)
    }

    /**
     * ChatGpt模板问题
     */
    @JvmStatic
    fun sendHealthTemplate(id: Int, content: String): BleOrderModel {
        // The content has no length prefix of its own, so only bytes 1 and 2 give its extent. For
        // example, 10 content bytes make 9 + 10 = 19 bytes and a count of 16. id keeps only its
        // low 8 bits.
        var orderBytes: ByteArray = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x0C,
            0x01.toByte(), id.toByte(), 0x00
        )
        val contentByte = content.toByteArray()
        orderBytes = BleUtil.addBytes(orderBytes, contentByte)
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()
        orderBytes = CommonUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("ChatGpt 发送模板问题", orderBytes)
    }
}
