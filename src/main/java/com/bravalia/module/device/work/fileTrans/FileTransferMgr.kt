/*
 * Routes file-transfer traffic between app and device in both directions. A push sends a file head
 * and keeps a FileTransfer in trans. That transfer starts when the device accepts the head (176
 * with result 0) and then advances, succeeds or fails on each 177 response. An incoming head (160)
 * is parsed and verified, and a FileReceive kept in receiveFile handles the data packets (161)
 * that follow. Each new push or accepted head replaces the previous session object.
 */
package com.bravalia.module.device.work.fileTrans

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr
import java.io.File
import java.lang.ref.WeakReference

/**
 * 设备 文件传输
 */
object FileTransferMgr {

    private const val TAG = "FileTransferMgr"

    /**
     * Set when a push starts and cleared on a rejected head or a final data response; the receive
     * path does not touch it.
     */
    var isTransIng = false //是否正在传输

    fun startPushFile(path: String, type: String, callback: BaseCallback<Int>) {
        startPushFile(path, type, 0, callback)
    }

    //推送文件 0XB0
    fun startPushFile(path: String, type: String, fileType: Int, callback: BaseCallback<Int>) {
        isTransIng = true

        callback.callback(0, 0)

        val file = File(path)

        //发送文件头
        val genFileHead = FileTransferOrder.genFileHead(file, type, fileType)
        ServiceManager.getDeviceService().sendData(genFileHead)

        // Only created here; no blocks go out until the device answers the head with result 0.
        trans = FileTransfer(file, WeakReference(callback))
    }

    fun parseDeviceData(bytes: ByteArray) {
        val datas = BleUtil.bytesToArrayList(bytes)
        // datas holds bytes as ints, so commands are matched as decimal 176, 177, 160 and 161,
        // i.e. 0xB0, 0xB1, 0xA0 and 0xA1.
        when (datas[0]) {
            176 -> {//启动文件头数据传输响应
                // Shorter responses lack the result byte at index 3 and are ignored.
                if (bytes.size < 4) return
                val res = datas[3]
                LogUtils.i(TAG, "文件头传输响应：" + res + "->" + getHeadResStr(res))

                when (res) {
                    0 -> {//0：准备好正常接收该文件
                        trans?.startSend()
                    }

                    else -> {//1:已取消接收该文件 2:其他错误
                        isTransIng = false
                        trans?.callFail()
                    }
                }

            }

            177 -> {//文件数据启动/继续传输响应
                if (bytes.size < 4) return
                fileDataRespHandler(datas)
            }

            160 -> {//启动文件头数据传输指令
                receiveFileHeadHandler(bytes, datas)
            }

            161 -> {//启动文件数据传输指令
                receiveFile?.receiveFileDataHandler(bytes, datas)
            }
        }
    }

    private fun getHeadResStr(res: Int): String {
        return when (res) {
            0 -> "成功"
            1 -> "取消"
            else -> "错误"
        }
    }

    private fun fileDataRespHandler(datas: List<Int>) {
        val blockIndex = datas[1] * 256 + datas[2]
        val response = datas[3]

        LogUtils.i(TAG, "文件数据传输响应 blockIndex: $blockIndex, response: $response")

        // Response 0 for block n makes the transfer send block n + 1; any code other than 0 or 3
        // ends the transfer as failed.
        when (response) {
            0 -> {//0：正常
                trans?.handlerNextBlock(blockIndex)
            }

            3 -> {//全部完成
                isTransIng = false
                trans?.callSuccess()
            }

            else -> {
                isTransIng = false
                trans?.callFail()
            }
        }
    }

    private var trans: FileTransfer? = null

    //设备向APP发送文件传输 0XA0
    private fun receiveFileHeadHandler(bytes: ByteArray, datas: List<Int>) {
        //2字节【数据参数长度】*  数据参数部分总长度
        val headDataLength = datas[5] * 256 + datas[6]

        //2字节【校验码】
        val headCrc = datas[7] * 256 + datas[8]

        //1字节【数据类型】

        //文件名[len|byte]
        //文件描述[len|byte]
        val nameLen = datas[10]
        // The name starts at byte 11; with nameLen 5 it spans bytes 11–15, the description length
        // sits at byte 16 and the description starts at byte 17.
        val fileName = if (nameLen > 0) {
            String(bytes.copyOfRange(11, 11 + nameLen))
        } else ""
        val descLen = datas[11 + nameLen]
        val fileDesc = if (descLen > 0) {
            String(bytes.copyOfRange(11 + nameLen + 1, 11 + nameLen + 1 + descLen))
        } else ""

        //数据参数部分校验
        val subHeadDataBytes = BleUtil.subBytes(bytes, 9, headDataLength)
        if (BleUtil.crcTable(subHeadDataBytes) != headCrc) {
            LogUtils.i(TAG, "文件头数据 crc 不匹配")

            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendFileReceiveHeadResp(1)
            )
            return
        }

        // The file length is the four bytes before the last two, and the file CRC is the last two
        // bytes, high byte first.
        val fileLength = BleUtil.bytesToInt(
            byteArrayOf(
                bytes[bytes.size - 6],
                bytes[bytes.size - 5],
                bytes[bytes.size - 4],
                bytes[bytes.size - 3]
            )
        )
        val fileCrc = datas[datas.size - 2] * 256 + datas[datas.size - 1]

        LogUtils.i(TAG, "文件名: $fileName, 文件描述: $fileDesc, 文件长度: $fileLength")

        if (fileLength == 0) {
            LogUtils.i(TAG, "文件长度为0")
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().sendFileReceiveHeadResp(1))
            return
        }

        //开始接收文件数据
        receiveFile = try {
            FileReceive(fileName, fileDesc, fileLength.toLong(), fileCrc)
        } catch (e: IllegalArgumentException) {
            LogUtils.i(TAG, "文件路径无效: ${e.message}")
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().sendFileReceiveHeadResp(1))
            return
        }

        //告诉设备可以发送文件数据
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendFileReceiveHeadResp(0))

        // Code 0 announces the incoming file, with description and name joined by an underscore.
        DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, 0, "${fileDesc}_$fileName")
    }

    private var receiveFile: FileReceive? = null


}
