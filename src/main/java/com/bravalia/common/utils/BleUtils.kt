/*
 * Reads phone Bluetooth support and state; every method fetches the adapter afresh.
 */
package com.bravalia.common.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.bravalia.common.base.BaseApplication

/**
 * 手机蓝牙状态
 */
object BleUtils {

    private fun adapter(): BluetoothAdapter? =
        (BaseApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    /**
     * Needs both the low-energy feature and an adapter.
     */
    @JvmStatic
    fun isSupportBle(): Boolean =
        BaseApplication.getContext().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && adapter() != null

    @JvmStatic
    fun isBlueEnable(): Boolean = adapter()?.isEnabled == true

    /**
     * 请求系统打开蓝牙，能发起请求时返回true
     */
    @JvmStatic
    fun openBle(context: Context): Boolean {
        if (adapter() == null) return false
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Starting an activity from a non-Activity context requires the new task flag.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            // true only means the request screen was launched, not that Bluetooth is now on;
            // launch errors give false.
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * checkBluetoothAddress accepts only upper-case colon-separated addresses, so a lower-case mac
     * returns null rather than making getRemoteDevice throw.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getBluetoothDevice(mac: String): BluetoothDevice? =
        if (BluetoothAdapter.checkBluetoothAddress(mac)) adapter()?.getRemoteDevice(mac) else null
}
