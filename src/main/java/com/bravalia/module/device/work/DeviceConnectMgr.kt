/*
 * Drives one watch link through BleManager: scanning, connecting, notification channels and a
 * one-at-a-time write queue. connectDevice picks a direct connect or a scan-and-connect. On
 * success, onConnectSuccess opens a WatchNotify on the 6E400001 service. Writes enter through
 * preWrite; only a model added to an empty queue is sent at once, and loopExecWrite advances
 * through the rest. currentMac, isAutoConnect, notifyList and ignoreList are shared state read
 * across these methods.
 */
package com.bravalia.module.device.work

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleDevice
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.lib.scan.BleScanRuleConfig
import com.bravalia.module.device.work.auto.AutoConnect
import com.bravalia.module.device.work.channel.siche.FileTransNotify
import com.bravalia.module.device.work.connect.DeviceConnectCallback
import com.bravalia.module.device.work.connect.DeviceScanAndConnectCallback
import com.bravalia.module.device.work.connect.DeviceScanCallback
import com.bravalia.module.device.work.transfer.WatchNotify
import com.bravalia.module.device.work.transfer.WatchWrite
import com.bravalia.module.device.work.transfer.siche.SicheLogHandler
import com.bravalia.module.device.work.utils.OrderPrint
import com.bravalia.module.device.work.utils.WriteQueue

/**
 * 功能：连接管理器
 */
class DeviceConnectMgr {
    private val TAG: String = "Ble_Log"

    private val mBleManager = BleManager.getInstance()
    private val mScanCallback = DeviceScanCallback()
    private val mConnectCallback = DeviceConnectCallback(this)
    private val mScanAndConnectCallback = DeviceScanAndConnectCallback(this)
    /**
     * Holds one WatchNotify per mac. openNotify replaces entries, while connectDevice and
     * disconnectDevice only clear their pending handler messages.
     */
    private val notifyList = ArrayList<WatchNotify>()

    private val mWriteQueue = WriteQueue()
    private val mHandler = Handler(Looper.getMainLooper())
    private val mSicheLogHandler = SicheLogHandler()
    /**
     * Created on first use, by openFileTransNotify's setTryCount or by the delayed registration.
     */
    private val ftpNotify by lazy { FileTransNotify(this) }

    /**
     * execWrite skips any order listed here without writing it.
     */
    private val ignoreList = ArrayList<String>()
    /**
     * loopExecWrite starts these orders immediately rather than after 100 ms.
     */
    private val fastTrack = listOf(
        "中科FOTA数据",
        "文件传输文件头",
        "文件传输文件数据",
    )

    var currentMac: String = ""

    /**
     * Set on each connectDevice call. When true, onConnectFail skips the failure state and the
     * last-mac removal.
     */
    var isAutoConnect: Boolean = false

    /**
     * 扫描设备
     *
     */
    fun scanDevice(bleNameList: List<String>) {
        LogUtils.i(TAG, "scanDevice start：${bleNameList}")
        // Scan and connect are stopped before the list is checked. An empty list still stops them,
        // then only reports TYPE_DEVICE_SCAN with 1.
        mBleManager.cancelScan()
        mBleManager.cancelConnect()
        if (CollectionUtils.isEmpty(bleNameList)) {
            LogUtils.w(TAG, "scanDevice bluetoothNameList is empty")
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1)
            return
        }
        val scanConfig = BleScanRuleConfig.Builder().setScanTimeOut(10000).build()
        mBleManager.initScanRule(scanConfig)
        mScanCallback.setBleNameList(bleNameList)
        mBleManager.scan(mScanCallback)
    }

    /**
     * 连接设备
     */
    fun connectDevice(mac: String, isFromAuto: Boolean, isScan: Boolean) {
        LogUtils.i(TAG, "connectDevice $mac start isFromAuto: " + isFromAuto)
        if (mBleManager.isConnecting(mac) || mBleManager.isConnected(mac)) {
            LogUtils.w(TAG, "connectDevice connecting or connected return")
            return
        }

        if (mBleManager.isConnecting(mac)) {
            LogUtils.w(TAG, "connectDevice connecting or connected return")
            return
        }

        // All devices are disconnected and any pending connect is cancelled before the new attempt
        // starts.
        mBleManager.disconnectAllDevice()

        mBleManager.cancelConnect()
        isAutoConnect = isFromAuto
        // Clears the old notify's pending handler messages; openNotify replaces the entry later.
        var notify = notifyList.firstOrNull { it.mac == mac }
        notify?.clearHandlerMsg()
        currentMac = mac
        DeviceDao.saveLastDeviceMac(mac)
        val bleName = mBleManager.getBleName(mac)
        // Scan-and-connect is used when asked for or when BleManager has no name for the mac. Its
        // scan rule is limited to that mac, and AutoConnect's open strategy follows the path
        // taken.
        if (isScan || TextUtils.isEmpty(bleName)) {
            LogUtils.i(TAG, "connectDevice is scanAndConnect")
            AutoConnect.getInstance().setOpenStrategy(true)
            val scanConfig = BleScanRuleConfig.Builder().setScanTimeOut(10000).setDeviceMac(mac).build()
            mBleManager.initScanRule(scanConfig)
            mBleManager.scanAndConnect(mScanAndConnectCallback)
        } else {
            LogUtils.i(TAG, "connectDevice direct connect")
            AutoConnect.getInstance().setOpenStrategy(false)
            mBleManager.connect(mac, mConnectCallback)
        }

        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTING, currentMac)
    }

    /**
     * 取消连接
     */
    fun cancelConnect() {
        LogUtils.i(TAG, "cancelConnect")
        mBleManager.cancelConnect()
    }

    /**
     * 连接成功
     *
     * @param bleDevice
     */
    fun onConnectSuccess(bleDevice: BleDevice) {
        // Starts auto-connect and switches to the 2M PHY, then opens the watch notify with isReset
        // true.
        AutoConnect.getInstance().startAutoConnect()
        mBleManager.setPhy2M()
        openWatchNotify(bleDevice)
    }

    /**
     * 连接失败
     *
     */
    fun onConnectFail() {
        // false is posted for every failure, including auto-connect ones that return before the
        // state event.
        EventMgr.getConnectResultEvent().post(false)

        if (isAutoConnect) {
            return
        }

        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let {
            // The saved last mac is removed only while a screen whose class name contains
            // DeviceConnectActivity is on top.
            if (topActivity::class.simpleName!!.contains("DeviceConnectActivity")){
                DeviceDao.removeLastMac()
            }
        }

        DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL, currentMac)
    }

    private fun openWatchNotify(bleDevice: BleDevice) {
        CacheManager.saveBoolean("RttUserCrcCheck", true)
        openNotify(bleDevice, true)
    }

    /**
     * 打开操作手表的通道
     *
     * @param bleDevice
     */
    fun openNotify(bleDevice: BleDevice?, isReset: Boolean) {
        LogUtils.i(TAG, "openNotify start")
        if (bleDevice == null) {
            return
        }
        val mac = bleDevice.mac
        if (isReset) {
            val find = notifyList.firstOrNull { it.mac == mac }
            find?.clearRetryCount()
        }
        // A new WatchNotify is created on every call and replaces any earlier one for the same
        // mac, so lookups by mac find the current one.
        notifyList.removeAll { it.mac == mac }
        val notify = WatchNotify(this, mac)
        notifyList.add(notify)
        // Notifications from characteristic 6E400003 under service 6E400001 go to the new
        // WatchNotify.
        mBleManager.notify(
            bleDevice,
            "6E400001-B5A3-F393-E0A9-E50E24DCCA9E",
            "6E400003-B5A3-F393-E0A9-E50E24DCCA9E",
            notify,
        )

    }

    /**
     * 写命令
     *
     * @param deviceOrder： 命令码
     * @param bytes
     */
    fun preWrite(deviceOrder: String, bytes: ByteArray, isSplit: Boolean) {
        preWrite(deviceOrder, bytes, isSplit, 0)
    }

    /**
     * 拆包写
     */
    fun preWrite(deviceOrder: String, bytes: ByteArray, isSplit: Boolean, splitNum: Int) {
        // With no connected device, nothing is queued and TYPE_DEVICE_WRITE is sent with -1 and
        // the order name.
        if (mBleManager.connectedDevice == null) {
            LogUtils.e(TAG, "writeBytes $deviceOrder device is null")
            DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, deviceOrder)
            return
        }

        mWriteQueue.add(deviceOrder, bytes, isSplit, splitNum)

        // A model is written here only when it is the only one queued; later ones wait for
        // loopExecWrite.
        if (mWriteQueue.size() > 1) {
            return
        }
        var model = mWriteQueue.get()
        model?.let {
            execWrite(it)
        }
    }

    /**
     * 执行写入(单次写入)
     */
    fun execWrite(writeModel: WriteQueue.WriteModel) {
        // An ignored order is not written. The queue moves on through loopExecWrite, which still
        // delays the next order by 100 ms unless it is in fastTrack.
        if (ignoreList.isNotEmpty() && ignoreList.contains(writeModel.order)) {
            LogUtils.i(TAG, "execWrite ignoreList: " + writeModel.order)
            loopExecWrite()
            return
        }

        var bytes = writeModel.datas
        // For the time sync order, the queued bytes are replaced by bytes built by setTimeSync at
        // write time.
        if (writeModel.order == "设置同步时间") {
            bytes = BleOrderManager.getWatchService().setTimeSync().bytes
        }
        var splitNum = writeModel.splitNum
        OrderPrint.printSendOrder(writeModel)
        val device = mBleManager.connectedDevice
        // The model's own service and characteristic UUIDs are used when non-empty; otherwise
        // 6E400001 and 6E400002 are used.
        val customServiceUUId = if (!TextUtils.isEmpty(writeModel.customServiceUUId)) {
            writeModel.customServiceUUId
        } else {
            "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"
        }
        val customWireUUId = if (!TextUtils.isEmpty(writeModel.customWireUUId)) {
            writeModel.customWireUUId
        } else {
            "6E400002-B5A3-F393-E0A9-E50E24DCCA9E"
        }
        mBleManager.write(device, customServiceUUId, customWireUUId, bytes, writeModel.isSplit, splitNum, WatchWrite(this, writeModel))
    }

    /**
     * 循环执行
     */
    fun loopExecWrite() {
        // A null model means the queue is done, and nothing more is scheduled.
        var model = mWriteQueue.next()
        if (model == null) {
            return
        }
        if (fastTrack.contains(model.order)) {
            execWrite(model)
        } else {
            // Other orders are posted 100 ms later on the main looper. A file data chunk runs at
            // once, while a time sync waits 100 ms.
            mHandler.postDelayed({ execWrite(model) }, 100)
        }
    }

    /**
     * 断开设备
     *
     * @param mac
     */
    fun disconnectDevice(mac: String?) {
        LogUtils.i(TAG, "start disconnectDevice mac: $mac")
        // The notify for this mac stays in notifyList; only its pending handler messages are
        // cleared.
        mBleManager.disconnectDevice(mac)
        val find = notifyList.firstOrNull { it.mac == mac }
        find?.let {
            find.clearHandlerMsg()
        }
    }

    fun onDisConnected(device: BleDevice) {
        val mac = device.mac
        // STATE_NO_CONNECTION is sent for any disconnected device, not only currentMac.
        DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION, mac)
        if (mac.equals(currentMac)) {

        }
    }

    /**
     * 获取log
     */
    fun getSicheLog() {
        mSicheLogHandler.getSicheLog()
    }

    /**
     * 打开文件传输notify
     */
    fun openFileTransNotify(isReset: Boolean = true) {
        if (isReset) {
            // isReset (true by default) sets ftpNotify's try count to 0; false keeps the current
            // count. Registration runs 2000 ms later on the main looper.
            ftpNotify.setTryCount(0)
        }
        mHandler.postDelayed({
            onOpenFtpNotify()
        }, 2000)
    }

    fun addIgnore(order: String) {
        // Duplicates are not added, so one removeIgnore call clears an order.
        if (!ignoreList.contains(order)) {
            ignoreList.add(order)
        }
    }

    fun removeIgnore(order: String) {
        ignoreList.remove(order)
    }

    private fun onOpenFtpNotify() {
        // The device is read when the delayed task runs. If none is connected then, only a warning
        // is logged.
        val device = mBleManager.getConnectedDevice()
        if (device == null) {
            LogUtils.w(TAG, "openFileTransNotify device is null")
            return
        }
        // File transfer notifications from 6e400013 under service 6e400011 go to the shared
        // ftpNotify.
        mBleManager.notify(
            device,
            "6e400011-b5a3-f393-e0a9-e50e24dcca9e",
            "6e400013-b5a3-f393-e0a9-e50e24dcca9e",
            ftpNotify
        )
    }

    fun beginAliPayCode(){

    }

    fun sendAliPayCodeData(data:ByteArray){

    }
}
