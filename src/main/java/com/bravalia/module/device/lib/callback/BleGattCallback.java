/*
 * Abstract listener for one connection attempt: a start call, then either a failure carrying a
 * BleException or a success carrying the BluetoothGatt and status, and later a disconnect call
 * with a flag, the device, the gatt and a status.
 */
package com.bravalia.module.device.lib.callback;

import android.bluetooth.BluetoothGatt;

import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.module.device.lib.exception.BleException;

/**
 * 连接回调：开始、失败、成功（服务已发现）、断开
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect(BleDevice bleDevice);

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
