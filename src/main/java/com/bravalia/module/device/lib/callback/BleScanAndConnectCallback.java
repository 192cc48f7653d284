/*
 * Adds scan events to the connection callbacks, so one listener follows both the scan for a device
 * and the connection that comes after it.
 */
package com.bravalia.module.device.lib.callback;

import com.bravalia.commponent.module.device.BleDevice;

/**
 * 扫描到规则中的设备后立即连接：扫描结束给出找到的设备（没找到为 null），之后是连接回调
 */
public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(BleDevice scanResult);
}
