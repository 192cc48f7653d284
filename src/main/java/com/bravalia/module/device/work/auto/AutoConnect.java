/*
 * Runs a self-rescheduling reconnect loop on a Handler for the current device. Each run reads the
 * device from DeviceDao. Headset devices go to the headset service. For other devices, canConnect
 * and AutoStrategy must both allow an attempt before the device service is asked to auto-connect.
 * Every path except the headset branch posts the runnable again after INTERVAL, so the loop keeps
 * polling. The headset branch returns without rescheduling, so the loop then waits for
 * startAutoConnect or addScanCount to post it again. setPause, setOpenStrategy and addScanCount
 * change how the next run behaves.
 */
package com.bravalia.module.device.work.auto;

import android.os.Handler;

import com.bravalia.common.ProductId;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.BleUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.device.DeviceManagerService;
import com.bravalia.module.device.lib.BleManager;

/**
 * 自动连接逻辑： 间隔
 */
public class AutoConnect {

    private static final String TAG = "AutoConnect";

    /**
     * Delay between loop runs: 6 000 ms.
     */
    private static final int INTERVAL = 1000 * 6;

    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile AutoConnect instance;

    private final AutoStrategy mStrategy = new AutoStrategy();


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * runnable always runs on that thread, and that thread must have a Looper.
     */
    private final Handler handler = new Handler();

    private final Runnable runnable = () -> {
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            LogUtils.i(TAG, "autoConnect return cause device is empty");
            // With no current device the loop keeps polling, so a device saved later is picked up
            // on a later run.
            startAutoConnect(getIntervalTime());
            return;
        }
        boolean supportHeadset = deviceModel.getProductId() == ProductId.HEADSET;
        if (supportHeadset) {
            // A linked headset is left alone, as canConnect leaves a linked watch.
            if (!ServiceManager.getHeadsetService().isConnected(deviceModel.getMac())) {
                ServiceManager.getHeadsetService().connectDevice(deviceModel.getMac());
            }
            return;
        }
        String mac = deviceModel.getMac();

        // canConnect is checked first, and || short-circuits, so AutoStrategy only records a try,
        // and widens its interval, when every other precondition already passes.
        if (!canConnect() || !mStrategy.canStartConnect()) {
            startAutoConnect(getIntervalTime());
            return;
        }
        LogUtils.i(TAG, "autoConnect start mac: " + mac);
        DeviceManagerService service = ServiceManager.getDeviceService();
        // Each addScanCount call buys one attempt with the flag set to true. For example, two
        // calls give the next two attempts true, and false after that.
        if (this.scanCount > 0) {
            service.autoConnect(mac, true);
            this.scanCount--;
        } else {
            service.autoConnect(mac, false);
        }

        // Rescheduling also follows a real attempt, so the loop keeps retrying until something
        // outside it stops it.
        startAutoConnect(getIntervalTime());

    };

    private AutoConnect() {
    }

    public static AutoConnect getInstance() {
        if (null == instance) {
            synchronized (AutoConnect.class) {
                if (null == instance) {
                    instance = new AutoConnect();
                }
            }
        }
        return instance;
    }

    private boolean canConnect() {
        if (isPause) {
            LogUtils.i(TAG, "autoConnect return cause pause");
            return false;
        }
        int state = BleManager.getInstance().getAutoConnectSate();
        // Auto-connect states 1, 2 and 3 reported by BleManager block a new attempt;
        // analysisAutoState turns the state into the logged text.
        if (state == 1 || state == 2 || state == 3) {
            LogUtils.i(TAG, "autoConnect return cause state: " + BleManager.analysisAutoState(state));
            return false;
        }
        boolean permission = PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS);
        if (!permission) {
            LogUtils.i(TAG, "autoConnect return cause is not permissions");
            return false;
        }
        if (!BleUtils.isSupportBle()) {
            LogUtils.i(TAG, "autoConnect return cause not supported ble");
            return false;
        }
        if (!BleUtils.isBlueEnable()) {
            LogUtils.i(TAG, "autoConnect return cause no open ble");
            return false;
        }
        return true;
    }

    /**
     * Public entry point; the first run comes 3 s after the call.
     */
    public void startAutoConnect() {
        startAutoConnect(3000);
    }

    private void startAutoConnect(long delay) {
        // Dropping any pending post first keeps at most one run queued, however often this is
        // called.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    private long getIntervalTime() {
        return INTERVAL;
    }

    public void setOpenStrategy(boolean open) {
        mStrategy.setOpenStrategy(open);
    }

    /**
     * 暂停自动连接
     */
    private Boolean isPause = false;

    /**
     * Read by canConnect on the next run; while true, every run only reschedules itself.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Number of upcoming attempts that pass true to autoConnect; the runnable decrements it.
     */
    private volatile int scanCount = 0;

    /**
     * Also restarts the timer, so the next run comes a full INTERVAL from now.
     */
    public synchronized void addScanCount() {
        scanCount++;
        startAutoConnect(getIntervalTime());
    }

}
