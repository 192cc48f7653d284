/*
 * Builds the byte frames for headset commands, each wrapped in a HeadsetOrder with a label string,
 * and splits the headset's reply payloads into TLV items. Each query builder has the same shape: a
 * 0x27 header with payload length 2, then one TLV type followed by a zero length byte. Setters use
 * commands 0x20, 0x21 and 0x22, and each lays out its payload in its own way. analysisTlv handles
 * the opposite direction. It walks a reply payload item by item, using each item's declared length
 * to find where the next one starts.
 */
package com.bravalia.module.device.headset

import com.bravalia.commponent.module.device.headset.HeadsetEQ
import okhttp3.internal.and

/**
 * A frame is [0, command, 0, 0, payload length] + payload. Command 0x27 asks for the TLV types
 * listed with length 0 and the headset answers 0x27 with their values; 0x20 sets the EQ, 0x21 a
 * key, 0x22 starts (1) or stops (0) the find sound, and the headset reports the changed setting
 * back as 0x28 TLVs.
 */
class Order {

    companion object {

        /**
         * mtu请求
         */
        fun getMtu(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            // The length byte at index 4 is filled in after the header is built. Here 2 covers the
            // type byte and the length byte of the single request below.
            header[4] = 0x02
            // Requests TLV type 0xff. The second byte is that TLV's length, so no value bytes are
            // sent.
            val content = byteArrayOf(0xff.toByte(), 0x00)

            return HeadsetOrder("",header + content)
        }

        /**
         * 获取电量
         */
        fun getBattery(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            header[4] = 0x02
            val content = byteArrayOf(0x01, 0x00)

            return HeadsetOrder("",header + content)
        }

        /**
         * 获取设备编码
         */
        fun getDeviceCode(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            header[4] = 0x02
            val content = byteArrayOf(0xfd.toByte(), 0x00)

            return HeadsetOrder("",header + content)
        }

        /**
         * 获取序列号
         */
        fun getDeviceSN(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            header[4] = 0x02
            val content = byteArrayOf(0xfb.toByte(), 0x00)

            return HeadsetOrder("",header + content)
        }

        /**
         * 上传生效的自定义eq
         */
        fun setCustomEQ(mode: HeadsetEQ): HeadsetOrder {
            val header = byteArrayOf(0, 0x20, 0, 0, 0)
            // Type 0x0a, then a byte 0x07, then ten band values. toByte keeps only the low 8 bits
            // of each Int, so values outside the byte range wrap.
            val content = byteArrayOf(
                0x0a,
                0x07,
                mode.eq_up_1.toByte(),
                mode.eq_up_2.toByte(),
                mode.eq_up_3.toByte(),
                mode.eq_up_4.toByte(),
                mode.eq_up_5.toByte(),
                mode.eq_up_6.toByte(),
                mode.eq_up_7.toByte(),
                mode.eq_up_8.toByte(),
                mode.eq_up_9.toByte(),
                mode.eq_up_10.toByte()
            )
            // 12 is the two leading bytes plus the ten band bytes. Adding or dropping a band means
            // changing this length too.
            header[4] = 0x0c
            return HeadsetOrder("",header + content)
        }

        /**
         * 切换eq
         */
        fun setEQMode(mode: Int): HeadsetOrder {
            val header = byteArrayOf(0, 0x20, 0, 0, 0)
            // Sends two bytes, 0x05 followed by the mode. The mode number also becomes the order's
            // label.
            val content = byteArrayOf(0x05, mode.toByte())
            header[4] = 0x02
            return HeadsetOrder("$mode",header + content)
        }

        /**
         * 寻找设备
         */

        fun findDevice(isOpen: Boolean): HeadsetOrder {
            // The whole frame is built in one array: payload length 1, then a single byte that is
            // 1 to start or 0 to stop.
            val header = byteArrayOf(0, 0x22, 0, 0, 0x01, if (isOpen) 0x01 else 0x00)
            return HeadsetOrder("" + (if (isOpen) "" else ""), header);

        }

        /**
         * 恢复出厂设置
         */
        fun reset(): HeadsetOrder {
            return HeadsetOrder("恢复出厂设置", byteArrayOf());
        }

        fun setKey(key: Int, function: Int): HeadsetOrder {
            val header = byteArrayOf(0, 0x21, 0, 0, 0)
            // Laid out as one TLV, with the key as the type, length 1 and the function as the
            // value. Both Ints are truncated to one byte.
            val content = byteArrayOf(key.toByte(), 0x01, function.toByte())
            header[4] = 0x03
            return HeadsetOrder("",header + content)
        }

        fun getKey(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            header[4] = 0x02
            val content = byteArrayOf(0x05, 0x00)

            return HeadsetOrder("",header + content)
        }

        fun getEQ(): HeadsetOrder {
            val header = byteArrayOf(0, 0x27, 0, 0, 0)
            header[4] = 0x02
            val content = byteArrayOf(0x04, 0x00)

            return HeadsetOrder("",header + content)
        }

        /**
         * 来电自动接听: 关闭、自动接听
         */
        fun setAutoAnswer(isOpen: Boolean): HeadsetOrder {
            val header = byteArrayOf()
            return HeadsetOrder(
                "来电自动接听" + (if (isOpen) "" else ""),
                header
            );

        }

        /**
         * tlv解析
         */
        fun analysisTlv(payload: ByteArray): List<TLV> {
            val tlvList = mutableListOf<TLV>()
            val length = payload.size

            // total is the index where the next TLV begins. Indices below it belong to an item
            // already parsed and are skipped.
            var total = 0 //已经解析完了的下标数据

            for ((i, _) in payload.withIndex()) {
                // Parsing stops once fewer than two bytes remain past total, since every item
                // needs a type byte and a length byte. This also ends the loop after a declared
                // length ran past the end, because total then exceeds length.
                if (length - total < 2) break;
                if (i < total) continue;

                val type = payload[i] and 0xFF //type 1 byte抓换int, 0xFF 对应二进制11111111。低8位是数,高24位的置为0
                val len = payload[i + 1] and 0xFF //len 1 byte 转换int
                var value: ByteArray? = null
                if (len > 0) {
                    val start = i + 2
                    val end = start + len
                    // A value that would run past the payload end is left null, while len still
                    // keeps the declared length.
                    if (end <= length) value = payload.copyOfRange(start, end)
                }
                val tlv = TLV(type, len, value)
                tlvList.add(tlv)

                // Example: for [01 01 50 04 00], the first item is type 1 with value [50], making
                // total 3. Indices 1 and 2 are skipped. The second item is type 4 with length 0
                // and no value, making total 5. The next pass breaks.
                total += tlv.totalLen
            }
            return tlvList
        }
    }
}
