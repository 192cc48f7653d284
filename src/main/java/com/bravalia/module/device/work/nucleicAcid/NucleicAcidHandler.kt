/*
 * Turns a bitmap into bytes and sends it to a watch in blocks through the device service.
 * sendNucleicAcidCodeHead converts the pixels with BitmapUtils, splits the result into blocks of
 * up to 4096 entries, totals their byte count and sends block 0. sendImageD5 sends a block header
 * (length, index, CRC, last-block flag, total size) and then the block's data in MTU-sized packets
 * via sendImageD6. SourceList, packSize and status persist between calls, so sendImageD5 needs
 * sendNucleicAcidCodeHead to have run first. Other blocks are sent only by calling sendImageD5
 * with their index.
 */
package com.bravalia.module.device.work.nucleicAcid

import android.graphics.Bitmap
import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceManagerService

/**
 * 说明: 核酸码数据处理类
 */
class NucleicAcidHandler private constructor() {


    companion object {
        const val TAG = "NucleicAcidHandler"
        /**
         * The holder object creates the single instance on first access.
         */
        val instance: NucleicAcidHandler
            get() = SingletonHolder.instance
    }

    private val mService: DeviceManagerService = ServiceManager.getDeviceService()

    private object SingletonHolder {
        val instance = NucleicAcidHandler()
    }

    // 是否为最后一块：1 是，0 否
    var status = 0
    /**
     * Total byte count of all blocks, sent in every block header.
     */
    private var packSize = 0
    /**
     * Null until sendNucleicAcidCodeHead runs; the !! uses throw before that.
     */
    private var SourceList: List<List<String>>? = null

    fun sendNucleicAcidCodeHead(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        SourceList = getSourceList(bitmap, width, height)
        var blockCount = SourceList!!.size
        // Reset before summing, so each new image starts from zero; 10000 entries split into 4096,
        // 4096 and 1808 give 10000.
        packSize = 0
        for (i in 0 until blockCount) {
            val shouldSend = getShouldSend(SourceList!!, i)
            packSize += shouldSend.size
        }

        LogUtils.i(TAG, "packSize = $packSize ;")
        sendImageD5(0)
    }

    fun sendImageD5(index: Int) {
        val shouldSend = getShouldSend(SourceList!!, index)
        val bytes = BleUtil.crcTable(shouldSend)
        val i = index + 1

        // The flag marks the last block: with 3 blocks, index 2 gives i = 3 and status 1.
        status = if (i == SourceList!!.size) 1 else 0
        LogUtils.i(TAG, "当前块号 " + i + " status = " + status)
        // The block header goes out before any of its data packets.
        mService.sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeHead(shouldSend.size, index, bytes, status, packSize))
        sendImageD6(shouldSend)
    }

    private fun sendImageD6(currentBytes: ByteArray) {
        // 数据的长度
        val size = currentBytes.size
        // 每一个包的长度为 mtu - 6
        val mtu: Int = SPUtils.getInstance().getInt("device_mtu")
        // Six bytes of each packet are left for the header, so an MTU of 247 gives 241-byte
        // packets; a 4096-byte block becomes 16 full packets (3856 bytes) plus a 240-byte packet
        // numbered 16.
        val chunkSize = mtu - 6
        val n = size / chunkSize
        var sendlength = 0
        var packIndex = 0
        for (i in 0 until n) {
            val dst = ByteArray(chunkSize)
            System.arraycopy(currentBytes, i * chunkSize, dst, 0, dst.size)
            mService.sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeData(i, dst))
            sendlength += dst.size
            packIndex++
        }

        val surplusSize = size - sendlength

        if (surplusSize > 0) {
            val dst = ByteArray(surplusSize)
            System.arraycopy(currentBytes, sendlength, dst, 0, dst.size)
            mService.sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeData(packIndex, dst))
        }
    }

    private fun getSourceList(bitmap: Bitmap, wide: Int, height: Int): List<List<String>> {
        // 得到图片的像素值并将其转化为与颜色无关的值
        val pixels = IntArray(wide * height)
        bitmap.getPixels(pixels, 0, wide, 0, 0, wide, height)
        val binaryPixels = BitmapUtils.getHexPixels(pixels, wide, height)
        val binaryPixelsList = BitmapUtils.hexString_16_to_8(binaryPixels)
        // Each inner list holds at most 4096 entries, and each entry becomes one byte.
        return BitmapUtils.split(binaryPixelsList, 1024 * 4)
    }


    private fun getShouldSend(split: List<List<String>>, index: Int): ByteArray {
        val strings = split[index]
        val shouldSend = ByteArray(strings.size)
        for (ff in shouldSend.indices) {
            // Each string is read as base 16 and cut to a signed byte, so "FF" gives 255 and then
            // -1.
            shouldSend[ff] = Integer.valueOf(strings[ff], 16)!!.toByte()
        }
        return shouldSend
    }
}
