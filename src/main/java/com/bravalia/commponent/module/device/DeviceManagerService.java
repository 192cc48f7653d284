/*
 * DeviceManagerService is an ARouter IProvider contract for handling Bluetooth devices. It covers
 * scanning, connecting, auto-connecting and disconnecting by MAC, sending BleOrderModel commands,
 * and reporting connection state. It also lets callers register event listeners and
 * BleOrderAnalyzer instances.
 */
package com.bravalia.commponent.module.device;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.commponent.module.ble.BleOrderModel;

import java.util.List;

public interface DeviceManagerService extends IProvider {

    void refreshBle(BluetoothDevice bluetoothDevice);

    void init();

    void getSicheLog();

    void addAnalyzer(BleOrderAnalyzer analyzer);

    void startSendNucleicAcidCode(Bitmap bitmap);

    /**
     * The varargs list names the event types this listener is registered for.
     */
    void registerListener(OnEventListener listener, EventType... eventType);

    void unregisterListener(OnEventListener listener);

    void connectDevice(String mac);

    void disconnectDevice(String mac);

    /**
     * Unlike the overload above, this one takes no MAC.
     */
    void disconnectDevice();

    String getCurrentDeviceMac();

    String getConnectingMac();

    void sendWeather();

    int getDeviceState();

    boolean isConnected();

    boolean isConnected(String mac);

    void sendData(BleOrderModel bleOrderModel);

    void sendData(BleOrderModel... bleOrderModel);

    /**
     * Unlike the other sendData overloads, the caller chooses here whether a reply is needed.
     */
    void sendData(BleOrderModel bleOrderModel, boolean needReply);

    BleDevice getConnectedDevice();

    void setPauseAutoConnect(boolean pause);

    void scanDevice(List<String> macs); //扫描设备

    void cancelConnect(); //取消连接

    void stopScanDevice(); //取消扫描设备

    void scanAndConnectDevice(String mac);

    void autoConnect(String address, boolean isReconnect); //自动连接设备

    void openFileTransNotify();

    void syncData(); //同步数据信息

    void addIgnore(String mac);

    void removeIgnore(String mac);

    void unbind(DeviceModel deviceModel);

}
