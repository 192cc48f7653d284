/*
 * Keeps one process-wide BLE manager that scans, opens and tracks GATT connections, and sends
 * notify and write requests to the right connection. Each connection is a BleBluetooth held in one
 * of two maps keyed by MAC: connecting until its services are discovered, then connected. The
 * BleBluetooth Listener moves or drops entries, and removes one only if the map still holds that
 * same object. A scan keeps its current ScanCallback in systemScanCallback, and results or
 * timeouts from a replaced scan are rejected by comparing against that field. Failures are posted
 * to the main-thread handler rather than called back inline.
 */
package com.bravalia.module.device.lib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.module.device.lib.bluetooth.BleBluetooth;
import com.bravalia.module.device.lib.callback.BleGattCallback;
import com.bravalia.module.device.lib.callback.BleNotifyCallback;
import com.bravalia.module.device.lib.callback.BleScanAndConnectCallback;
import com.bravalia.module.device.lib.callback.BleScanCallback;
import com.bravalia.module.device.lib.callback.BleWriteCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.lib.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 低功耗蓝牙管理：按规则扫描、连接（重试、超时）、打开通知、分包写入、断开。
 * 只在主线程调用，回调也都在主线程。
 */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "BleManager";

    /**
     * getAutoConnectSate 的取值
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Attempts that have not yet finished service discovery. There is at most one per MAC, because
     * connect cancels any earlier attempt for the same MAC.
     */
    private final Map<String, BleBluetooth> connecting = new HashMap<>();
    /**
     * Insertion-ordered, so getConnectedDevice returns the earliest-inserted device still held.
     */
    private final Map<String, BleBluetooth> connected = new LinkedHashMap<>();
    /**
     * Names seen in scan results, keyed by address. This class only adds entries, so names stay
     * available after a scan ends.
     */
    private final Map<String, String> nameCache = new HashMap<>();

    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Default rule until initScanRule is called. Its device MAC and scan timeout drive startScan.
     */
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval;
    /**
     * Timeout for each connect attempt, in ms. setConnectOverTime maps zero or negative values
     * back to 10000.
     */
    private long connectOverTime = 10000;

    private ScanCallback systemScanCallback;
    private Runnable scanTimeout;

    private final BleBluetooth.Listener connectionListener = new BleBluetooth.Listener() {
        @Override
        public void onConnected(BleBluetooth bluetooth) {
            // Service discovery succeeded, so the attempt moves from connecting to connected.
            connecting.remove(bluetooth.getMac());
            connected.put(bluetooth.getMac(), bluetooth);
        }

        @Override
        public void onClosed(BleBluetooth bluetooth) {
            String mac = bluetooth.getMac();
            // Identity check: a newer attempt for the same MAC may already have replaced this one,
            // and a late close from the old object must not remove it.
            if (connecting.get(mac) == bluetooth) {
                connecting.remove(mac);
            }
            if (connected.get(mac) == bluetooth) {
                connected.remove(mac);
            }
        }
    };

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Must run before any scan or connect. Until then adapter is null, so every scan reports
        // it did not start and every connect reports failure.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter stays null when the system has no Bluetooth service, and isBlueEnable then
        // returns false.
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // Negative values are raised to 0, which means no retries and no wait between them.
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time > 0 ? time : 10000;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private void log(String msg) {
        if (logEnabled) {
            LogUtils.i(TAG, msg);
        }
    }

    private boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    // ---------------- 扫描 ----------------

    public void scan(BleScanCallback callback) {
        // Keyed by MAC, so a device seen many times is listed once with its latest result, in
        // first-seen order.
        Map<String, BleDevice> found = new LinkedHashMap<>();
        boolean started = startScan(new ScanListener() {
            @Override
            public boolean onFound(BleDevice device) {
                found.put(device.getMac(), device);
                callback.onScanning(device);
                // Never ends the scan early; it runs until the timeout or a scan failure. A direct
                // cancelScan stops it without onScanFinished.
                return false;
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(new ArrayList<>(found.values()));
            }
        }, () -> callback.onScanStarted(true));
        if (!started) {
            // When Bluetooth is off or has no LE scanner, onScanStarted(false) is the only
            // callback.
            callback.onScanStarted(false);
        }
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
        // A one-slot array so that the anonymous listener can store the device it found.
        BleDevice[] result = new BleDevice[1];
        boolean started = startScan(new ScanListener() {
            @Override
            public boolean onFound(BleDevice device) {
                result[0] = device;
                callback.onScanning(device);
                // 找到即停止扫描并连接
                return true;
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(result[0]);
                if (result[0] != null) {
                    // Connecting starts only after finishScan has stopped the scan. If the scan
                    // times out with nothing found, onScanFinished(null) is the last callback.
                    connect(result[0], callback);
                }
            }
        }, () -> callback.onScanStarted(true));
        if (!started) {
            callback.onScanStarted(false);
        }
    }

    private interface ScanListener {
        /**
         * 返回 true 时结束扫描
         */
        boolean onFound(BleDevice device);

        void onFinished();
    }

    private boolean startScan(ScanListener listener, Runnable onStarted) {
        // Any running scan is stopped first. Its listener gets no onFinished, because cancelScan
        // clears the systemScanCallback that finishScan compares against.
        cancelScan();
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            log("scan not started: bluetooth is off");
            return false;
        }
        String ruleMac = scanRule.getDeviceMac();
        ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // When the rule names a MAC, results from other addresses are dropped. The
                // comparison ignores case.
                if (!TextUtils.isEmpty(ruleMac) && !ruleMac.equalsIgnoreCase(device.getAddress())) {
                    return;
                }
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                BleDevice bleDevice = new BleDevice(device, result.getRssi(), record);
                String name = bleDevice.getName();
                // Falls back to the name in the advertisement record when the device object has
                // none.
                if (TextUtils.isEmpty(name) && result.getScanRecord() != null) {
                    name = result.getScanRecord().getDeviceName();
                }
                if (!TextUtils.isEmpty(name)) {
                    nameCache.put(device.getAddress(), name);
                }
                // The result is handled on the main-looper handler. The systemScanCallback check
                // drops results that arrive after this scan was cancelled or replaced.
                handler.post(() -> {
                    if (systemScanCallback == this && listener.onFound(bleDevice)) {
                        finishScan(this, listener);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                // A failed scan still ends through finishScan, so onFinished runs with whatever
                // was found before the failure.
                handler.post(() -> finishScan(this, listener));
            }
        };
        // Set before startScan, so the first results already pass the identity check in the posted
        // block.
        systemScanCallback = scanCallback;
        scanTimeout = () -> finishScan(scanCallback, listener);
        // onScanStarted(true) runs before the system scan actually starts.
        onStarted.run();
        // No filters are passed to the system; the MAC rule is applied in onScanResult.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                scanCallback);
        // When the rule's timeout fires, finishScan ends this scan if it is still the current one.
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        return true;
    }

    private void finishScan(ScanCallback scanCallback, ScanListener listener) {
        // Ignores a stale timeout or result from a scan that cancelScan or a newer startScan has
        // already replaced.
        if (systemScanCallback != scanCallback) {
            return;
        }
        // The scan is stopped before onFinished, so scanAndConnect begins its connect with
        // scanning already off.
        cancelScan();
        listener.onFinished();
    }

    public void cancelScan() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
        }
        ScanCallback scanCallback = systemScanCallback;
        // Cleared before stopScan, so any result already posted is rejected by the identity
        // checks.
        systemScanCallback = null;
        // If Bluetooth was turned off in the meantime, stopScan is skipped and only the local
        // state is reset.
        if (scanCallback != null && isBlueEnable() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    // ---------------- 连接 ----------------

    public void connect(String mac, BleGattCallback callback) {
        // A bad MAC or disabled Bluetooth is reported through a posted onConnectFail. The
        // BleDevice wraps a null device unless the adapter exists and the MAC is valid.
        if (!isBlueEnable() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            BleDevice device = new BleDevice(adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)
                    ? null : adapter.getRemoteDevice(mac));
            handler.post(() -> callback.onConnectFail(device,
                    new BleException(BleException.ERROR_CODE_OTHER, "bluetooth not enable or bad mac")));
            return;
        }
        connect(new BleDevice(adapter.getRemoteDevice(mac)), callback);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable() || bleDevice.getDevice() == null) {
            handler.post(() -> callback.onConnectFail(bleDevice,
                    new BleException(BleException.ERROR_CODE_OTHER, "bluetooth not enable")));
            return;
        }
        log("connect " + bleDevice.getMac());
        // Only one attempt per MAC: an older attempt is cancelled silently, with no callback,
        // before the new one is stored.
        BleBluetooth previous = connecting.get(bleDevice.getMac());
        if (previous != null) {
            previous.cancel();
        }
        BleBluetooth bluetooth = new BleBluetooth(bleDevice, connectionListener);
        connecting.put(bleDevice.getMac(), bluetooth);
        // The retry count, retry interval and timeout are the ones set on this manager when
        // connect is called.
        bluetooth.connect(context, callback, reConnectCount, reConnectInterval, connectOverTime);
    }

    /**
     * 取消正在进行的扫描和连接（已连接的不受影响）
     */
    public void cancelConnect() {
        cancelScan();
        // Iterates over a copy, because cancel calls onClosed, which removes entries from
        // connecting.
        for (BleBluetooth bluetooth : new ArrayList<>(connecting.values())) {
            bluetooth.cancel();
        }
        connecting.clear();
    }

    public boolean isConnecting(String mac) {
        return mac != null && connecting.containsKey(mac);
    }

    public boolean isConnected(String mac) {
        return mac != null && connected.containsKey(mac);
    }

    /**
     * 当前连接的设备（只保持一个连接时即是它），没有时为 null
     */
    public BleDevice getConnectedDevice() {
        // Returns the first value in insertion order, or null when the map is empty.
        for (BleBluetooth bluetooth : connected.values()) {
            return bluetooth.getDevice();
        }
        return null;
    }

    public BleDevice getConnectedDeviceByMac(String mac) {
        BleBluetooth bluetooth = mac == null ? null : connected.get(mac);
        return bluetooth == null ? null : bluetooth.getDevice();
    }

    public String getCurrentDeviceMac() {
        BleDevice device = getConnectedDevice();
        return device == null ? "" : device.getMac();
    }

    /**
     * 扫描到过或系统知道的名字，都没有时为 null
     */
    public String getBleName(String mac) {
        String name = nameCache.get(mac);
        // Falls back to the system's remote-device name only when the cache has none and the MAC
        // is valid. A null MAC gets null from both sources.
        if (TextUtils.isEmpty(name) && adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            name = adapter.getRemoteDevice(mac).getName();
        }
        return name;
    }

    public void disconnectDevice(String mac) {
        // A null MAC disconnects every connected device. An unknown MAC does nothing, and devices
        // still connecting are not touched.
        if (mac == null) {
            disconnectAllDevice();
            return;
        }
        BleBluetooth bluetooth = connected.get(mac);
        if (bluetooth != null) {
            bluetooth.disconnect();
        }
    }

    public void disconnectAllDevice() {
        // Iterates over a copy, because disconnect on a device that is not fully connected cancels
        // it and removes it from the map at once.
        for (BleBluetooth bluetooth : new ArrayList<>(connected.values())) {
            bluetooth.disconnect();
        }
    }

    /**
     * 清除该设备连接的 GATT 服务缓存（系统隐藏方法 refresh）；没有连接时什么也不做
     */
    public void refreshDeviceCache(String mac) throws Exception {
        BleBluetooth bluetooth = mac == null ? null : connected.get(mac);
        if (bluetooth != null && bluetooth.getGatt() != null) {
            // refresh is not public API, so it is called by reflection. A missing method or a
            // failed invoke throws to the caller.
            bluetooth.getGatt().getClass().getMethod("refresh").invoke(bluetooth.getGatt());
        }
    }

    public void setPhy2M() {
        // Applies to every connected device, not only the current one.
        for (BleBluetooth bluetooth : connected.values()) {
            bluetooth.setPhy2M();
        }
    }

    // ---------------- 数据 ----------------

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        // Only connected entries are used, so a device that is still connecting gets
        // onNotifyFailure.
        BleBluetooth bluetooth = bleDevice == null ? null : connected.get(bleDevice.getMac());
        if (bluetooth == null) {
            handler.post(() -> callback.onNotifyFailure(bleDevice == null ? null : bleDevice.getMac(),
                    new BleException(BleException.ERROR_CODE_OTHER, "device is not connected")));
            return;
        }
        bluetooth.notify(serviceUuid, characteristicUuid, callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data,
                      boolean split, int splitNum, BleWriteCallback callback) {
        BleBluetooth bluetooth = bleDevice == null ? null : connected.get(bleDevice.getMac());
        if (bluetooth == null) {
            handler.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "device is not connected")));
            return;
        }
        // data must not be null: its length is read for this message on every call, even with
        // logging off.
        log("write " + data.length + " bytes to " + characteristicUuid);
        bluetooth.write(serviceUuid, characteristicUuid, data, split, splitNum, callback);
    }

    // ---------------- 自动连接状态 ----------------

    public int getAutoConnectSate() {
        // States are checked in order of progress: any connection beats an attempt, and an attempt
        // beats a running scan. For example, one connected device while a scan is running gives
        // STATE_CONNECTED.
        if (!connected.isEmpty()) {
            return STATE_CONNECTED;
        }
        if (!connecting.isEmpty()) {
            return STATE_CONNECTING;
        }
        if (systemScanCallback != null) {
            return STATE_SCANNING;
        }
        return STATE_IDLE;
    }

    public static String analysisAutoState(int state) {
        // Any unknown value, like STATE_IDLE, maps to idle.
        switch (state) {
            case STATE_SCANNING:
                return "scanning";
            case STATE_CONNECTING:
                return "connecting";
            case STATE_CONNECTED:
                return "connected";
            default:
                return "idle";
        }
    }
}
