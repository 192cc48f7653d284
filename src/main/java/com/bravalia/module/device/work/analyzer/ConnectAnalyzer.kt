/*
 * Handles the watch's connection-phase frames. A frame is used only if it starts with 0xab and has
 * at least five values; the value at index 4 picks the handler. The 0x20 pairing-type frame
 * records capability bytes, then sends a connect request, starts a system bond, or reports classic
 * Bluetooth state. The 0x92 info frame builds and stores a DeviceInfoModel; when a license is
 * needed, handleDeviceInfo waits until the 0xcb reply stores it. The 0x9b, 0xa1 and 0xa6 frames
 * only update a stored DeviceInfoModel and are dropped when none exists.
 */
package com.bravalia.module.device.work.analyzer

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.EventMgr
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.storage.model.DeviceInfoModel
import com.bravalia.common.storage.model.DeviceLocal
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.ByteUtils
import com.bravalia.common.utils.ClsUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.work.DeviceBindMgr
import com.bravalia.module.device.work.DeviceEventMgr
import com.bravalia.module.device.work.utils.ConnectPairHelper
import java.util.Locale

class ConnectAnalyzer : BleOrderAnalyzer {
    private val TAG = "ConnectAnalyzer"
    /**
     * One pairing helper is shared by the double-Bluetooth path, the 0xa1 audio address and
     * pairBt.
     */
    private val pairHelper = ConnectPairHelper()
    /**
     * Tied to the main looper, so every delayed send and state report in this class runs on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Without at least five values there is no command byte at index 4.
        if (datas.size < 5) {
            return
        }
        if(datas[0] != 0xab){
            return
        }

        when (datas[4]) {
            0x20 -> {
                getPairingType(datas ,mac)
            }

            0x21 -> {
                bleRequestType(mac ,datas)
            }

            0xe0 -> {
                connectState(datas)
            }
            0x92 -> {
                analyzeInfo(mac ,datas)
            }
            0x9b->{
                analyzeInfo2(mac, datas, bytes)
            }
            0xa1->{
                analyzeAudioMac(mac,bytes)
            }
            0xcb->{
                getLicenseNum(mac, bytes)
            }

            0xa6->{
                toAnalyzeAudioMac(mac,datas,bytes)
            }
            else -> {
            }
        }
    }


    /**
     * Indexes 6 and 7 are required; 8 to 10 are optional and default to 0. A nine-value frame sets
     * byte8 from data[8] and leaves byte9 and byte10 at 0.
     */
    private fun getPairingType(data :MutableList<Int> ,mac : String){
        val size = data.size
        if(size < 8){
            return
        }
        val deviceLocal = DeviceLocal()
        deviceLocal.byte6 = data[6]
        deviceLocal.byte7 = data[7]
        deviceLocal.byte8 = if(size >= 9) data[8] else 0
        deviceLocal.byte9 = if(size >= 10) data[9] else 0
        deviceLocal.byte10 = if(size >= 11) data[10] else 0
        // The mac-keyed support lookups below, isSupportFileTrans and isSupportDouble, run only
        // after this save.
        DeviceLocalSupports.save(mac, deviceLocal)
        LogUtils.i(TAG , DeviceLocalSupports.printSupport(mac))

        //开启传图
        val platform = deviceLocal.platform
        startFileTrans(mac)
        // Bit 0 means bonding is needed and bit 1 means audio is supported. For example, 0x03 sets
        // both; 0x02 gives no bonding and audio on.
        val flags = data[7]
        // 是否需要绑定蓝牙
        val bindBit = flags shr 0 and 1
        val isNeedBind = bindBit == 1

        // 是否支持音频
        val audioBit = flags shr 1 and 1
        val isStartAudio = audioBit == 1
        CacheManager.saveBoolean("isSupportAudi_$mac" ,isStartAudio)

        // Double Bluetooth: only platforms 1 and 3 get a connect request. When audio is on, the
        // classic address from computeBtMac is reported 250 ms later.
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            if (platform==1||platform==3) {
                sendConnectRequest(mac)
            }
            if (!isStartAudio) {
                return
            }
            handler.postDelayed({
                val bluetoothMac: String = BleUtil.computeBtMac(mac)
                pairHelper.sendBtState(bluetoothMac)
            }, 250)
        } else { //单蓝牙
            // Single Bluetooth: with no bond needed, a connect request goes out for any platform.
            // Otherwise platforms 1 and 3 send the request and other platforms ask the system to
            // bond with the connected device.
            if(!isNeedBind){
                sendConnectRequest(mac)
                return
            }
            if (platform==1||platform==3) {
                sendConnectRequest(mac)
            } else {
                LogUtils.i(TAG , "getPairingType open")
                val connectedDevice = ServiceManager.getDeviceService().getConnectedDevice()
                try {
                    // The bond is requested through ClsUtils on the device's own class. The result
                    // is only logged, and any exception is logged and swallowed.
                    val result: Any? = connectedDevice.device.javaClass.let {
                        ClsUtils.createBond(
                            it,
                            connectedDevice.device
                        )
                    }
                    LogUtils.i(TAG , "getPairingType bondResult: $result")
                } catch (e: Exception) {
                    LogUtils.i(TAG , "getPairingType Exception")
                }
            }
        }
    }

    /**
     * The info-received flag is cached per mac before parsing. A licensed device asks for its
     * license first, and getLicenseNum later calls handleDeviceInfo.
     */
    private fun analyzeInfo(mac: String, datas: MutableList<Int>) {
        CacheManager.saveBoolean("isGetDeviceInfo_$mac", true)
        val deviceInfoModel = getBandVersionInfo(mac, datas)
        DeviceInfoDao.save(deviceInfoModel)
        if (deviceInfoModel.isLicense) {
            val bleOrderModel: BleOrderModel = BleOrderManager.getWatchService().setSendLicenseNum()
            ServiceManager.getDeviceService().sendData(bleOrderModel)
        } else {
            handleDeviceInfo(deviceInfoModel)
        }
    }


    private fun analyzeInfo2(mac: String, datas: MutableList<Int>, bytes: ByteArray) {
        // Needs the model stored by the 0x92 frame; without it the frame is ignored.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac) ?: return
        try {

            // More than 13 bytes ensures indexes 8 to 13 exist for the six-byte equipment code.
            if (bytes.size > 13) {
                val equipmentCodee = BleUtil.subBytes(bytes, 8, 6)
                val equipmentCode = String(equipmentCodee)
                LogUtils.i(TAG, "新固件 equipmentCode =$equipmentCode")
                deviceInfoModel.equipmentCode = equipmentCode
            }
            if (datas.size > 14) { //支持的自定义表盘数量
                val watchBgNum = datas[14]
                LogUtils.i(TAG, "支持的自定义表盘数量 watchBgNum = $watchBgNum")
                deviceInfoModel.watchfaceBgNum = watchBgNum
            }
            if (datas.size > 15) { //js框架
                val jsVersion = datas[15]
                LogUtils.i(TAG,"js framework version: $jsVersion")
                // The JS framework version is cached per mac, not stored in the model.
                CacheManager.saveInt("js_framework_version_$mac", jsVersion)
            }
        }catch (e:Exception){
            LogUtils.e(TAG,"analyzeInfo2 error")
        }
        // Saved even after an exception, keeping any fields set before the failure.
        DeviceInfoDao.save(deviceInfoModel)
    }

    /**
     * 获取Lisense
     * @param mac
     * @param bytes
     */
    private fun getLicenseNum(mac: String, bytes: ByteArray) {
        // The eight bytes at indexes 5 to 12 become hex text. Spaces are stripped and letters
        // uppercased with a fixed locale, so the result does not depend on the device language.
        val license = BleUtil.bytesToHexStr(
            byteArrayOf(
                bytes[5],
                bytes[6],
                bytes[7],
                bytes[8],
                bytes[9],
                bytes[10],
                bytes[11],
                bytes[12]
            )
        )
        val sendSn = license.replace(" ", "").uppercase(Locale.ROOT)
        LogUtils.i(TAG, "获取设备 LICENSE---$sendSn")
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "getLicenseNum deviceInfoModel is null")
            return
        }
        deviceInfoModel.license = sendSn
        DeviceInfoDao.save(deviceInfoModel)
        // Connection handling for a licensed device resumes here, once the license is stored.
        handleDeviceInfo(deviceInfoModel)
    }

    /**
     * The OTA version is orders[6] plus orders[7] divided by 100, formatted to two decimals.
     * Values 2 and 5 give "2.05", while 2 and 123 give "3.23".
     */
    private fun getBandVersionInfo(mac: String, orders: MutableList<Int>): DeviceInfoModel {
        val deviceInfoModel = DeviceInfoModel()
        deviceInfoModel.mac = mac
        val connectedDevice = BleManager.getInstance().connectedDevice
        var name = ""
        if(connectedDevice != null){
            name = connectedDevice.name ?: ""
        }
        deviceInfoModel.bleName = name
        val size = orders.size
        var bandVersionCode = 0
        if(size > 7){
            val otaVersionCode = orders[6] + orders[7] / 100.0
            val otaVersionCodeStr = String.format(Locale.ENGLISH, "%.2f", otaVersionCode)
            deviceInfoModel.otaVersionCode = otaVersionCodeStr
        }

        // The band version defaults to orders[8]. Indexes 9 and 10 override it when either is
        // nonzero, forming a 15-bit value: orders[9]=0x81 and orders[10]=44 give 1*256+44=300.
        if(size > 8){
            bandVersionCode = orders[8]
        }

        if(size > 10 && (orders[9] != 0 || orders[10] != 0)){
            bandVersionCode = (orders[9] and 127) * 256 + orders[10]
        }
        deviceInfoModel.bandVersionCode = bandVersionCode
        // Any index beyond the frame is stored as -1 so it stays distinct from a real 0.
        deviceInfoModel.info2Byte5 = if(orders.size > 5) orders[5] else -1
        deviceInfoModel.info2Byte6 = if(orders.size > 6) orders[6] else -1
        deviceInfoModel.info2Byte7 = if(orders.size > 7) orders[7] else -1

        //11
        deviceInfoModel.byte11 = if(size > 11) orders[11] else -1
        //12
        deviceInfoModel.byte12 = if (size > 12) orders[12] else -1
        //15
        deviceInfoModel.byte15 = if(orders.size > 15) orders[15] else -1
        //16
        deviceInfoModel.byte16 = if(orders.size > 16) orders[16] else -1
        //17
        deviceInfoModel.byte17 = if(orders.size > 17) orders[17] else -1
        //18
        deviceInfoModel.byte18 = if (size > 18) orders[18] else -1
        return deviceInfoModel
    }

    /**
     * A frame too short to hold a status still triggers a connect request. Status 0 (paired) and 2
     * (already paired) send one, 1 (pairing failed) is only logged, and other values are ignored.
     */
    private fun bleRequestType(mac: String, data: MutableList<Int>) {
        if(data.size < 7){
            sendConnectRequest(mac)
            return
        }
        when (data[6]) {
            0x00 -> {
                LogUtils.i(TAG , "手表状态应答配对成功")
                //获取连接请求
                sendConnectRequest(mac)
            }
            0x01 -> LogUtils.i(TAG , "手表状态应答配对失败")
            0x02 -> {
                LogUtils.i(TAG , "手表状态应答已配对")
                //获取连接请求
                sendConnectRequest(mac)
            }
        }
    }

    /**
     * 手表连接请求
     *
     * @param mac
     */
    private fun sendConnectRequest(mac: String) {
        // Sends the phone model name. The first argument is 1 when DeviceDao already holds this
        // mac and 0 when it doesn't, and the order goes out 200 ms later on the main handler.
        val connectRequest = DeviceUtils.getModel()
        val deviceModel = DeviceDao.getDevice(mac)
        val isExist = deviceModel != null
        val bleOrderModel = BleOrderManager.getWatchService().sendConnectRequestType(
            if (isExist) 1 else 0,
            connectRequest
        )
        handler.postDelayed(
            {
                ServiceManager.getDeviceService().sendData(bleOrderModel)
            }, 200
        )
    }

    /**
     * 连接状态
     *
     * @param data
     */
    private fun connectState(data: MutableList<Int>) {
        // The status at index 6 is only logged; no state changes here.
        if(data.size < 7){
            return
        }
        when (data[6]) {
            0x00 -> LogUtils.i(TAG , "connectState 接收连接")
            0x01 -> LogUtils.i(TAG , "connectState 拒绝连接")
            0x02 -> LogUtils.i(TAG , "connectState 超时未确认")
            0x03 -> LogUtils.i(TAG , "connectState 手表未绑定")
            0x04 -> LogUtils.i(TAG , "connectState 账号不匹配")
        }
    }

    /**
     * Six bytes from index 6 are written last-first as colon-joined hex, so index 11 gives the
     * first group and index 6 the last. The trailing colon is then removed. The address is saved
     * and pairing is tried only when a stored model exists.
     */
    private fun analyzeAudioMac(mac: String, bytes: ByteArray) {
        val macBytes: ByteArray = BleUtil.subBytes(bytes, 6, 6)
        val sb = StringBuilder()
        var i = macBytes.size - 1
        while (i >= 0) {
            sb.append(ByteUtils.byteToHex(macBytes[i])).append(":")
            i--
        }
        sb.deleteCharAt(sb.length - 1) //取消最后一个:
        val audioMac = sb.toString().uppercase(Locale.getDefault())
        LogUtils.i(TAG , " audioMac:" + audioMac)
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if(deviceInfoModel != null && !TextUtils.isEmpty(audioMac)){
            deviceInfoModel.audioMac = audioMac
            DeviceInfoDao.save(deviceInfoModel)
            pairHelper.tryPairBt(audioMac)
        }
    }

    /**
     * Index 6 is the paired flag, the six bytes 7 to 12 hold the address, and optional index 13 is
     * the open flag. Fewer than 14 bytes means the address is incomplete.
     */
    private fun toAnalyzeAudioMac(mac: String, data: MutableList<Int>, bytes: ByteArray) {
        val isConnect = data[6] // 是否已经配对： 1 配对， 0 未配对
        if(bytes.size < 14){
            return
        }
        val macBytes: ByteArray = BleUtil.subBytes(bytes, 7, 6)
        val isOpen = if(data.size >= 14) data[13] else 0
        val sb = StringBuilder()
        var i = macBytes.size - 1
        while (i >= 0) {
            sb.append(ByteUtils.byteToHex(macBytes[i])).append(":")
            i--
        }
        sb.deleteCharAt(sb.length - 1) //取消最后一个:
        val audioMac = sb.toString().uppercase(Locale.getDefault())
        LogUtils.i(TAG, "isConnect:$isConnect audioMac:$audioMac isOpen:$isOpen")
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if(deviceInfoModel != null && !TextUtils.isEmpty(audioMac)){
            deviceInfoModel.audioMac = audioMac
            // Only the value 1 counts as true; any other value is stored as false.
            deviceInfoModel.isAudioDeviceConnected = isConnect == 1
            deviceInfoModel.isAudioDeviceOpen = isOpen == 1
            DeviceInfoDao.save(deviceInfoModel)
            // 发送配对音频的通知
            DeviceEventMgr.send(EventType.TYPE_PAIR_AUDIO)
        }
    }

    private fun startFileTrans(mac: String) {
        // The file-transfer notification is opened only when stored support allows it.
        val openNotify = DeviceLocalSupports.isSupportFileTrans(mac)
        if (openNotify) {
            ServiceManager.getDeviceService().openFileTransNotify()
        }
    }

    //处理设备信息
    private fun handleDeviceInfo(deviceInfo: DeviceInfoModel) {
        LogUtils.i(TAG , "handle deviceInfo start")
        // A device not yet in DeviceDao gets a temporary record built from the connected device,
        // with the initial support string and versions from deviceInfo. Binding then has a model
        // to work with.
        var deviceModel = DeviceDao.getDevice(deviceInfo.mac)
        if (deviceModel == null) {
            val connectedDevice = BleManager.getInstance().connectedDevice
            val device = DeviceModel()
            device.name = connectedDevice.name
            device.mac = connectedDevice.mac
            device.code = deviceInfo.bandVersionCode.toString()
            val support: String = DeviceFeatures.createInitSupport()
            device.supports = support
            device.bluetoothName = connectedDevice.name
            device.version = deviceInfo.otaVersionCode
            device.url = ""
            device.described = ""
            device.isTemp = true
            DeviceDao.addDevice(device)
            deviceModel = device
        }
        LogUtils.i(TAG , "设备信息:$deviceInfo")
        val mac = deviceInfo.mac
        LogUtils.i(TAG , "handle deviceInfo end")
        // The data request runs 800 ms later. Audio pairing, binding and the connect-result event
        // fire right away, before it.
        handler.postDelayed({ GetDeviceDataBiz.connectSend(deviceInfo) }, 800)
        pairBt(mac)
        DeviceBindMgr.startBind(deviceModel)
        EventMgr.getConnectResultEvent().post(true)
    }

    private fun pairBt(mac: String) { //支持双蓝牙，配对音频
        // Only double-Bluetooth devices pair here. The classic address is derived from the BLE
        // mac, pairing is tried, then the helper's timer starts for that address.
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            LogUtils.i(TAG , "start doubleBt connect")
            val bluetoothMac: String = BleUtil.computeBtMac(mac)
            pairHelper.tryPairBt(bluetoothMac)
            pairHelper.btTimer(bluetoothMac)
        }
    }
}
