/*
 * Publishes scan results for device discovery through DeviceEventMgr. Each device with a non-empty
 * name and MAC whose name is on the configured list is sent as a ScanDevice with code 0. Code 1 is
 * sent when the scan ends or fails to start. The searching state is sent at every scan start.
 */
package com.bravalia.module.device.work.connect;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.LTVUtils;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.ScanDevice;
import com.bravalia.module.device.lib.callback.BleScanCallback;
import com.bravalia.module.device.work.DeviceEventMgr;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanCallback extends BleScanCallback {

    private static final String TAG = "Ble_Log";

    /**
     * Names of the devices to show. It is matched exactly, so an empty list hides every result.
     */
    private final List<String> mBleNameList = new ArrayList<>();

    @Override
    public void onScanStarted(boolean success) {
        LogUtils.i(TAG, "scanDevice start：" + success);
        // Sent even when the start failed; the code 1 below then ends the search at once.
        DeviceEventMgr.sendState(DeviceState.STATE_SEARCHING);
        if (!success) {
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1);
        }
    }

    @Override
    public void onScanning(BleDevice result) {
        // Devices that advertise no name or no MAC are never shown.
        if (TextUtils.isEmpty(result.getName()) || TextUtils.isEmpty(result.getMac())) {
            return;
        }
        if (!mBleNameList.contains(result.getName())) {
            return;
        }
        ScanDevice device = new ScanDevice(result.getMac(), result.getName(),
                result.getRssi(), LTVUtils.getDeviceType(result.getScanRecord()));
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 0, device);
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        int size = CollectionUtils.isEmpty(scanResultList) ? 0 : scanResultList.size();
        LogUtils.i(TAG, "scanDevice finish size: " + size);
        // Code 1 is sent whatever the result count, even when it is 0.
        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1);
    }

    /**
     * Replaces the list's contents in place rather than keeping the caller's list, so later
     * changes by the caller do not affect filtering.
     */
    public void setBleNameList(List<String> bleNameList) {
        mBleNameList.clear();
        mBleNameList.addAll(bleNameList);
    }
}
