/*
 * Handles the scan-then-connect flow for one device and reports to DeviceConnectMgr. A failed scan
 * start, a scan that ends with no result and a failed connect all arrive at the same
 * onConnectFail. Once the target is found and connecting begins, AutoConnect's back-off strategy
 * is switched off. Success and disconnect are forwarded with the device after logging.
 */
package com.bravalia.module.device.work.connect;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.ByteUtils;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.module.device.lib.callback.BleScanAndConnectCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceConnectMgr;
import com.bravalia.module.device.work.auto.AutoConnect;

public class DeviceScanAndConnectCallback extends BleScanAndConnectCallback {

    private static final String TAG = "Ble_Log";

    private final DeviceConnectMgr mConnectHandler;

    public DeviceScanAndConnectCallback(DeviceConnectMgr connectHandler) {
        mConnectHandler = connectHandler;
    }

    @Override
    public void onScanStarted(boolean success) {
        // A successful scan start is not reported; the manager hears about this flow again only on
        // failure, success or disconnect.
        if (!success) {
            LogUtils.i(TAG, "scan and connectDevice scan start fail");
            mConnectHandler.onConnectFail();
        }
    }

    @Override
    public void onScanning(BleDevice result) {

    }
    @Override
    public void onScanFinished(BleDevice scanResult) {
        // A null result means the target was not found, which counts as a connect failure. A
        // non-null result is followed by the connect callbacks.
        if (scanResult == null) {
            LogUtils.i(TAG, "scan and connectDevice scan fail result is null");
            mConnectHandler.onConnectFail();
        }
    }
    @Override
    public void onStartConnect(BleDevice device) {
        LogUtils.i(TAG, "scan and connectDevice scan success start connect");
        // With the strategy off, AutoStrategy.canStartConnect returns true on every later check
        // until something enables it again.
        AutoConnect.getInstance().setOpenStrategy(false);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        StringBuilder builder = new StringBuilder()
                .append("{")
                .append("name: ")
                .append(bleDevice.getName())
                .append(", ")
                .append("mac: ")
                .append(bleDevice.getMac())
                .append("}");
        // Logged with the device identity and the exception text before the manager is told.
        LogUtils.i(TAG, "scan and connectDevice fail: " + builder, "  msg: " + exception.toString());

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
        LogUtils.i(TAG, "scan and connectDevice connect success: " + builder);
        // An empty advertised name is logged with the raw scan record in hex, so the packet can be
        // examined later. The connection still goes ahead.
        if (TextUtils.isEmpty(bleDevice.getName())) {
            LogUtils.w(TAG, "bleName is empty data: " + ByteUtils.bytesToHexStr(bleDevice.getScanRecord()));
        }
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
        LogUtils.i(TAG, "scan and connectDevice connect disConnected: " + builder);
        // Disconnect details beyond the device are dropped, as in DeviceConnectCallback.
        mConnectHandler.onDisConnected(bleDevice);
    }

}
