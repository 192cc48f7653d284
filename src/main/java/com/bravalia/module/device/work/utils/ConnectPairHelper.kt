/*
 * Drives the phone side of a one-tap dual connection for one Bluetooth MAC address. It reports the
 * bond state through the watch service, asks for a bond, and polls on a timer until bonding
 * completes, retrying once; each method looks the device up again and catches its own errors.
 */
package com.bravalia.module.device.work.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ClsUtils
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager

class ConnectPairHelper {
    private val TAG = "ConnectAnalyzer"

    //2.同步蓝牙状态 (一键双连)
    fun sendBtState(mac: String) {
        // Status is 1 while bonded or bonding and 0 otherwise; if the lookup throws, status stays
        // 0 and is still sent.
        LogUtils.i(TAG,"一键双联bt配对 mac: $mac")
        var status = 0
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            device?.run {
                if (bondState == BluetoothDevice.BOND_BONDED || bondState == BluetoothDevice.BOND_BONDING) {
                    status = 1
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG,"一键双联bt配对 获取配对状态error")
        }
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendBtStatus(status))
    }


    //3.尝试蓝牙配对（一键双联）
    fun tryPairBt(mac: String) {
        // The createBond result is only logged, so callers see the outcome through bond state, as
        // btTimer polls it.
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            val isSuccess: Boolean = ClsUtils.createBond(device.javaClass, device)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")
        } catch (e: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }


    //4.同步bt状态倒计时（判断是否配对成功）
    fun btTimer(mac: String) {
        try {
            // The lookup happens once before the timer, so an invalid address fails here and no
            // timer is created.
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            val util = RxTimerUtil()
            util.intervalRange(12000, 1000L) { number ->
                try {
                    //如果配对成功
                    if (device.bondState == BluetoothDevice.BOND_BONDED) {
                        LogUtils.i(TAG,"一键双联bt 配对成功 倒计时取消")
                        util.cancel()
                        return@intervalRange
                    }
                    // On tick 11 (12 - 1) without a bond, pairing is tried once more; other ticks
                    // only poll.
                    if (number == (12 - 1).toLong()) {
                        LogUtils.i(TAG,"一键双联bt 再次尝试连接")
                        tryPairBt(mac)
                    }
                } catch (e: Exception) {
                    // An error during a tick stops the timer instead of polling on.
                    LogUtils.e(TAG, "一键双联bt倒计时 error")
                    util.cancel()
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "一键双联bt倒计时 getRemoteDevice error")
        }
    }
}
