/*
 * Listener for a write: one success call for each packet written, giving its position in the
 * total, or a failure call.
 */
package com.bravalia.module.device.lib.callback;

import com.bravalia.module.device.lib.exception.BleException;

/**
 * 写入结果：每写成功一包回调一次（current 从 1 数到 total）
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
