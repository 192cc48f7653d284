/*
 * Finds bonded Bluetooth headsets and manages a single active headset connection. startSearch
 * reads cached Bluetooth name entries, keeps the headset product names, and reports each matching
 * bonded device other than the current headset as a scan event. connect looks up the bonded device
 * by MAC and runs its connection on the IO dispatcher. On a positive code it stores the device in
 * headset, creates or reuses a stored DeviceModel, sends the initial orders and starts binding.
 * sendData, isConnected and disconnectDevice all act on that one stored headset.
 */
package com.bravalia.module.device.headset

import android.bluetooth.BluetoothAdapter
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.EventMgr
import com.bravalia.common.ProductId
import com.bravalia.common.log.LogUtils.i
import com.bravalia.common.network.entity.device.BluetoothNameInfo
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.ScanDevice
import com.bravalia.module.device.work.DeviceBindMgr
import com.bravalia.module.device.work.DeviceEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * desc: 耳机连接管理
 */
object HeadsetConnectMgr {

    private const val TAG = "HeadsetConnectMgr"

    private val scope = MainScope()
    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * The one connected device; null when nothing is connected, which makes sendData a no-op.
     */
    internal var headset: HeadsetBtDevice? = null

    /**
     * MAC of the latest connect attempt, set before the outcome is known and reset to empty on
     * failure, so getCurrentConnect also reports an attempt still in progress.
     */
    internal var lastConnectMac = ""

    /**
     * Posted with the headset connect-fail event; stays -1 until setPageFlag is called.
     */
    private var pageFlag = -1

    @JvmStatic
    fun startSearch() {
        // With Bluetooth off nothing is reported and no coroutine starts.
        if (!bluetoothAdapter.isEnabled) {
            return
        }

        val bleNames = CacheManager.getString("cache_key_ble_info_names")
        // An empty cache gives an empty name list, so no bonded device can match and no scan event
        // is sent.
        val bleNameList = if (!TextUtils.isEmpty(bleNames)) {
            Gson().fromJson<List<BluetoothNameInfo>>(
                bleNames,
                object : TypeToken<List<BluetoothNameInfo?>?>() {

                }.type
            ).filter {
                it.productId == ProductId.HEADSET
            }.map {
                it.bluetoothName
            }

        } else {
            emptyList<String>()
        }
        i(TAG, "startSearch: $bleNameList")

        scope.launch(Dispatchers.IO) {
            // Only already bonded devices are checked; no radio scan is started.
            bluetoothAdapter.bondedDevices.forEach { bt ->

                val bleName = bt.name
                val mac = bt.address
                if (bleNameList.contains(bleName)) {

                    // Skips the headset that is already connected so it is not offered again.
                    if (mac != headset?.mac) {
                        i(TAG, "search device bleName: $bleName, mac: $mac")
                        val scanDevice = ScanDevice(
                            mac,
                            bleName,
                            99,
                            4
                        )
                        DeviceEventMgr.send(
                            EventType.TYPE_DEVICE_SCAN,
                            0,
                            scanDevice
                        )
                    }
                }
            }
        }
    }

    fun connect(mac: String) {
        lastConnectMac = mac

        val btDevice = bluetoothAdapter.bondedDevices.firstOrNull {
            it.address == mac
        }
        // An unbonded MAC fails at once on the calling thread, so the fail event is posted
        // directly without switching to Main.
        if (btDevice == null) {
            i(TAG, "connect device is null")
            lastConnectMac = ""
            DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL)
            EventMgr.getHeadsetConnectFailEvent().post(pageFlag)
            return
        }

        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTING)
        val d = HeadsetBtDevice(btDevice)
        scope.launch(Dispatchers.IO) {
            val code = d.startConnect()

            // Any code above zero counts as success; zero or a negative value such as -1 takes the
            // failure path.
            if (code > 0) {
                // Assigned before connectSuccess because that method reads headset with !! and
                // sendData drops orders while headset is null.
                headset = d

                connectSuccess(code)

            } else {
                lastConnectMac = ""
                DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL)

                // The fail event is posted from the main thread, while the state change above is
                // sent straight from the IO coroutine.
                withContext(Dispatchers.Main) {
                    EventMgr.getHeadsetConnectFailEvent().post(pageFlag)
                }

            }

        }
    }

    fun setPageFlag(usePageFlag: Int) {
        this.pageFlag = usePageFlag
    }

    private fun connectSuccess(code: Int) {
        val device = headset!!
        // Reuses the stored model for this MAC; only when none exists is a temporary one built
        // from the Bluetooth name and the returned code, then saved.
        val model = DeviceDao.getDevice(device.mac) ?: DeviceModel().also {
            it.name = device.bleName
            it.mac = device.mac
            it.bluetoothName = device.bleName
            it.productId = 7
            it.code = code.toString()
            it.version = "1.0.0"
            it.url = ""
            it.supports = ""
            it.isTemp = true
            DeviceDao.addDevice(it)
        }

        // The three orders go out in this sequence before binding starts.
        sendData(Order.getDeviceSN())

        sendData(Order.getKey())

        sendData(Order.getEQ())

        DeviceBindMgr.startBind(model)
    }

    fun disconnectDevice(mac: String) {
        val device = headset ?: return
        // A different MAC leaves the current connection untouched.
        if (device.mac == mac) {
            device.disconnect()
            headset = null
            DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION)
        }
    }

    fun isConnected(mac: String): Boolean {
        return headset?.mac == mac
    }

    fun getCurrentConnect(): String {
        return lastConnectMac
    }

    fun sendData(order: HeadsetOrder) {
        val device = headset ?: return
        device.sendOrder(order)
    }
}
