/*
 * Handles notification callbacks for the headset's BLE channel. A successful notify setup is
 * reported as the connected state through DeviceEventMgr, and a failed one is only logged. Each
 * received packet is printed, then handed with the current device MAC to ReceiveCommand for
 * parsing.
 */
package com.bravalia.module.device.work.transfer.headset;

import android.text.TextUtils;

import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.headset.ReceiveCommand;
import com.bravalia.module.device.lib.BleManager;
import com.bravalia.module.device.lib.callback.BleNotifyCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceEventMgr;
import com.bravalia.module.device.work.utils.OrderPrint;

/**
 * 耳机内部
 */
public class HeadsetNotify extends BleNotifyCallback {
    private static final String TAG = "Ble_Log";

    /**
     * 打开通知回调
     */
    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG, "headset onNotifySuccess mac: ", mac);
        // The connected state is sent only once notifications are enabled, so the connection is
        // reported only after the channel can deliver replies.
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTED);
    }


    /**
     * 打开通知操作失败
     */
    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        LogUtils.i(TAG, "headset onNotifyFailure: " + exception.getDescription());
    }


    /**
     * 接收到手表返回的数据
     *
     * @param data 数据
     */
    @Override
    public void onCharacteristicChanged(byte[] data) {
        OrderPrint.printReceive(data);
        if (data == null) {
            return;
        }
        // Packets are dropped when no current device MAC is set, because ReceiveCommand needs a
        // MAC to attribute the data to.
        String currentDeviceMac = BleManager.getInstance().getCurrentDeviceMac();
        if (TextUtils.isEmpty(currentDeviceMac)) {
            return;
        }

        ReceiveCommand.getInstance().receiveData(currentDeviceMac, data);
    }

}
