/*
 * Implements the app-wide device service as a thin layer over DeviceManager, BleManager and the
 * connection manager. Requests that need the connection manager go through withConnectMgr, which
 * hands a block to DeviceManager.binderService. Queries such as the current MAC, state and
 * connected device are answered at once from DeviceManager or BleManager. syncData builds three
 * watch commands and sends them one after another through sendData.
 */
package com.bravalia.module.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.temp.model.DeviceKeyInfo
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.BleDevice
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.device.headset.HeadsetConnectMgr
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.work.DeviceBindMgr
import com.bravalia.module.device.work.DeviceConnectMgr
import com.bravalia.module.device.work.DeviceManager
import com.bravalia.module.device.work.auto.AutoConnect
import com.bravalia.module.device.work.nucleicAcid.NucleicAcidHandler
import com.bravalia.module.device.work.weather.WeatherManager

/**
 * 设备服务（/device/manager/api）：把各模块的设备请求交给 DeviceManager 和设备服务里的连接管理器
 */
class DeviceServiceImpl : DeviceManagerService {

    /**
     * Shared DeviceManager instance that every delegating call below goes through.
     */
    private val manager = DeviceManager.getInstance()

    override fun init(context: Context?) {
    }

    /**
     * 连接管理器在设备服务绑定后才有，之前的请求等绑定完成再执行
     */
    private fun withConnectMgr(block: (DeviceConnectMgr) -> Unit) {
        // If connectMgr is still null when the block runs, the ?.let skips the request with no
        // callback or error.
        manager.binderService { manager.connectMgr?.let(block) }
    }

    override fun init() {
        // Passing null asks for the service binding alone, with no request to run after it.
        manager.binderService(null)
    }

    override fun refreshBle(bluetoothDevice: BluetoothDevice) {
        // refreshDeviceCache acts only on a device BleManager holds as connected. For any other
        // address it returns without effect. Kotlin does not force a catch, so an exception from
        // its reflective call reaches the caller.
        BleManager.getInstance().refreshDeviceCache(bluetoothDevice.address)
    }

    override fun getSicheLog() {
        withConnectMgr { it.getSicheLog() }
    }

    override fun addAnalyzer(analyzer: BleOrderAnalyzer) {
        manager.addAnalyzer(analyzer)
    }

    override fun startSendNucleicAcidCode(bitmap: Bitmap) {
        NucleicAcidHandler.instance.sendNucleicAcidCodeHead(bitmap)
    }

    override fun registerListener(listener: OnEventListener, vararg eventType: EventType) {
        // The same listener is registered once for each given type. With no types given, nothing
        // is registered.
        eventType.forEach { manager.registerListener(it, listener) }
    }

    override fun unregisterListener(listener: OnEventListener) {
        manager.unregisterListener(listener)
    }

    override fun connectDevice(mac: String) {
        // This is the same call as scanAndConnectDevice and autoConnect, and only the two flags
        // differ: (false, false) here, (false, true) there, and (true, isReconnect) for
        // autoConnect.
        withConnectMgr { it.connectDevice(mac, false, false) }
    }

    override fun disconnectDevice(mac: String?) {
        withConnectMgr { it.disconnectDevice(mac) }
    }

    override fun disconnectDevice() {
        // When nothing is connected, the current MAC is an empty string rather than null, so the
        // empty string is what reaches the connection manager.
        disconnectDevice(getCurrentDeviceMac())
    }

    override fun getCurrentDeviceMac(): String {
        // Empty when no device is connected. With several, this is the earliest-inserted entry in
        // BleManager's connected map.
        return BleManager.getInstance().currentDeviceMac
    }

    override fun getConnectingMac(): String {
        return manager.connectingMac
    }

    override fun sendWeather() {
        WeatherManager.startSend()
    }

    override fun getDeviceState(): Int {
        return manager.deviceState
    }

    override fun isConnected(): Boolean {
        return manager.isConnected
    }

    override fun isConnected(mac: String?): Boolean {
        // Both checks must pass: DeviceManager's own connected flag and a BleManager connection
        // for this MAC. A null mac always gives false.
        return manager.isConnected && BleManager.getInstance().isConnected(mac)
    }

    override fun sendData(bleOrderModel: BleOrderModel) {
        withConnectMgr {
            // The model's type, bytes and split settings are passed to preWrite unchanged. Nothing
            // is sent if the connection manager is unavailable.
            it.preWrite(bleOrderModel.type, bleOrderModel.bytes, bleOrderModel.isSplit, bleOrderModel.splitNum)
        }
    }

    override fun sendData(vararg bleOrderModel: BleOrderModel) {
        // Each model gets its own withConnectMgr call, in the order given.
        bleOrderModel.forEach { sendData(it) }
    }

    override fun sendData(bleOrderModel: BleOrderModel, needReply: Boolean) {
        sendData(bleOrderModel)
    }

    override fun getConnectedDevice(): BleDevice? {
        return BleManager.getInstance().connectedDevice
    }

    override fun setPauseAutoConnect(pause: Boolean) {
        AutoConnect.getInstance().setPause(pause)
    }

    /**
     * 扫描设备：手表类设备走 BLE 扫描，已配对的耳机由耳机搜索列出
     */
    override fun scanDevice(macs: List<String>) {
        // The headset search starts right away, while the BLE scan waits for the service binding,
        // so the two need not begin together.
        withConnectMgr { it.scanDevice(macs) }
        HeadsetConnectMgr.startSearch()
    }

    override fun cancelConnect() {
        withConnectMgr { it.cancelConnect() }
    }

    override fun stopScanDevice() {
        // Stops the scan directly in BleManager, without going through the connection manager.
        BleManager.getInstance().cancelScan()
    }

    override fun scanAndConnectDevice(mac: String) {
        withConnectMgr { it.connectDevice(mac, false, true) }
    }

    override fun autoConnect(address: String, isReconnect: Boolean) {
        withConnectMgr { it.connectDevice(address, true, isReconnect) }
    }

    override fun openFileTransNotify() {
        withConnectMgr { it.openFileTransNotify() }
    }

    /**
     * 同步时间，再请求上次同步以来的健康数据和前一天起的睡眠数据
     */
    override fun syncData() {
        val mac = getCurrentDeviceMac()
        val watchService = BleOrderManager.getWatchService()
        val now = System.currentTimeMillis()
        var lastTime = PreferencesUtils.getLong(
            BaseApplication.getContext(), DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), 0
        )
        // A missing timestamp (0) is replaced by now, so a first sync asks for heart-rate data
        // from the current moment instead of from the epoch.
        if (lastTime == 0L) {
            lastTime = now
        }
        // The commands go out in this order: time sync, heart rate since lastTime, then sleep data
        // from 86,400,000 ms before now. For example, now = 1,000,000,000,000 gives a sleep start
        // of 999,913,600,000.
        sendData(
            watchService.setTimeSync(),
            watchService.setSyncDataHr(lastTime),
            watchService.syncSleepData(now - 24 * 60 * 60 * 1000L)
        )
    }

    override fun addIgnore(mac: String) {
        withConnectMgr { it.addIgnore(mac) }
    }

    override fun removeIgnore(mac: String) {
        withConnectMgr { it.removeIgnore(mac) }
    }

    override fun unbind(deviceModel: DeviceModel) {
        // Unbinding goes to DeviceBindMgr directly, without waiting for the service binding.
        DeviceBindMgr.startUnbind(deviceModel)
    }
}
