/*
 * Wraps a BluetoothDevice with the rssi and scan record from a scan; getName and getMac return
 * null when no device object was given.
 */
package com.bravalia.commponent.module.device;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描或连接到的蓝牙设备：系统设备对象及其信号强度、广播数据
 */
public class BleDevice {

    private final BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;

    /**
     * Built this way, rssi stays 0 and scanRecord null.
     */
    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show here.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
