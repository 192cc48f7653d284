/*
 * Sends one file to the device in 4096-byte blocks, each cut into packets sized from the stored
 * device MTU. startSend computes the block count and sends block 0. Each acknowledgement routed in
 * through handlerNextBlock cancels the pending 12-second timeout and sends the following block.
 * Results reach the weakly held callback: 1 with a percentage for progress, 2 then 3 on success,
 * -1 then 3 on failure or timeout.
 */
package com.bravalia.module.device.work.fileTrans

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference

class FileTransfer(val file: File, val callback: WeakReference<BaseCallback<Int>>) {

    private val TAG = "FileTransferMgr"

    /**
     * Cleared by timeout, success and failure so that late acknowledgements no longer send blocks.
     */
    private var isStart = false

    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        LogUtils.i(TAG, "transfer timeout")
        isStart = false
        callback.get()?.callback(-1, 0)
        callback.get()?.callback(3, 0)
    }

    private val blockSize = 4096 //块大小
    private var blockCount = 0 //块数量 向上取整

    fun startSend() {
        // Rounded up: a 10000-byte file gives 2 full blocks plus a 1808-byte remainder, so
        // blockCount is 3.
        blockCount = (file.length() / blockSize).toInt()
        if (file.length() % blockSize > 0) {
            blockCount++
        }
        LogUtils.i(TAG, "startSend blockCount: $blockCount")

        isStart = true

        sendFileByBlock(0) //发送第一块

        callProgress(0)
    }

    /**
     * 回复sendFileByBlock
     */
    fun handlerNextBlock(blockIndex: Int) {
        if (!isStart) {
            return
        }

        handler.removeCallbacks(timeout)

        //发送下一块
        sendFileByBlock(blockIndex + 1)

        callProgress(blockIndex + 1)
    }


    /**
     * 发送文件块
     */
    private fun sendFileByBlock(blockIndex: Int) {
        // Past the last block nothing is sent and no timeout is armed; completion then comes
        // through callSuccess.
        if (blockIndex == blockCount) {
            return
        }

        //最后一块
        var bytesSize = blockSize
        // In the 10000-byte example block 2 reads only the 1808 remaining bytes.
        if (blockIndex == blockCount - 1 && file.length() % blockSize > 0) {
            bytesSize = (file.length() % blockSize).toInt()
        }

        val bytes = ByteArray(bytesSize)
        RandomAccessFile(file, "r").use { raf ->
            raf.seek((blockIndex * blockSize).toLong())
            raf.read(bytes, 0, bytesSize)
        }

        // With a stored MTU of 100, 91-byte chunks split a 1808-byte block into 19 full packets
        // and one of 79 bytes.
        val pkgList = splitBytes(bytes, SPUtils.getInstance().getInt("device_mtu"))
        var pkgIndex = 0
        pkgList.forEach {
            LogUtils.i(
                TAG,
                "sendFileByBlock blockIndex: $blockIndex, pkgIndex: $pkgIndex, bytesSize:${it.size}"
            )
            //发送
            val genFileBlock = FileTransferOrder.genFileBlock(blockIndex, pkgIndex, bytes, it)
            ServiceManager.getDeviceService().sendData(genFileBlock)
            pkgIndex++
        }

        //等待超时回复
        handler.postDelayed(timeout, 12_000)
    }

    /**
     * 由于设备MTU 有限制 需对数据分包 (每包预留9个字节)
     */
    private fun splitBytes(data: ByteArray, chunkSize: Int): List<ByteArray> {
        val size = chunkSize - 9
        val dataSize = data.size

        if (dataSize <= size) {
            return listOf(data)
        }

        val list = mutableListOf<ByteArray>()
        val full = dataSize / size
        var i = 0
        for (j in 0 until full) {
            val byteArray = ByteArray(size)
            System.arraycopy(data, i, byteArray, 0, size)
            list.add(byteArray)
            i += size
        }
        val last = dataSize % size
        if (last > 0) {
            val byteArray = ByteArray(last)
            System.arraycopy(data, i, byteArray, 0, last)
            list.add(byteArray)
        }
        return list.toList()
    }

    private fun callProgress(blockIndex: Int) {
        // An empty file (blockCount 0) reports 100 instead of dividing by zero; otherwise block 1
        // of 3 gives 33.
        val progress = if (blockCount == 0) 100 else blockIndex * 100 / blockCount

        handler.post {
            callback.get()?.callback(1, progress)
        }
    }

    fun callSuccess() {
        isStart = false

        // Removing the timeout keeps it from later reporting failure for a transfer that already
        // ended.
        handler.removeCallbacks(timeout)

        handler.post {
            callback.get()?.callback(2, 100)
            callback.get()?.callback(3, 0)
        }
    }

    fun callFail() {
        isStart = false

        handler.removeCallbacks(timeout)

        handler.post {
            callback.get()?.callback(-1, 0)
            callback.get()?.callback(3, 0)
        }
    }
}
