/*
 * Logging helpers for the write path. Each send is logged with its order name and hex payload,
 * each packet result with its position, and each received packet as hex, all under one tag.
 */
package com.bravalia.module.device.work.utils;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.ByteUtils;
import com.bravalia.module.device.lib.exception.BleException;

/**
 * 命令收发日志
 */
public class OrderPrint {

    private static final String TAG = "Ble_Log";

    public static void printSendOrder(WriteQueue.WriteModel model) {
        LogUtils.i(TAG, "send " + model.order + ": " + ByteUtils.bytesToHexStr(model.datas));
    }

    public static void printSendResultSuccess(WriteQueue.WriteModel model, int current, int total) {
        LogUtils.i(TAG, "send " + model.order + " success " + current + "/" + total);
    }

    public static void printSendResultFail(WriteQueue.WriteModel model, BleException exception) {
        // Failures are logged at warning level through BleException.toString, which shows the code
        // and the description.
        LogUtils.w(TAG, "send " + model.order + " fail: " + exception);
    }

    public static void printReceive(byte[] data) {
        LogUtils.i(TAG, "receive: " + ByteUtils.bytesToHexStr(data));
    }
}
