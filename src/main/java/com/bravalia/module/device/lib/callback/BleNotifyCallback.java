/*
 * Receives the result of enabling notifications for a device, identified by its mac, and then each
 * packet the device pushes, as raw bytes.
 */
package com.bravalia.module.device.lib.callback;

import com.bravalia.module.device.lib.exception.BleException;

/**
 * 打开通知的结果，以及之后设备发来的每一包数据
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess(String mac);

    public abstract void onNotifyFailure(String mac, BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
