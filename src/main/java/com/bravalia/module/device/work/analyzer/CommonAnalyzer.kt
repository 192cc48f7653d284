/*
 * Decodes notification frames from a BLE watch and applies each one to app state. analyzeOrder
 * checks the frame header, then routes on the command value at index 4 to one handler. Most
 * handlers read their payload from index 6 onward of the int list; handleSn reads the raw byte
 * array instead. Results go to CacheManager, PreferencesUtils or DeviceSettingDao, go out as
 * DeviceEventMgr events, or go back to the watch as a connection-request frame sent through the
 * device service. Only getPairingType uses the instance's ConnectPairHelper.
 */
package com.bravalia.module.device.work.analyzer

import com.blankj.utilcode.util.DeviceUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.temp.CheckPhoneBiz
import com.bravalia.common.temp.model.DeviceKeyInfo
import com.bravalia.common.utils.ByteUtils
import com.bravalia.common.utils.ChipHelp
import com.bravalia.common.utils.ClsUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.work.DeviceEventMgr
import com.bravalia.module.device.work.auto.AutoConnect
import com.bravalia.module.device.work.utils.ConnectPairHelper
import com.bravalia.module.device.work.utils.SnUtils
import kotlin.text.Charsets

class CommonAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Five entries are the minimum needed to read the header at index 0 and the command at
        // index 4. Shorter frames are dropped silently, and so are frames whose first value is not
        // 0xAB.
        if (datas.size < 5) return

        val firstByte = datas[0]
        if (firstByte != 0xAB) return

        val secondByte = datas[4]
        // Any command value without a branch here is ignored.
        when (secondByte) {
            0xAA -> { //获取特殊text编号
                handleSn(mac, bytes)
            }

            0xA0 -> {
                getHealthReminder(mac, bytes, datas)
            }

            0xA8 -> {
                getQrResultEvent(bytes, datas);
            }

            0xC9 -> {
                getMarketApplication(bytes, datas);
            }

            0x91 -> {
                getBattery(mac, datas)
            }

            0xE0 -> {
                getDisConnectInfo(datas)
            }

            0x21 -> {
                bleRequestType(mac, datas)
            }

            0x20 -> {
                getPairingType(datas, mac)
            }

            0x79 -> { // 蓝牙拍照
                DeviceEventMgr.send(EventType.TYPE_DEVICE_TAKE, 1)
            }

            0x7D -> {
                // Find-phone frames are acted on only when the stored device reports the
                // FIND_PHONE feature.
                if (!DeviceDao.isSupport(DeviceFeatures.FIND_PHONE)) return
                findPhone(datas)
            }


        }
    }

    companion object {

        private fun getBattery(address: String, data: List<Int>) {
            // The battery level is read from index 7. Unlike the other handlers, there is no
            // length check before this read.
            val bat = data[7]
            LogUtils.i(TAG, "获取电池电量:$bat")
            CacheManager.saveInt(DeviceKeyInfo.getBatteryKey(address), bat)
            DeviceEventMgr.send(EventType.TYPE_DEVICE_BATTERY)
        }

        /**
         * Splits the flag byte at index 6 into one 0/1 preference per bit. For example, 0x05
         * stores market_application1=1, market_application2=0 and market_application3=1. Bit 6 is
         * stored under market_application10 and bit 7 under market_application9.
         */
        private fun getMarketApplication(data: ByteArray, buffer: List<Int>) {
            if (buffer.size < 7) {
                LogUtils.e(TAG, "0xc9 data error: " + ByteUtils.bytesToHexStr(data))
                return
            }
            val byte6 = buffer[6]
            PreferencesUtils.putInt("market_application1", byte6.shr(0) and 0x01)
            PreferencesUtils.putInt("market_application2", byte6.shr(1) and 0x01)
            PreferencesUtils.putInt("market_application3", byte6.shr(2) and 0x01)
            PreferencesUtils.putInt("market_application4", byte6.shr(3) and 0x01)
            PreferencesUtils.putInt("market_application5", byte6.shr(4) and 0x01)
            PreferencesUtils.putInt("market_application6", byte6.shr(5) and 0x01)
            PreferencesUtils.putInt("market_application10", byte6.shr(6) and 0x01)
            PreferencesUtils.putInt("market_application9", byte6.shr(7) and 0x01)
        }

        /**
         * Reads the stored setting model, overwrites its eight reminder switches from the bits of
         * index 6 (bit 0 to sedentariness, up to bit 7 to walk), then saves it back. For example,
         * 0x03 turns on the sedentariness and drink-water switches and turns off the other six.
         */
        private fun getHealthReminder(address: String, data: ByteArray, buffer: List<Int>) {
            if (buffer.size < 7) {
                LogUtils.e(TAG, "0xA0 data error: " + ByteUtils.bytesToHexStr(data))
                return
            }
            val byte6 = buffer[6]
            LogUtils.i(TAG, "健康提醒 - 进来了吗 byte7 = $byte6")
            val deviceSetting = DeviceSettingDao.getDeviceSettingModel(address)
            deviceSetting.sedentarinessWarnControl = byte6.shr(0) and 0x01
            deviceSetting.drinkWaterControl = byte6.shr(1) and 0x01
            deviceSetting.hrWarnControl = byte6.shr(2) and 0x01
            deviceSetting.lookWarnControl = byte6.shr(3) and 0x01
            deviceSetting.sportWarnControl = byte6.shr(4) and 0x01
            deviceSetting.eatWarnControl = byte6.shr(5) and 0x01
            deviceSetting.bookWarnControl = byte6.shr(6) and 0x01
            deviceSetting.walkWarnControl = byte6.shr(7) and 0x01
            DeviceSettingDao.save(deviceSetting)
        }

        /**
         * A value of 1 at index 6 starts the find-phone alert. Any other value stops it.
         */
        private fun findPhone(data: List<Int>) {
            LogUtils.i(TAG, "查找手机:${data[6]}")
            if (data[6] == 1) {
                CheckPhoneBiz.getInstance().startFindPhone()
            } else {
                CheckPhoneBiz.getInstance().stopFindPhone()
            }
        }

        /**
         * Forwards the QR result value at index 6 unchanged as the event argument.
         */
        private fun getQrResultEvent(buffer: ByteArray, data: List<Int>) {
            if (data.size < 7) {
                LogUtils.e(TAG, "0xA8 data error: " + ByteUtils.bytesToHexStr(buffer))
                return
            }

            val result = data[6];
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SET_QR, result)
        }

        private const val TAG = "CommonAnalyzer"
    }

    /**
     * Works on the raw bytes and not the int list, because the SN text starts at byte 6 and runs
     * to the end of the frame.
     */
    private fun handleSn(address: String, data: ByteArray) {

        if (data.size < 6) {
            return
        }
        try {
            var isNull = false
            // Copies bytes 6 to the end into their own buffer. A frame of exactly six bytes gives
            // an empty buffer, so the loop below finds nothing.
            val snDataBuf = ByteArray(data.size - 6).apply {
                System.arraycopy(data, 6, this, 0, data.size - 6)
            }
            // any non-zero byte means the device sent a real SN
            for (i in snDataBuf.indices) {
                // A Byte times an Int is an Int, so this is non-zero exactly when the byte is
                // non-zero.
                if (snDataBuf[i] * 255 != 0) {
                    isNull = true
                    break
                }
            }

            var originalSn = ""
            try {
                originalSn = String(snDataBuf, Charsets.UTF_8)
            } catch (ignore: Exception) {
            }

            // If the device sent a real SN, that text is used. Otherwise the SN comes from SnUtils
            // for this address.
            val buildSn =
                if (isNull) String(snDataBuf, Charsets.UTF_8) else SnUtils.getSn(address)

            LogUtils.i(TAG, "device originalSn: $originalSn ,buildSn: $buildSn")
            // Both keys are written on every successful pass. Any exception, caught by the outer
            // try, skips both writes.
            CacheManager.saveString("device_sn", originalSn)
            CacheManager.saveString("device_gpt_sn", buildSn)
        } catch (e: Exception) {
        }
    }


    /**
     * Handles the watch's verdict on a connection. Only codes 0 and 3 write ConnectState. Code 3
     * also pauses AutoConnect. Codes 1, 2 and 4, and unknown codes, are only logged, so the stored
     * state is left as it was.
     */
    private fun getDisConnectInfo(buffer: List<Int>) {
        if (buffer.size < 7) {
            LogUtils.i(TAG, "EO指令长度不对")
            return
        }
        when (buffer[6]) {
            0 -> {
                LogUtils.i(TAG, "接收连接")
                CacheManager.saveInt("ConnectState", 0)
            }

            1 -> LogUtils.i(TAG, "拒绝连接")
            2 -> LogUtils.i(TAG, "超时未确认")
            3 -> {
                LogUtils.i(TAG, "手表未绑定")
                AutoConnect.getInstance().setPause(true)
                CacheManager.saveInt("ConnectState", 3)
            }

            4 -> LogUtils.i(TAG, "账号不匹配")
        }
    }

    /**
     * 获取配对方式
     */
    private fun getPairingType(data: List<Int>, address: String) {
        // Cleared first, so every early return below leaves the audio flag false until byte 7 is
        // parsed.
        CacheManager.saveBoolean("isSupportAudi", false)

        if (data.size < 8) {
            LogUtils.i(TAG, "getPairingType size < 8")
            return
        }

        val pairingType = data[6]
        ChipHelp.saveType(address, pairingType)
        // The chip-support byte at index 8 is optional. When it is present and DOUBLE_CONNECT is
        // supported, the screen/audio byte is never read and isSupportAudi stays false.
        if (data.size >= 9) {
            val byte8 = data[8]
            ChipHelp.save(address, ChipHelp.DeviceLocal(byte8))

            if (ChipHelp.isSupport(address, ChipHelp.getDOUBLE_CONNECT())) {
                // Pairing types 1 and 3 get the connection request directly. Other types go on to
                // the screen checks below or, in the DOUBLE_CONNECT branch above, get only the
                // BT-state reply.
                if (pairingType == 1 || pairingType == 3) {
                    sendConnectRequest(address)
                }

                pairHelper.sendBtState(BleUtil.computeBtMac(address))
                LogUtils.i(TAG, ChipHelp.printSupport(address))
                return
            }
        }


        LogUtils.i(TAG, ChipHelp.printSupport(address))

        val byte7 = data[7]
        // Bit 0 of byte 7 is the screen flag and bit 1 is the audio flag. For example, 0x02 means
        // no screen with audio, which stores true and then sends the request at once.
        val isHaveScreen = (byte7.shr(0) and 0x01) == 1
        val isSupportAudi = (byte7.shr(1) and 0x01) == 1
        CacheManager.saveBoolean("isSupportAudi", isSupportAudi)

        // A device without a screen always gets the request, whatever its pairing type.
        if (!isHaveScreen) {
            sendConnectRequest(address)
            return
        }

        if (pairingType == 1 || pairingType == 3) {
            sendConnectRequest(address)
        } else {
            LogUtils.i(TAG, "getPairingType open")
            //具备自主配对
            val mConnectedDevice =
                ServiceManager.getDeviceService().getConnectedDevice()

            try {
                // Bonding is done through ClsUtils on the connected device. If that device or its
                // inner device is null, the !! throws, and the catch below only logs it.
                val bondResult: Boolean = ClsUtils.createBond(
                    mConnectedDevice!!.device!!.javaClass,
                    mConnectedDevice.device
                )
                LogUtils.i(TAG, "getPairingType bondResult: $bondResult")
            } catch (e: java.lang.Exception) {
                LogUtils.i(TAG, "getPairingType Exception")
            }

        }
    }


    /**
     * The connect state is 1 whenever the address is stored in DeviceDao. Unlike
     * sendConnectRequestType, a temp record still counts as 1 here.
     */
    private fun sendConnectRequest(address: String) {
        val phoneName = DeviceUtils.getModel()
        val deviceModel = DeviceDao.getDevice(address)
        val connectState = if (deviceModel == null) 0 else 1
        val watchService = BleOrderManager.getWatchService()
        val data = watchService.sendConnectRequestType(connectState, phoneName)
        ServiceManager.getDeviceService().sendData(data)

    }


    /**
     * A missing or short status frame is treated like success and still sends the request. Code 1
     * (failure) and unknown codes send nothing.
     */
    private fun bleRequestType(address: String, data: List<Int>?) {
        if (data == null || data.size < 7) {
            sendConnectRequestType(address)
            return
        }

        when (data[6]) {
            0 -> {
                LogUtils.i(TAG, "手表状态应答配对成功")
                sendConnectRequestType(address)
            }

            1 -> LogUtils.i(TAG, "手表状态应答配对失败")
            2 -> {
                LogUtils.i(TAG, "手表状态应答已配对")
                sendConnectRequestType(address)
            }
        }
    }

    private fun sendConnectRequestType(address: String) {

        val phoneName = DeviceUtils.getModel()
        val deviceModel = DeviceDao.getDevice(address)
        val connectState: Int
        // A temp device record is treated the same as no record, so the watch is told the phone is
        // not yet bound.
        if (deviceModel == null || deviceModel.isTemp) {
            connectState = 0
            LogUtils.e(TAG, "deviceModel is null")
        } else {
            connectState = 1
        }
        val watchService = BleOrderManager.getWatchService()
        val data = watchService.sendConnectRequestType(connectState, phoneName)
        ServiceManager.getDeviceService().sendData(data)

    }

    private val pairHelper = ConnectPairHelper()

}
