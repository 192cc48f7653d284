/*
 * Builds the byte commands for sending images and custom dial styles to a watch, each wrapped in a
 * BleOrderModel with a label. An image transfer starts with startSendPic or startSendPicAi. Each
 * data chunk is framed by assemblyImageContent and wrapped by sendImageContent or
 * sendImageContentAi with splitNum 128. The object holds no state, and every method builds a new
 * array from its arguments.
 */
package com.bravalia.module.device.trans

import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.work.CustomDialBean

/**
 * 功能： 图片传输
 */
object TransferOrder {

    // 发送图片
    // dataLength: 每包数据大小
    // req： 第几包数据
    // crc： crc校验
    // end: 校验标志位
    // fileSize: 数据文件的大小
    @JvmStatic
    fun startSendPic(dataLength:Int, req:Int, crc:Int, end:Int, fileSize:Long):BleOrderModel {
        // Each Int is split high byte first by /256 and %256, so only 0..65535 survives;
        // dataLength 300 gives 0x01, 0x2C. fileSize takes four bytes, high first: 70000 (0x11170)
        // gives 0x00, 0x01, 0x11, 0x70. end keeps only its low 8 bits.
        val bytes = byteArrayOf(
            0xAD.toByte(),
            (dataLength / 256).toByte(),
            (dataLength % 256).toByte(),
            (req / 256).toByte(),
            (req % 256).toByte(),
            (crc / 256).toByte(),
            (crc % 256).toByte(),
            end.toByte(),
            ((fileSize shr 24) and 0xffL).toByte(),
            ((fileSize shr 16) and 0xffL).toByte(),
            ((fileSize shr 8) and 0xffL).toByte(),
            (fileSize and 0xffL).toByte()
        )
        return BleOrderModel("发送图片", bytes)
    }

    /**
     * 发送图片信息
     */
    @JvmStatic
    fun sendImageContent(data:ByteArray): BleOrderModel {
        return BleOrderModel("发送图片信息", data).apply {
            // Only the model's splitNum is set to 128 here; the data array itself is passed
            // through whole.
            this.splitNum = 128
        }
    }

    /**
     * 发送AI图片信息
     */
    @JvmStatic
    fun sendImageContentAi(data:ByteArray): BleOrderModel {
        return BleOrderModel("中科AIGC图片", data).apply {
            this.splitNum = 128
        }
    }

    /**
     * Header is 0xAE, a length byte counting the two sequence bytes plus data, then seq high and
     * low, combined with data by CommonUtil.addBytes. For 128 data bytes and seq 5 it is 0xAE,
     * 0x82 (130), 0x00, 0x05. The length byte keeps only the low 8 bits of data.size + 2.
     */
    @JvmStatic
    fun assemblyImageContent(seq:Int, data:ByteArray): ByteArray {
        var bytes = byteArrayOf(0xAE.toByte(), (data.size + 2).toByte(), (seq / 256).toByte(), (seq % 256).toByte())
        bytes = CommonUtil.addBytes(bytes, data)
        return bytes;
    }

    /**
     * 自定义表盘-背景图片个数
     */
    @JvmStatic
    fun sendMultipleWatchBitmapNum(watchBgNum: Int): BleOrderModel {
        // In every fixed command here the third byte equals the number of bytes after it: 0xFF,
        // 0xAD, 0x80 and the count make 4. Keep it matching when a layout changes.
        val bytes = byteArrayOf(0xAB.toByte(), 0x00, 0x04, 0xFF.toByte(), 0xAD.toByte(), 0x80.toByte(), watchBgNum.toByte())
        return BleOrderModel("自定义表盘-背景图片个数", bytes);
    }

    /**
     * 发送是拼图表盘
     */
    @JvmStatic
    fun sendCustomPuzzle(isPuzzle: Boolean): BleOrderModel {
        val bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x04, 0x00, 0x08, 0x00, if (isPuzzle) 1 else 0)
        return BleOrderModel("发送是拼图表盘", bytes);
    }

    @JvmStatic
    fun sendModuleDial(
        bigModel: Int,
        smallModel1: Int,
        smallModel2: Int,
        smallModel3: Int
    ): BleOrderModel {
        val bytes =
            byteArrayOf(0xEA.toByte(), 0x00, 0x07, 0x00, 0x0A, 0x01, bigModel.toByte(), smallModel1.toByte(), smallModel2.toByte(), smallModel3.toByte())
        return BleOrderModel("发送模块表盘", bytes);
    }

    @JvmStatic
    fun sendMenuBgState(state: Int, errorCode: Int): BleOrderModel {
        val bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x06, 0x00, 0x0F, 0x01, 0x00, state.toByte(), errorCode.toByte())
        return BleOrderModel("发送菜单背景状态", bytes);
    }

    @JvmStatic
    fun sendTransferState(state: Int, errorCode: Int, type: Int): BleOrderModel {
        // Same layout as sendMenuBgState, except the fifth byte is 0x0D, the sixth is 0x02 and the
        // seventh carries type instead of 0x00.
        val bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x06, 0x00, 0x0D, 0x02, type.toByte(), state.toByte(), errorCode.toByte())
        return BleOrderModel("发送菜单背景状态", bytes);
    }

    @JvmStatic
    fun startSendPicAi(dataLength:Int, req:Int, crc:Int, end:Int, fileSize:Long):BleOrderModel {
        // Same 12 bytes as startSendPic plus a trailing 0x01, 13 bytes in all.
        val bytes = byteArrayOf(
            0xAD.toByte(),
            (dataLength / 256).toByte(),
            (dataLength % 256).toByte(),
            (req / 256).toByte(),
            (req % 256).toByte(),
            (crc / 256).toByte(),
            (crc % 256).toByte(),
            end.toByte(),
            ((fileSize shr 24) and 0xffL).toByte(),
            ((fileSize shr 16) and 0xffL).toByte(),
            ((fileSize shr 8) and 0xffL).toByte(),
            (fileSize and 0xffL).toByte(),
            0x01.toByte()
        )
        return BleOrderModel("AI表盘", bytes)
    }

    @JvmStatic
    fun sendStyleNew(bean: CustomDialBean): BleOrderModel {
        // Length byte 9 covers 0x00, 0x0D, 0x01 and six style values. Colour channels above 255
        // keep only their low 8 bits.
        val bytes = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x09,
            0x00,
            0x0D,
            0x01,
            bean.R.toByte(),
            bean.G.toByte(),
            bean.B.toByte(),
            bean.font.toByte(),
            bean.location.toByte(),
            bean.functionType.toByte()
        )
        return BleOrderModel("自定义表盘 新样式", bytes)
    }

    @JvmStatic
    fun sendStyle(bean: CustomDialBean): BleOrderModel {
        // Carries five style values and no functionType. sendStyleAi adds a trailing 0x01 and
        // raises the length byte to 0x08.
        val bytes = byteArrayOf(
            0xAB.toByte(),
            0x00,
            0x07,
            0xFF.toByte(),
            0x9C.toByte(),
            bean.R.toByte(),
            bean.G.toByte(),
            bean.B.toByte(),
            bean.font.toByte(),
            bean.location.toByte()
        )
        return BleOrderModel("发送样式", bytes)
    }

    @JvmStatic
    fun sendStyleAi(bean: CustomDialBean): BleOrderModel {
        //ab 00 08 ff 9c ff ff ff 14 00 01
        val bytes = byteArrayOf(
            0xAB.toByte(),
            0x00,
            0x08,
            0xFF.toByte(),
            0x9C.toByte(),
            bean.R.toByte(),
            bean.G.toByte(),
            bean.B.toByte(),
            bean.font.toByte(),
            bean.location.toByte(),
            0x01.toByte()
        )
        return BleOrderModel("自定义表盘", bytes)
    }

}
