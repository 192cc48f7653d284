/*
 * Turns the events of a direct GATT connection into calls on DeviceConnectMgr. Each result is
 * logged under the shared Ble_Log tag together with the device name and MAC, and the manager then
 * decides what happens next. The start-of-connect event is ignored.
 */
package com.bravalia.module.device.work.connect;

import android.bluetooth.BluetoothGatt;

import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.module.device.lib.callback.BleGattCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceConnectMgr;

public class DeviceConnectCallback extends BleGattCallback {

    private static final String TAG = "Ble_Log";

    private final DeviceConnectMgr mConnectHandler;

    public DeviceConnectCallback(DeviceConnectMgr handler) {
        mConnectHandler = handler;
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        // Builds "{name: …, mac: …}" only for the log line; the same pattern is repeated in each
        // callback.
        StringBuilder builder = new StringBuilder()
                .append("{")
                .append("name: ")
                .append(bleDevice.getName())
                .append(", ")
                .append("mac: ")
                .append(bleDevice.getMac())
                .append("}");
        LogUtils.i(TAG, "connectDevice fail: " + builder, "  msg: " + exception.toString());

        // Only the failure itself is forwarded; the exception appears only in the log.
        mConnectHandler.onConnectFail();
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
        StringBuilder builder = new StringBuilder()
                .append("{")
                .append("name: ")
                .append(bleDevice.getName())
                .append(", ")
                .append("mac: ")
                .append(bleDevice.getMac())
                .append("}");
        LogUtils.i(TAG, "connectDevice connect success: " + builder);

        // The BleDevice is passed on, while the gatt and status values stay here.
        mConnectHandler.onConnectSuccess(bleDevice);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
        StringBuilder builder = new StringBuilder()
                .append("{")
                .append("name: ")
                .append(bleDevice.getName())
                .append(", ")
                .append("mac: ")
                .append(bleDevice.getMac())
                .append("}");
        LogUtils.i(TAG, "connectDevice connect disConnected: " + builder);
        // The active-disconnect flag and the status are not forwarded, so the manager handles
        // every disconnect the same way.
        mConnectHandler.onDisConnected(bleDevice);
    }

}
