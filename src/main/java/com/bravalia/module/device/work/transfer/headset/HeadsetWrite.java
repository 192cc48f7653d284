/*
 * Handles the write callback for one queued command, described by its WriteQueue.WriteModel. A
 * command may go out in several packets, and the callback fires once per packet. Only after the
 * last packet, or on any failure, does it call DeviceConnectMgr.loopExecWrite so the next queued
 * write starts.
 */
package com.bravalia.module.device.work.transfer.headset;

import com.bravalia.module.device.lib.callback.BleWriteCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceConnectMgr;
import com.bravalia.module.device.work.utils.OrderPrint;
import com.bravalia.module.device.work.utils.WriteQueue;

/**
 * 给耳机写指令
 */
public class HeadsetWrite extends BleWriteCallback {
    private final DeviceConnectMgr mConnectHandler;
    private final WriteQueue.WriteModel mWriteModel;

    public HeadsetWrite(DeviceConnectMgr mConnectHandler, WriteQueue.WriteModel model) {
        this.mConnectHandler = mConnectHandler;
        this.mWriteModel = model;
    }

    /**
     * 发送完成回调
     *
     * @param current 当前发送次数
     * @param total   发送总次数
     * @param justWrite  刚刚发送的分包数据
     */
    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        OrderPrint.printSendResultSuccess(mWriteModel, current, total);

        // With total 3, calls for current 1 and 2 return here, and only current 3 advances the
        // queue.
        if (current < total) {
            return;
        }
        //继续循环
        mConnectHandler.loopExecWrite();
    }

    /**
     * 发送异常回调
     *
     * @param exception 异常
     */
    @Override
    public void onWriteFailure(BleException exception) {
        // A failure still advances the queue, so a single failed command does not stop later
        // writes.
        OrderPrint.printSendResultFail(mWriteModel, exception);

        //继续循环
        mConnectHandler.loopExecWrite();
    }
}
