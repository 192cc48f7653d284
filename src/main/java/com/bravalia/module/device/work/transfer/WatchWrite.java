/*
 * Handles the result of one queued write to the device. Success or failure is posted as a
 * TYPE_DEVICE_WRITE event with the written order, and either way the connect manager is told to
 * run the next queued write.
 */
package com.bravalia.module.device.work.transfer;

import com.bravalia.commponent.module.device.EventType;
import com.bravalia.module.device.lib.callback.BleWriteCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceConnectMgr;
import com.bravalia.module.device.work.DeviceEventMgr;
import com.bravalia.module.device.work.utils.OrderPrint;
import com.bravalia.module.device.work.utils.WriteQueue;

public class WatchWrite extends BleWriteCallback {
    private final DeviceConnectMgr mConnectHandler;
    private final WriteQueue.WriteModel mWriteModel;

    public WatchWrite(DeviceConnectMgr connectMgr, WriteQueue.WriteModel model) {
        mConnectHandler = connectMgr;
        mWriteModel = model;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        OrderPrint.printSendResultSuccess(mWriteModel, current, total);
        // Called once per packet: with total 3, the calls with current 1 and 2 return here, and
        // only current 3 posts code 0 and moves the queue on.
        if (current < total) return;
        DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, 0, mWriteModel.order);
        mConnectHandler.loopExecWrite();
    }

    @Override
    public void onWriteFailure(BleException exception) {
        OrderPrint.printSendResultFail(mWriteModel, exception);
        // A failure posts -1 but still advances the queue, so one failed order does not hold up
        // the ones after it.
        DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, mWriteModel.order);
        mConnectHandler.loopExecWrite();
    }
}
