package unnamed

import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel

/**
 * The watch translator's orders, in the watch's stream frames (0xEA, two-byte length, 0x00,
 * group 0x17, sub-command, then the payload); recording type 1 is the translator.
 */
object TranslateOrder {

    private const val TYPE_TRANSLATE = 1

    /** The recognised question, one piece at a time (sub-command 0x08). */
    fun sendQuestionSteamResult(code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel {
        return BleOrderModel("翻译问题结果", stream(0x08, code, completeCode, overLength, content))
    }

    /** The translation, one piece at a time (sub-command 0x09). */
    fun sendSteamResult(code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel {
        return BleOrderModel("翻译结果", stream(0x09, code, completeCode, overLength, content))
    }

    /** The translation has been read out (sub-command 0x05, state 0). */
    fun sendPlayerEnd(): BleOrderModel {
        return BleOrderModel("翻译播放结束", byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x17, 0x05, 0x00))
    }

    /** The languages the translator offers: for each, its id, the length of its name and the name. */
    fun sendSupportLanguage(list: List<Pair<Int, String>>): BleOrderModel {
        var data = byteArrayOf(0xea.toByte(), 0x00, 0x00, 0x00, 0x17, 0x03, list.size.toByte())
        for ((id, name) in list) {
            val nameBytes = name.toByteArray()
            data = BleUtil.addBytes(data, byteArrayOf(id.toByte(), nameBytes.size.toByte()))
            data = BleUtil.addBytes(data, nameBytes)
        }
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleOrderModel("翻译支持的语种", BleUtil.handleMessageBytes(data), true, 20)
    }

    private fun stream(sub: Int, code: Int, completeCode: Int, overLength: Int, content: String): ByteArray {
        var data = byteArrayOf(0xea.toByte(), 0x00, 0x00, 0x00, 0x17, sub.toByte(), TYPE_TRANSLATE.toByte(),
            code.toByte(), completeCode.toByte(), overLength.toByte())
        val contentBytes = content.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((contentBytes.size / 256).toByte(), (contentBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, contentBytes)
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleUtil.handleMessageBytes(data)
    }
}
