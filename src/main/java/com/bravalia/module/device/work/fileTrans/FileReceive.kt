/*
 * Receives one file from the device into the app's receive directory. FileTransferMgr creates an
 * instance from a file-head command and then passes each file-data command to
 * receiveFileDataHandler. Packets collect in currBlockBytes until the announced block length is
 * reached. The block's checksum is then checked and the block appended to disk, and the device is
 * answered per block and once more at the end of the file. Progress and the final result go out as
 * TYPE_RECEIVE_FILE events.
 */
package com.bravalia.module.device.work.fileTrans

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr
import java.io.File

class FileReceive(fileName: String, fileType: String, private val fileLength: Long, private val fileCrc: Int) {

    private val TAG = "FileTransferMgr"

    private var filePath = ""

    /**
     * Set from packet 0 of each block; the block counts as complete once currBlockBytes holds at
     * least this many bytes.
     */
    private var blockLength = 0 //块长度
    private var blockCrc = 0 //块校验码
    private var currBlockBytes = ByteArray(0) //当前块数据
    /**
     * Bytes accepted across all blocks, used both for progress and for detecting the end of the
     * file.
     */
    private var currTotalLength = 0L //当前总长度

    init {
        val baseDir = AppPath.getReceiveFileDir()
        filePath = baseDir + fileType + "/" + fileName

        // Throws IllegalArgumentException when fileName or fileType resolves outside the receive
        // directory; FileTransferMgr catches it and rejects the file head.
        require(isInsideDir(baseDir, filePath)) { "receiveFile path outside receive dir: $filePath" }

        // Any file already at this path is replaced, so the later appends start from an empty
        // file.
        FileUtils.createFileByDeleteOldFile(filePath)

        LogUtils.i(TAG, "receiveFile type: $fileType path: $filePath")
    }

    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalPath
        // Appending the separator keeps a sibling such as receive2 from matching a base directory
        // named receive.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return File(path).canonicalPath.startsWith(prefix)
    }

    //处理文件传输数据
    fun receiveFileDataHandler(bytes: ByteArray, datas: List<Int>) {
        // Two-byte numbers, high byte first: datas[1] = 1 and datas[2] = 2 give block 258.
        val blockIndex = datas[1] * 256 + datas[2]
        val pkgIndex = datas[3] * 256 + datas[4]

        //包数据起始位置
        var startIndex = 5
        if (pkgIndex == 0) {
            //0号包需解析保存4个字节
            //2字节【包数据长度】desLen 本块中包数据总长度
            //2字节【块校验码】 本块数据CRC16校验码
            blockLength = datas[5] * 256 + datas[6]
            blockCrc = datas[7] * 256 + datas[8]

            LogUtils.i(TAG, "receiveFile fileLength: $fileLength, blockLength: $blockLength")

            startIndex = 9
        }
        // Everything after the header is payload: a 100-byte packet 0 yields 91 bytes, any other
        // 100-byte packet 95.
        val subBytes = ByteArray(bytes.size - startIndex)
        System.arraycopy(bytes, startIndex, subBytes, 0, subBytes.size)

        currBlockBytes = BleUtil.addBytes(currBlockBytes, subBytes)
        currTotalLength += subBytes.size

        LogUtils.i(
            TAG,
            "receiveFile blockNo: $blockIndex, packageNo: $pkgIndex, currTotalLength: $currTotalLength, currDataBytes:${subBytes.size}"
        )

        // Integer percentage, so 2048 of 10000 bytes sends 20; fileLength is non-zero because the
        // head handler rejects empty files.
        DeviceEventMgr.send(
            EventType.TYPE_RECEIVE_FILE,
            1,
            currTotalLength * 100 / fileLength
        )

        if (currBlockBytes.size < blockLength) return //未接收完，继续接收

        val crc = BleUtil.crcTable(currBlockBytes)
        if (crc != blockCrc) {
            LogUtils.w(TAG, "receiveFile 块数据CRC校验失败 crc: $crc, blockCrc: $blockCrc")
            // The bad block's bytes are taken back out of the running total before the device is
            // answered with code 1 for this block.
            currTotalLength -= currBlockBytes.size
            currBlockBytes = ByteArray(0) //重置
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendFileReceiveDataResp(blockIndex, 1)
            )
            return
        }

        //继续接收 写入文件尾
        FileIOUtils.writeFileFromBytesByChannel(File(filePath), currBlockBytes, true, true)

        currBlockBytes = ByteArray(0) //重置

        // Exact equality ends the file; its CRC is then computed over the written file and
        // compared with the one from the file head.
        if (currTotalLength == fileLength) {
            val crcFilePath = BleUtil.crcFilePath(filePath)

            if (fileCrc == crcFilePath) {
                LogUtils.i(TAG, "receiveFile success length: $fileLength, path: $filePath")

                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().sendFileReceiveDataResp(0, 3)
                )
                DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, 2, filePath)
            } else {
                LogUtils.i(TAG, "receiveFile end crc 校验失败")

                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().sendFileReceiveDataResp(0, 2)
                )
                DeviceEventMgr.send(
                    EventType.TYPE_RECEIVE_FILE,
                    -1,
                    100
                )
            }
            return
        }

        // Acknowledges the verified, written block with code 0.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendFileReceiveDataResp(blockIndex, 0)
        )
    }

}
