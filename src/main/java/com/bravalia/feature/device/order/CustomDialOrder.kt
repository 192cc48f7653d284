/*
 * Builds the byte commands for custom watch dials as BleOrderModel values, most of them a readable
 * label paired with a fixed-size array, while assemblyImageContent returns raw bytes instead; the
 * object holds no state, so calls are independent. In every command starting with 0xAB or 0xEA,
 * bytes 1 and 2 hold the array length minus three, followed by selector bytes and the payload.
 * Multi-byte numbers are written high byte first, and each Int is narrowed with toByte, which
 * keeps only its low eight bits.
 */
package com.bravalia.feature.device.order

import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.work.CustomDialBean

object CustomDialOrder {
    /**
     * 发送图片
     */
    @JvmStatic
    fun startSendPic(dataLength: Int, req: Int, crc: Int, end: Int, fileSize: Long): BleOrderModel {
        // Each 16-bit field is split into high and low bytes, so a dataLength of 300 becomes 1 and
        // 44; values above 65535 lose bits, because toByte keeps only the low eight bits of the
        // quotient.
        val cmdBytes = ByteArray(12)
        cmdBytes[0] = 0xAD.toByte()
        cmdBytes[1] = (dataLength / 256).toByte()
        cmdBytes[2] = (dataLength % 256).toByte()
        cmdBytes[3] = (req / 256).toByte()
        cmdBytes[4] = (req % 256).toByte()
        //CRC校验
        cmdBytes[5] = (crc / 256).toByte()
        cmdBytes[6] = (crc % 256).toByte()
        cmdBytes[7] = end.toByte()

        //文件大小
        cmdBytes[8] = (fileSize shr 24 and 0xFF).toByte()
        cmdBytes[9] = (fileSize shr 16 and 0xFF).toByte()
        cmdBytes[10] = (fileSize shr 8 and 0xFF).toByte()
        cmdBytes[11] = (fileSize and 0xFF).toByte()
        return BleOrderModel("发送图片", cmdBytes)
    }

    /**
     * 发送样式
     */
    @JvmStatic
    fun sendStyle(bean: CustomDialBean): BleOrderModel {
        // Bytes 1 and 2 hold 7, which is the ten-byte array minus three; each colour and style
        // value fills one byte, so values above 255 wrap.
        val cmdBytes = ByteArray(10)
        cmdBytes[0] = 0xAB.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X07
        cmdBytes[3] = 0XFF.toByte()
        cmdBytes[4] = 0X9C.toByte()
        cmdBytes[5] = bean.r.toByte()
        cmdBytes[6] = bean.g.toByte()
        cmdBytes[7] = bean.b.toByte()
        cmdBytes[8] = bean.font.toByte()
        cmdBytes[9] = bean.location.toByte()
        return BleOrderModel("发送样式", cmdBytes)
    }

    /**
     * 发送样式新
     */
    @JvmStatic
    fun sendStyleNew(bean: CustomDialBean): BleOrderModel {
        // Same payload as sendStyle but with a different header and two more bytes, so the length
        // reads 9; functionType is appended as the last byte.
        val cmdBytes = ByteArray(12)
        cmdBytes[0] = 0xEA.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X09
        cmdBytes[3] = 0X00
        cmdBytes[4] = 0X0D
        cmdBytes[5] = 0X01
        cmdBytes[6] = bean.r.toByte()
        cmdBytes[7] = bean.g.toByte()
        cmdBytes[8] = bean.b.toByte()
        cmdBytes[9] = bean.font.toByte()
        cmdBytes[10] = bean.location.toByte()
        cmdBytes[11] = bean.functionType.toByte()//部分手表支持 1：展示今日计步、2：展示血压、3：展示心率
        return BleOrderModel("自定义表盘 新样式", cmdBytes)
    }

    /**
     * 发送图片信息
     */
    @JvmStatic
    fun sendImageContent(data: ByteArray): BleOrderModel {
        return BleOrderModel("发送图片信息", data).apply {
            // Only splitNum is set on the model; the bytes pass through unchanged, and this method
            // adds no header of its own.
            splitNum = 128
        }
    }

    /**
     * 发送AI生成图片
     */
    @JvmStatic
    fun sendImageContentAi(data: ByteArray): BleOrderModel {
        // Matches sendImageContent in everything except the label.
        return BleOrderModel("中科AIGC图片", data).apply {
            splitNum = 128
        }
    }

    /**
     * 组装图片数据包：包头 + 长度 + 序号 + 数据
     */
    @JvmStatic
    fun assemblyImageContent(seq: Int, data: ByteArray): ByteArray {
        val cmdBytes = ByteArray(4)
        cmdBytes[0] = 0xAE.toByte()
        // The length byte counts the two sequence bytes plus the data, so a 128-byte chunk gives
        // 130; chunks longer than 253 bytes wrap, because the field is a single byte.
        cmdBytes[1] = (data.size + 2).toByte()
        cmdBytes[2] = (seq / 256).toByte()
        cmdBytes[3] = (seq % 256).toByte()
        // The four header bytes come first and the data follows, so seq 300 with 128 data bytes
        // yields 132 bytes starting 0xAE, 130, 1, 44.
        return CommonUtil.addBytes(cmdBytes, data)
    }

    /**
     * 设置多个表盘个数
     *
     * @param watchBgNum 表盘个数
     */
    @JvmStatic
    fun sendMultipleWatchBitmapNum(watchBgNum: Int): BleOrderModel {
        val cmdBytes = ByteArray(7)
        cmdBytes[0] = 0xAB.toByte()
        cmdBytes[1] = 0
        cmdBytes[2] = 4
        cmdBytes[3] = 0xFF.toByte()
        cmdBytes[4] = 0xAD.toByte()
        cmdBytes[5] = 0x80.toByte()
        // The count fills a single byte, so only values from 0 to 255 survive unchanged.
        cmdBytes[6] = watchBgNum.toByte()
        return BleOrderModel("自定义表盘-背景图片个数", cmdBytes)
    }

    /**
     * 发送是拼图表盘
     *
     * @param isPuzzle 是否是拼图表盘 true 拼图表盘
     */
    @JvmStatic
    fun sendCustomPuzzle(isPuzzle: Boolean): BleOrderModel {
        val cmdBytes = ByteArray(7)
        cmdBytes[0] = 0xEA.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X04
        cmdBytes[3] = 0X00
        cmdBytes[4] = 0X08
        cmdBytes[5] = 0X00 //功能
        // Only this last byte varies: it is 1 when isPuzzle is true and 0 otherwise.
        cmdBytes[6] = if (isPuzzle) 1.toByte() else 0.toByte() //状态 0关闭，1开启
        return BleOrderModel("发送是拼图表盘", cmdBytes)
    }

    /**
     * 发送模块个性化表盘
     *
     * @param bigModel    大模块编号
     * @param smallModel1 小模块编号 1
     * @param smallModel2 小模块编号 2
     * @param smallModel3 小模块编号 3
     */
    @JvmStatic
    fun sendModuleDial(bigModel: Int, smallModel1: Int, smallModel2: Int, smallModel3: Int): BleOrderModel {
        val cmdBytes = ByteArray(10)
        cmdBytes[0] = 0xEA.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X07
        cmdBytes[3] = 0X00
        cmdBytes[4] = 0X0A
        cmdBytes[5] = 0X01
        // Each module number fills one byte, taken from the low eight bits of the Int.
        cmdBytes[6] = bigModel.toByte()
        cmdBytes[7] = smallModel1.toByte()
        cmdBytes[8] = smallModel2.toByte()
        cmdBytes[9] = smallModel3.toByte()
        return BleOrderModel("发送模块表盘", cmdBytes)
    }

    /**
     * 发送菜单背景状态
     *
     * @param state    状态 0: 上传失败 1：上传成功
     * @param errorCode 错误码 0x00:正常 0x01:图片验证失败 0x02:内存不足 0x03:未知错误
     */
    @JvmStatic
    fun sendMenuBgState(state: Int, errorCode: Int): BleOrderModel {
        val cmdBytes = ByteArray(9)
        cmdBytes[0] = 0xEA.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X06
        cmdBytes[3] = 0X00
        cmdBytes[4] = 0X0F
        cmdBytes[5] = 0X01
        cmdBytes[6] = 0X00
        // Byte 6 is fixed at zero, and state and errorCode follow with one byte each.
        cmdBytes[7] = state.toByte()
        cmdBytes[8] = errorCode.toByte()
        return BleOrderModel("发送菜单背景状态", cmdBytes)
    }

    /**
     * 发送传输状态
     *
     * @param state 传输状态 0: 传输失败 1：传输成功
     * @param errorCode 错误码 0x00:正常 0x01:图片验证失败 0x02:内存不足 0x03:未知错误
     * @param type 客户端类型 1：背景 2：头像 3：表盘
     */
    @JvmStatic
    fun sendTransferState(state: Int, errorCode: Int, type: Int): BleOrderModel {
        val cmdBytes = ByteArray(9)
        cmdBytes[0] = 0xEA.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 0X06
        cmdBytes[3] = 0X00
        cmdBytes[4] = 0X0D
        cmdBytes[5] = 0X02
        // Uses the same header and length as sendMenuBgState, but bytes 4 and 5 differ and byte 6
        // carries the client type instead of a fixed zero.
        cmdBytes[6] = type.toByte()
        cmdBytes[7] = state.toByte()
        cmdBytes[8] = errorCode.toByte()
        return BleOrderModel("发送菜单背景状态", cmdBytes)
    }

    /**
     * 发送AI图片，末位为AI标记
     */
    @JvmStatic
    fun startSendPicAi(dataLength: Int, req: Int, crc: Int, end: Int, fileSize: Long): BleOrderModel {
        val cmdBytes = ByteArray(13)
        cmdBytes[0] = 0xAD.toByte()
        cmdBytes[1] = (dataLength / 256).toByte()
        cmdBytes[2] = (dataLength % 256).toByte()
        cmdBytes[3] = (req / 256).toByte()
        cmdBytes[4] = (req % 256).toByte()
        //CRC校验
        cmdBytes[5] = (crc / 256).toByte()
        cmdBytes[6] = (crc % 256).toByte()
        cmdBytes[7] = end.toByte()

        //文件大小
        cmdBytes[8] = (fileSize shr 24 and 0xFF).toByte()
        cmdBytes[9] = (fileSize shr 16 and 0xFF).toByte()
        cmdBytes[10] = (fileSize shr 8 and 0xFF).toByte()
        cmdBytes[11] = (fileSize and 0xFF).toByte()

        // This thirteenth byte, always 1, and the label are the only differences from
        // startSendPic.
        cmdBytes[12] = 1

        return BleOrderModel("AI表盘", cmdBytes)
    }

    /**
     * 发送样式Ai
     */
    @JvmStatic
    fun sendStyleAi(bean: CustomDialBean): BleOrderModel {
        val cmdBytes = ByteArray(11)
        cmdBytes[0] = 0xAB.toByte()
        cmdBytes[1] = 0X00
        cmdBytes[2] = 8
        cmdBytes[3] = 0XFF.toByte()
        cmdBytes[4] = 0X9C.toByte()
        cmdBytes[5] = bean.r.toByte()
        cmdBytes[6] = bean.g.toByte()
        cmdBytes[7] = bean.b.toByte()
        cmdBytes[8] = bean.font.toByte()
        cmdBytes[9] = bean.location.toByte()
        // This is sendStyle plus one trailing byte fixed at 1, which is why the length byte reads
        // 8 rather than 7.
        cmdBytes[10] = 1
        return BleOrderModel("自定义表盘", cmdBytes)
    }
}
