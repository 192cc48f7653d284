/*
 * Decodes miscellaneous device frames whose first value is 234 and picks a branch by the pair mid
 * (index 4) and did (index 5). A branch answers the device through ServiceManager.deviceService
 * with a reply built by BleOrderManager.watchService, stores data through ChipHelp, or decodes a
 * payload that starts at index 6 or 7 and hands it to DeviceEventMgr under an EventType. Pairs
 * that are not listed fall through with no effect.
 */
package com.bravalia.module.device.work.analyzer

import android.os.Bundle
import android.text.TextUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.ChipHelp
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr

class OtherAnalyzer : BleOrderAnalyzer {

    val TAG = "OtherAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {

        when (datas[0]) {
            234 -> {
                // Frames shorter than six values carry no mid and did, so they are dropped before
                // any indexing.
                if (datas.size < 6) {
                    return
                }
                val mid = datas[4]
                val did = datas[5]

                if (mid == 2) {
                    if (did == 3) {
                        availableMemory(bytes, datas)
                    } else if (did == 2) {//请求推送回复
                        LogUtils.i(TAG, "请求推送回复")
                        val result = datas[6]
                        // The push request result at index 6 is passed on unchanged as the event
                        // value.
                        DeviceEventMgr.send(EventType.TYPE_PUSH_RESP, result)
                    }
                } else if (mid == 19) {
                    if (did == 1) {
                        appPackageNames(bytes)
                    } else if (did == 2) {
                        val res = datas[6]
                        // Result 0 is logged as success and any other value as failure.
                        LogUtils.i(TAG, "app卸载 " + if (res == 0) "成功" else "失败")
                    } else if (did == 3) {
                        val active = datas[6]
                        var info = ""
                        // The activation info is the UTF-8 text of every byte from index 7 to the
                        // end, and it stays empty when there are no such bytes.
                        if (datas.size > 7) {
                            val length = bytes.size - 7
                            val infoBytes = ByteArray(length)
                            System.arraycopy(bytes, 7, infoBytes, 0, length)
                            info = String(infoBytes, Charsets.UTF_8)
                        }
                        LogUtils.i(TAG, "设备激活 type: " + active + ", info: " + info)
                    }
                } else if (mid == 20) {
                    if (did == 1) {
                        // Eleven values are needed so that width (bytes 6-7), height (bytes 8-9)
                        // and type (index 10) are all present.
                        if (datas.size < 11) {
                            return
                        }
                        val width = BleUtil.byte2Short(BleUtil.subBytes(bytes, 6, 2))
                        val height = BleUtil.byte2Short(BleUtil.subBytes(bytes, 8, 2))
                        val type = datas[10]
                        LogUtils.i(
                            TAG,
                            "新屏幕尺寸 type: " + type + " " + width.toInt() + "x" + height.toInt()
                        )
                        // Stores the new screen size keyed by the device address mac.
                        ChipHelp.saveScreen(mac, width, height, type)
                    }
                } else if (mid == 167) {
                    if (did == 1) {
                        val temperature =
                            BleUtil.bytesToInt((BleUtil.subBytes(bytes, 6, 2)))
                    }
                } else if (mid == 11) {
                    if (did == 1) {
                        // Answers a device heartbeat at once with a heartbeat reply.
                        ServiceManager.deviceService.sendData(BleOrderManager.watchService.replyDeviceHeartBeat())
                    }
                } else if (mid == 16) {
                    if (did == 1) {
                        musicList(bytes)
                    }
                } else if (mid == 17) {
                    if (did == 3) {//设备询问APP是否在前台
                        ServiceManager.deviceService.sendData(BleOrderManager.watchService.sendIsForeground())
                    }
                } else if (mid == 21) {
                    if (did == 5) {//手机拍照
                        DeviceEventMgr.send(EventType.TYPE_DEVICE_TAKE, 0)
                    }
                } else if (mid == 23) {
                    if (did == 3) {//自研文件协议操作
                        val opt = datas[6]
                        // The operation type is the UTF-8 text from byte 7 to the end of the
                        // frame.
                        val type = String(
                            BleUtil.subBytes(bytes, 7, bytes.size - 7),
                            Charsets.UTF_8
                        )
                        LogUtils.i(TAG, "自研文件协议操作: " + opt + ", type: " + type)
                        DeviceEventMgr.send(EventType.TYPE_RECEIVE_OPT, opt, type)
                    }else if (did == 7) {//自研文件协议操作
                        //发送图片缩略图数据流
                        val width = if (datas.size > 7) (datas[6] shl 8) + datas[7] else 0
                        // Width and height are big-endian 16-bit values from indexes 6-7 and 8-9,
                        // so 0x01,0x40 gives 320, and a field that is not present defaults to 0.
                        val height = if (datas.size > 9) ((datas[8] shl 8) + datas[9]) else 0
                        val type = if (datas.size > 10) datas[10] else 0
                        LogUtils.d(TAG, "thumb width = $width ; height = $height ; type = $type")
                        // The thumbnail event is sent only when type, width and height are all
                        // positive, so a short frame sends nothing.
                        if (type > 0 && width > 0 && height > 0){
                            DeviceEventMgr.send(EventType.TYPE_DEVICE_THUMB, 0, Bundle().apply {
                                putInt("width", width)
                                putInt("height", height)
                                putInt("type", type)
                            })
                        }
                    }
                } else if (mid == 29) {
                    if (did == 1) {//请求用户Token
                        LogUtils.i(TAG, "请求用户Token")
                        ServiceManager.deviceService.sendData(BleOrderManager.watchService.sendUserToken())
                    }
                }else if (mid == 34) {
                    if (did == 1) {//固件开始发送Log
                        val result = datas[6]
                        LogUtils.i(TAG, "固件开始发送Log: " + result)
                        DeviceEventMgr.send(EventType.TYPE_RECEIVE_LOG, result)
                    }
                }
            }
        }
    }

    private fun availableMemory(bytes: ByteArray, datas: MutableList<Int>) {
        // Ten values are needed: the type at index 6 and a four-byte value at bytes 7 to 10, which
        // is logged as kilobytes.
        if (datas.size < 10) {
            return
        }

        val type = datas[6]
        val value = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 7, 4))
        LogUtils.i(TAG, "可用内存 type: " + type + " " + value + "kb")
        // The type and the value become the two event arguments.
        DeviceEventMgr.send(EventType.TYPE_AVAILABLE_MEMORY, type, value)
    }

    private fun appPackageNames(bytes: ByteArray) {
        val len = bytes.size
        var names = ""
        // The installed package list is the UTF-8 text after the six-byte header, split on commas
        // below.
        if (len > 6) {
            val bytess = BleUtil.subBytes(bytes, 6, len - 6)
            names = String(bytess, Charsets.UTF_8)
        }

        //接受手表发送的已安装包列表
        LogUtils.i(TAG, "已安装包： " + names)

        // Splitting an empty string yields a list with one empty name, so the event then carries
        // [""] rather than an empty list.
        val packageNames = try {
            names.split(",")
        } catch (e: Exception) {
            listOf()
        }

        DeviceEventMgr.send(EventType.TYPE_APP_PACKAGE_NAME, 0, packageNames)
    }

    private fun musicList(bytes: ByteArray) {
        val len = bytes.size
        var str = ""
        if (len > 6) {
            val bytess = BleUtil.subBytes(bytes, 6, len - 6)
            str = String(bytess, Charsets.UTF_8)
        }

        LogUtils.i(TAG, "接受手表发送的歌曲列表 str: " + str)
        // Empty text is sent as an empty list, which keeps it apart from the one-empty-entry
        // result that split would give.
        if (TextUtils.isEmpty(str)) {
            val musics = listOf<String>()
            DeviceEventMgr.send(EventType.TYPE_LOCAL_MUSIC_LIST, 0, musics)
        } else {

            val musics = try {
                str.split(",")
            } catch (e: Exception) {
                listOf()
            }

            DeviceEventMgr.send(EventType.TYPE_LOCAL_MUSIC_LIST, 0, musics)
        }
    }
}
