/*
 * Listener for a scan: whether it started, each device as it is seen, and the collected list when
 * the scan ends.
 */
package com.bravalia.module.device.lib.callback;

import com.bravalia.commponent.module.device.BleDevice;

import java.util.List;

/**
 * 扫描回调：开始、每个结果、结束时的结果列表（每个 mac 一个）
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
