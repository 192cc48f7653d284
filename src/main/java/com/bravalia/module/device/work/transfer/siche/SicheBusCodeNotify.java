/*
 * Callback for the bus-code notify channel that only logs. Notify setup success and failure are
 * written to the log, and incoming characteristic data is neither parsed nor forwarded.
 */
package com.bravalia.module.device.work.transfer.siche;

import com.bravalia.common.log.LogUtils;
import com.bravalia.module.device.lib.callback.BleNotifyCallback;
import com.bravalia.module.device.lib.exception.BleException;

// 负责处理notify 回调
public class SicheBusCodeNotify extends BleNotifyCallback {
    private static final String TAG = "BusCode_Log";
    /**
     * 打开通知回调
     */
    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG, "BusCode onNotifySuccess");
    }

    /**
     * 打开通知操作失败
     *
     * @param exception 异常信息
     */
    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        LogUtils.i(TAG, "BusCode onNotifyFailure" + exception.getDescription());
    }

    /**
     * 接收到手表返回的数据
     *
     * @param data 数据
     */
    @Override
    public void onCharacteristicChanged(byte[] data) {
        // The received bytes are ignored, and only the event itself is logged.
        LogUtils.i(TAG, "BusCode onCharacteristicChanged");
    }

}
