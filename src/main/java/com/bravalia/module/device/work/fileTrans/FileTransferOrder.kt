/*
 * Builds the byte frames for sending a file to a device over Bluetooth: one header frame
 * describing the file, and data frames that carry numbered blocks split into numbered packets.
 * Both builders use the same steps. They lay out a fixed prefix, write each 16-bit field high byte
 * first, append the payload with BleUtil.addBytes, and wrap the result in a BleOrderModel. That
 * model's packet size is the MTU stored in SPUtils under "device_mtu". genFileHead gets its
 * payload from getHeadData, which reads the file's length and computes a CRC over the whole file.
 */
package com.bravalia.module.device.work.fileTrans

import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.module.ble.BleOrderModel
import java.io.File

/** The order model in the form this file builds it: packets of packageSize bytes. */
private fun BleOrderModel(type: String, bytes: ByteArray, needFeedback: Boolean, packageSize: Int) =
    BleOrderModel(type, bytes, true, packageSize)

object FileTransferOrder {

    /**
     * 文件头指令：
     * byte 1: 0xA0
     * byte 2-5: 0x00
     * byte 6-7: 头数据长度，网络字节序，高位在前低位在后
     * byte 8-9: 头数据 CRC16，网络字节序，高位在前低位在后
     * 之后为头数据
     */
    fun genFileHead(file: File, type: String, fileType: Int = 0): BleOrderModel {
        val head = ByteArray(9)
        head[0] = 0xA0.toByte()
        head[1] = 0x00.toByte()
        head[2] = 0x00.toByte()
        head[3] = 0x00.toByte()
        head[4] = 0x00.toByte()
        val headData = getHeadData(file, type, fileType)
        // The head data length is split by division and remainder, so a 300-byte payload gives 1
        // and 44; sizes above 65535 lose their high bits, because toByte keeps only the low 8.
        head[5] = (headData.size / 256).toByte()
        head[6] = (headData.size % 256).toByte()
        // The CRC covers only the head data, not this 9-byte prefix.
        val i = BleUtil.crcTable(headData)
        head[7] = (i / 256).toByte()
        head[8] = (i % 256).toByte()

        // The MTU stored under this key becomes the packet size of the returned model.
        val mtu: Int = SPUtils.getInstance().getInt("device_mtu")
        val send = BleUtil.addBytes(head, headData)
        return BleOrderModel("文件传输文件头", send, needFeedback = false, packageSize = mtu)

    }

    /**
     * Byte1：文件格式
     * Byte2：文件名长度 N
     * 之后 N 字节：文件名
     * 1 字节：数据格式拓展名的长度，之后为拓展名数据
     * 4B，整个文件数据的总字节数
     * 2B，文件 CRC 校验
     */
    private fun getHeadData(file: File, type: String, fileType: Int = 0): ByteArray {
        // fileType is cut to its low 8 bits.
        var headData = byteArrayOf(fileType.toByte())
        val nameBytes = file.name.toByteArray()
        // The length is a UTF-8 byte count, not a character count, so a name of two Chinese
        // characters gives 6; names over 255 bytes wrap in this one-byte field.
        val nameLength = byteArrayOf(nameBytes.size.toByte())
        headData = BleUtil.addBytes(headData, BleUtil.addBytes(nameLength, nameBytes))


        // The extension comes from the type argument, not from the file's own name.
        var extensionName = type.toByteArray()
        val extensionNameLength = byteArrayOf(extensionName.size.toByte())
        headData = BleUtil.addBytes(headData, BleUtil.addBytes(extensionNameLength, extensionName))

        val fileLength = file.length()

        // The file length is written as 32 bits, high byte first, so 70000 (0x00011170) gives 00
        // 01 11 70; higher bits of the Long are dropped.
        headData = BleUtil.addBytes(headData, byteArrayOf(
            (fileLength shr 24 and 0xFFL).toByte(),
            (fileLength shr 16 and 0xFFL).toByte(),
            (fileLength shr 8 and 0xFFL).toByte(),
            (fileLength and 0xFFL).toByte(),

            ))
        // The CRC is computed over the whole file contents and stored high byte first.
        val crcFile = BleUtil.crcFile(file)
        headData = BleUtil.addBytes(headData, byteArrayOf((crcFile / 256).toByte(), (crcFile % 256).toByte()))
        return headData
    }

    /**
     * 文件数据指令：
     * byte 1: 0xA1
     * byte 2-3: 块号
     * byte 4-5: 包号
     * 包号为 0 时追加块长度 2 字节和块 CRC16 2 字节，网络字节序，高位在前低位在后
     * 之后为数据
     */
    fun genFileBlock(block: Int, pkg: Int, blockData: ByteArray, data: ByteArray): BleOrderModel {
        // Block and packet numbers take two bytes each, high byte first, so block 1, packet 3
        // gives A1 00 01 00 03.
        val head = byteArrayOf(0xA1.toByte(), (block / 256).toByte(), (block % 256).toByte(), (pkg / 256).toByte(), (pkg % 256).toByte())
        var headData: ByteArray = head
        // Only packet 0 of a block carries the block's length and CRC, making its header 9 bytes
        // instead of 5; for other packets blockData is ignored.
        if (pkg == 0) {
            headData = BleUtil.addBytes(head, byteArrayOf((blockData.size / 256).toByte(), (blockData.size % 256).toByte()))
            val i = BleUtil.crcTable(blockData)
            headData = BleUtil.addBytes(headData, byteArrayOf((i / 256).toByte(), (i % 256).toByte()))
        }

        val mtu: Int = SPUtils.getInstance().getInt("device_mtu")
        // data is this packet's slice of the block, placed right after the header.
        val send = BleUtil.addBytes(headData, data)
        return BleOrderModel("文件传输文件数据", send, needFeedback = false, packageSize = mtu)

    }


}
