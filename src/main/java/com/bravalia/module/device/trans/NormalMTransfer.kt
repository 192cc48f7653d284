/*
 * Sends the images of a CustomDialBean to the device and then its style and puzzle settings.
 * startPush sends the image count and starts the first file. Each file is scaled to the bean's
 * resolution, turned into hex strings and split into packages of 1024 entries. sendInfo sends a
 * start order with length, index, CRC and last flag, then the package body in 124-byte pieces, and
 * posts progress on the main thread. handlerAnswer supplies the next package index, a following
 * file starts one second after the last package, and code 3 is posted at the end on success or
 * failure.
 */
package com.bravalia.module.device.trans

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import com.bluetrum.abpartool.ParTool
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.work.CustomDialBean

import okhttp3.internal.toHexString

class NormalMTransfer {

    private val TAG: String = "NormalMTransfer"

    private val handler = Handler(Looper.getMainLooper())

    private var totalBytes: MutableList<List<String>> = mutableListOf()
    private var currBytes: ByteArray = ByteArray(0)
    private var pkgIndex: Int = 0
    private var rates: Int = 0
    private var isCurrEnd: Boolean = false
    var installing: Boolean = false
    private var bean: CustomDialBean? = null
    private var fileSize = 0L
    private var fileCount = 0
    private var fileIndex = 0

    private var mCallback: BaseCallback<Int>? = null

    fun startPush(bean: CustomDialBean, callback: BaseCallback<Int>) {
        this.mCallback = callback
        this.bean = bean

        // Default size is width × height × 2, e.g. 240×280 gives 134400; for device type 9
        // getSourceList replaces it with the encoded length.
        this.fileSize = (bean.resolution[0] * bean.resolution[1] * 2).toLong()
        this.fileCount = bean.pathsList.size;
        installing = true

        LogUtils.i(TAG, "发送图片数量 = $fileCount");

        // The image count goes out before any package of the first file.
        ServiceManager.getDeviceService().sendData(TransferOrder.sendMultipleWatchBitmapNum(fileCount));
        startTransfer(0)
    }

    /**
     * The index the device answers becomes pkgIndex, so whichever package it reports is the one
     * sent next.
     */
    fun handlerAnswer(index: Int) {
        LogUtils.i(TAG, "收到写入图片的回调 pkgIndex: $index")
        this.pkgIndex = index

        sendInfo()
    }

    /**
     * Rebuilds totalBytes for this file and restarts package numbering at 0; any exception, such
     * as a null bitmap or missing path, clears state and posts -1 then 3.
     */
    private fun startTransfer(index: Int) {
        this.fileIndex = index

        LogUtils.i(TAG, "开始发送图片 fileCount: $fileCount, fileIndex: $fileIndex");

        try {

            val bitmap: Bitmap? = BitmapUtils.getBitmap(
                bean!!.pathsList[fileIndex]
            )

            val newBitmap: Bitmap = BitmapUtils.scale(
                bitmap!!,
                bean!!.resolution[0],
                bean!!.resolution[1]
            )

            totalBytes = getSourceList(newBitmap, newBitmap.width, newBitmap.height).toMutableList()
            pkgIndex = 0
            sendInfo()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startTransfer error")
            clear()
            handler.post { mCallback?.callback(-1, 0) }
            handler.post { mCallback?.callback(3, 0) }
        }
    }

    private fun sendInfo() {
        // Completion needs both the last file and an index past its end, e.g. with 3 files,
        // fileIndex 2 and pkgIndex equal to totalBytes.size.
        if (fileIndex == fileCount - 1
            && pkgIndex >= totalBytes.size) {
            LogUtils.i(TAG, "图片传输结束");
            // 设置样式
            setStyle();
            // 设置是否为拼图表盘
            sendIsPuzzle();

            clear()
            handler.post { mCallback?.callback(2, 100) }
            handler.post { mCallback?.callback(3, 100) }
            return;
        }

        // Past the end of an earlier file nothing is sent; the delayed call in handlerSendProgress
        // starts the next file.
        if (pkgIndex >= totalBytes.size) {
            return
        }

        // The last-package flag feeds both the start order and the file switch in
        // handlerSendProgress.
        isCurrEnd = (pkgIndex + 1 == totalBytes.size)
        currBytes = getShouldSend(totalBytes, pkgIndex)
        val bytesLength: Int = currBytes.size
        val crc: Int = BleUtil.crcTable(currBytes)

        val startOrder = TransferOrder.startSendPic(bytesLength, pkgIndex, crc, if (isCurrEnd) 1 else 0, fileSize)

        ServiceManager.getDeviceService().sendData(startOrder)
        sendData()

        handlerSendProgress()
    }

    private fun sendData() {

        val length = currBytes.size
        // Piece numbers continue across packages, (first package size + 123) / 124 per package;
        // with 1024 entries that is 9, so package 2 starts at piece 18.
        var dataPkgIndex = pkgIndex * ((totalBytes[0].size + 123) / 124)
        var sourceBytes = byteArrayOf()
        for (index in 0 until length / 124) {
            val eveBytes = ByteArray(124)
            System.arraycopy(currBytes, index * 124, eveBytes, 0, 124)
            sourceBytes = BleUtil.addBytes(sourceBytes, TransferOrder.assemblyImageContent(dataPkgIndex++, eveBytes))
        }
        // A tail under 124 bytes becomes one extra piece, e.g. 1024 bytes give 8 full pieces and
        // 32 left over.
        val remainBytesLength = length % 124
        if (remainBytesLength > 0) {
            val eveBytes = ByteArray(remainBytesLength)
            System.arraycopy(currBytes, (length / 124) * 124, eveBytes, 0, remainBytesLength)
            sourceBytes = BleUtil.addBytes(sourceBytes, TransferOrder.assemblyImageContent(dataPkgIndex, eveBytes))
        }

        LogUtils.i(TAG, "发送图片：totalPkgSize: ${totalBytes.size}, pkgIndex: $pkgIndex")

        // All numbered pieces are joined and sent as one order.
        ServiceManager.getDeviceService().sendData(TransferOrder.sendImageContent(sourceBytes));
    }

    private fun handlerSendProgress() {
        if (fileCount == 1) {
            // Progress counts packages before this one, e.g. package 5 of 10 reports 50.
            val progress: Int = pkgIndex * 100 / totalBytes.size
            handler.post { mCallback?.callback(1, progress) }
        } else {
            // rates carries the share of earlier files; with 2 files of 10 packages, package 9 of
            // the first reports 900 / 10 / 2 = 45, which becomes rates for the second.
            val progress: Int = rates + pkgIndex * 100 / totalBytes.size / fileCount
            handler.post { mCallback?.callback(1, progress) }
            if (isCurrEnd) {
                rates = progress
                if (fileIndex < fileCount - 1) {
                    // The next file starts 1000 ms later on the main looper.
                    handler.postDelayed(
                        {
                            startTransfer(fileIndex + 1)
                        }, 1000
                    )
                }
            }
        }
    }

    /**
     * AI classification takes precedence over the new-style flag when choosing the style order.
     */
    private fun setStyle() {
        LogUtils.i(TAG, "发送样式 bean: $bean")

        // AI表盘
        var orderModel: BleOrderModel?
        orderModel = if (bean!!.isAiClassify) {
            TransferOrder.sendStyleAi(bean!!);
        } else if (bean!!.isNewStyle) {
            TransferOrder.sendStyleNew(bean!!)
        } else {
            TransferOrder.sendStyle(bean!!);
        }

        ServiceManager.getDeviceService().sendData(orderModel)
    }

    /** 发送是否为拼图表盘 */
    private fun sendIsPuzzle() {
        LogUtils.i(TAG, "发送 是否为拼图表盘: ${bean!!.isPuzzle}");

        ServiceManager.getDeviceService().sendData(TransferOrder.sendCustomPuzzle(bean!!.isPuzzle));
    }

    /**
     * The device type is read for the last saved device MAC, and both branches end in lists of
     * 1024 hex strings.
     */
    private fun getSourceList(bitmap: Bitmap, width: Int, height: Int): List<List<String>> {
        val mac: String = DeviceDao.getLastDeviceMac()
        val type: Int = DeviceLocalSupports.getType(mac);

        LogUtils.i(TAG, "getSourceList type: $type");

        val result: MutableList<String>
        if (type != 9) {
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            // The converted hex string is cut into two-character strings, one per byte.
            result = BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, width, height)).chunked(2).toMutableList()
        } else {
            val sources: ByteArray? = ParTool.bitmapToPar(bitmap, true, false, false)
            // fileSize becomes the encoded length here, replacing the value from startPush.
            fileSize = sources?.size?.toLong() ?: 0

            // Each byte is masked to 0..255 and written as unpadded hex, which getShouldSend
            // parses back.
            result = sources!!.map { (it.toInt() and 0xFF).toHexString() }.toMutableList()
        }

        return BitmapUtils.split(result, 1024)
    }

    /**
     * Parses package req's hex strings back into bytes with radix 16.
     */
    private fun getShouldSend(split: List<List<String>>, req: Int): ByteArray {
        val strings: List<String> = split[req]
        val bytes = ByteArray(strings.size)
        for (s in strings.indices) {
            bytes[s] = strings[s].toInt(16).toByte()
        }
        return bytes
    }

    /**
     * Resets transfer state and installing; pkgIndex, bean and the callback are kept.
     */
    fun clear() {
        totalBytes = mutableListOf()
        currBytes = ByteArray(0)
        installing = false
        rates = 0;
        fileIndex = 0;
    }

}
