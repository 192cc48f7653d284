/*
 * Turns system Bluetooth broadcasts into device events and connection cleanup for a DeviceService.
 * ACL connect and disconnect broadcasts become BT_CONNECT_STATE events carrying the device's
 * address and name. Adapter changes to off or on tear down the service's current connection and
 * any pending BLE connect, and power-off also drops the headset connection and reports no
 * connection.
 */
package com.bravalia.module.device.work.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.module.device.headset.HeadsetConnectMgr;
import com.bravalia.module.device.lib.BleManager;
import com.bravalia.module.device.work.DeviceEventMgr;
import com.bravalia.module.device.work.DeviceService;

public class BleBroadcastReceive extends BroadcastReceiver {
    private static final String TAG = "BleBroadcastReceive";

    private final DeviceService mService;

    public BleBroadcastReceive(DeviceService service) {
        mService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.i("BleBroadcastReceive", "action " + action);
        if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            sendBTState(bluetoothDevice, true);
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            sendBTState(bluetoothDevice, false);
        } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields 0, which matches neither STATE_OFF nor STATE_ON, so it is
            // ignored just like the turning-on and turning-off states.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    closeBlue();
                    break;
                case BluetoothAdapter.STATE_ON:
                    openBlue();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The event code is the inverse of connect: true sends 0 and false sends 1. When the intent
     * carried no device, the bundle is sent empty.
     */
    private void sendBTState(BluetoothDevice bt, Boolean connect) {
        Bundle b = new Bundle();
        if (bt != null) {
            b.putString("address", bt.getAddress());
            b.putString("name", bt.getName());
        }
        DeviceEventMgr.send(EventType.BT_CONNECT_STATE, !connect ? 1 : 0, b);
    }

    private void closeBlue() {
        // 断开连接
        LogUtils.i(TAG, "监听到蓝牙关闭");
        mService.mBinder.mConnectHandler.disconnectDevice(null);
        BleManager.getInstance().cancelConnect();
        HeadsetConnectMgr.INSTANCE.disconnectDevice(HeadsetConnectMgr.INSTANCE.getCurrentConnect());
        DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION);
    }

    /**
     * Unlike closeBlue, this leaves the headset alone and posts no state event; it only clears any
     * stale BLE connection or connect attempt.
     */
    private void openBlue() {
        LogUtils.i(TAG, "监听到蓝牙开启");
        mService.mBinder.mConnectHandler.disconnectDevice(null);
        BleManager.getInstance().cancelConnect();
    }
}
