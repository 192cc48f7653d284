/*
 * Receives notifications from one watch, identified by the MAC given at construction, and passes
 * each complete message to a chain of order analyzers. Once notifications are enabled, it sends
 * the phone-system order and arms a 20-second check that disconnects if the device-info flag for
 * this MAC is still false. If enabling notifications fails, it retries on a main-thread handler
 * before giving up. Incoming bytes are filtered by MAC, multi-packet messages that start with 0xab
 * or 0xea are assembled in a DataPackager, and the result goes to every analyzer in list order.
 * The handler, retry count and packager are per-instance state shared by these callbacks.
 */
package com.bravalia.module.device.work.transfer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;
import com.bravalia.module.device.lib.BleManager;
import com.bravalia.module.device.lib.callback.BleNotifyCallback;
import com.bravalia.module.device.lib.exception.BleException;
import com.bravalia.module.device.work.DeviceConnectMgr;
import com.bravalia.module.device.work.DeviceManager;
import com.bravalia.module.device.work.analyzer.AiAnalyzer;
import com.bravalia.module.device.work.analyzer.CameraControlAnalyzer;
import com.bravalia.module.device.work.analyzer.CommonAnalyzer;
import com.bravalia.module.device.work.analyzer.CourseAnalyzer;
import com.bravalia.module.device.work.analyzer.MuslimAnalyzer;
import com.bravalia.module.device.work.analyzer.ConnectAnalyzer;
import com.bravalia.module.device.work.analyzer.DataPackager;
import com.bravalia.module.device.work.analyzer.DialAnalyzer;
import com.bravalia.module.device.work.analyzer.FriendsAnalyzer;
import com.bravalia.module.device.work.analyzer.HealthDataAnalyzer;
import com.bravalia.module.device.work.analyzer.JacketAnalyzer;
import com.bravalia.module.device.work.analyzer.MenstrualAnalyzer;
import com.bravalia.module.device.work.analyzer.MusicControlAnalyzer;
import com.bravalia.module.device.work.analyzer.OtherAnalyzer;
import com.bravalia.module.device.work.analyzer.RecordingAnalyzer;
import com.bravalia.module.device.work.analyzer.RequestHealthAnalyzer;
import com.bravalia.module.device.work.analyzer.SicheSettingAnalyzer;
import com.bravalia.module.device.work.analyzer.SportAnalyzer;
import com.bravalia.module.device.work.analyzer.WriteNoiseAnalyzer;
import com.bravalia.module.device.work.utils.OrderPrint;

import java.util.ArrayList;
import java.util.List;

public class WatchNotify extends BleNotifyCallback {
    private static final String TAG = "Ble_Log";

    /**
     * Holds a partial multi-packet message between onCharacteristicChanged calls, and is cleared
     * after each completed message.
     */
    private final DataPackager mDataPackager = new DataPackager();

    private final DeviceConnectMgr mConnectHandler;
    private String mac;
    /**
     * Every analyzer in this list sees every message, in insertion order: first the built-in ones
     * added in the constructor, then any from DeviceManager.
     */
    private final List<BleOrderAnalyzer> analyzerList = new ArrayList<>();
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Counts failed notify attempts; only clearRetryCount resets it, so the count carries over on
     * this instance until that is called.
     */
    private int retryCount = 0;
    public Handler mHandler;

    public WatchNotify(DeviceConnectMgr mConnectHandler, String mac) {
        // Uses the main looper, so the retry and the 20-second check run on the main thread and
        // clearHandlerMsg can cancel both.
        mHandler = new Handler(Looper.getMainLooper());
        this.mac = mac;
        this.mConnectHandler = mConnectHandler;
        addBleAnalyzer(new ConnectAnalyzer());
        addBleAnalyzer(new CommonAnalyzer());
        addBleAnalyzer(new RequestHealthAnalyzer());
        addBleAnalyzer(new SportAnalyzer());
        addBleAnalyzer(new MusicControlAnalyzer());
        addBleAnalyzer(new DialAnalyzer());
        addBleAnalyzer(new HealthDataAnalyzer());
        addBleAnalyzer(new SicheSettingAnalyzer());
        addBleAnalyzer(new FriendsAnalyzer());
        addBleAnalyzer(new MenstrualAnalyzer());
        addBleAnalyzer(new OtherAnalyzer());
        addBleAnalyzer(new CameraControlAnalyzer());
        addBleAnalyzer(new RecordingAnalyzer());
        addBleAnalyzer(new JacketAnalyzer());
        addBleAnalyzer(new WriteNoiseAnalyzer());
        addBleAnalyzer(new AiAnalyzer());
        addBleAnalyzer(new CourseAnalyzer());
        addBleAnalyzer(new MuslimAnalyzer());
        // Appends DeviceManager's analyzers after the built-in ones and skips any that are already
        // present.
        refreshAnalyzerList();//拿所有的解析
        List<String> list = new ArrayList<>();
        for (BleOrderAnalyzer analyzer : analyzerList) {
            list.add(analyzer.getClass().getSimpleName());
        }
        LogUtils.i(TAG, new Gson().toJson(list));
    }

    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG, "openNotify success mac: " + mac);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendPhoneSystem());
        //定个时 如果一定时间内 isGetDeviceInfo_ 没有变为true 则断开连接
        CacheManager.INSTANCE.saveBoolean("isGetDeviceInfo_" + this.mac, false);
        mHandler.postDelayed(() -> {
            if (!CacheManager.INSTANCE.getBoolean("isGetDeviceInfo_" + this.mac, false)) {
                LogUtils.w(TAG, "openNotify success check deviceInfoModel is null");
                mConnectHandler.disconnectDevice(mac);
                mConnectHandler.onConnectFail();
            }
        }, 20 * 1000);
    }

    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        LogUtils.i(TAG, "openNotify fail  mac = " + mac + " desc: " + exception.toString());
        // With MAX_RETRY_COUNT at 2, the first and second failures each schedule a retry (the
        // count becomes 1, then 2); the third failure finds 2 < 2 false and disconnects.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            LogUtils.i(TAG, "openNotify fail restart retryCount: " + retryCount);
            mHandler.postDelayed(() -> {
                // Retries only if BleManager still reports the device as connected; otherwise the
                // retry is dropped without reporting a failure.
                BleDevice connDevice = BleManager.getInstance().getConnectedDeviceByMac(mac);
                if (connDevice != null) {
                    mConnectHandler.openNotify(connDevice, false);
                }
            }, 5 * 1000);
        } else {
            LogUtils.i(TAG, "openNotify fail retryCount: " + retryCount + " disconnect");
            mConnectHandler.disconnectDevice(mac);
            mConnectHandler.onConnectFail();
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        if (data == null) return;
        if (TextUtils.isEmpty(mac)) return;
        String lastDeviceMac = DeviceDao.getLastDeviceMac();

        // Data is accepted only when this MAC is either the last saved device or the one the
        // connect manager currently holds.
        if (!mac.equals(lastDeviceMac) && !mac.equals(mConnectHandler.getCurrentMac())) {
            return;
        }

        List<Integer> intData = BleUtil.bytesToArrayList(data);
        int mark = intData.get(0);
        // A marker byte starts a packaged message, and once packaging has begun, every later
        // packet comes here whatever its first byte. packageData returns false until the message
        // is complete, and then the assembled buffer replaces data.
        if (mark == 0xab || mark == 0xea || mDataPackager.isPackageIng()) {
            if (!mDataPackager.packageData(data)) {
                return;
            }
            data = mDataPackager.getBuffer();
            intData = BleUtil.bytesToArrayList(data);
            mDataPackager.clear();
        }

        if (CollectionUtils.isEmpty(intData)) return;

        OrderPrint.printReceive(data);
        // The loop never stops early: every analyzer receives the same MAC, raw bytes and int
        // list.
        for (BleOrderAnalyzer analyzer : analyzerList) {
            analyzer.analyzeOrder(mac, data, intData);
        }
    }

    public void clearRetryCount() {
        this.retryCount = 0;
    }

    public void addBleAnalyzer(BleOrderAnalyzer analyzer) {
        analyzerList.add(analyzer);
    }

    public void clearHandlerMsg() {
        // Removes all pending retries and the device-info timeout for this instance.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void refreshAnalyzerList() {
        List<BleOrderAnalyzer> bleAnalyzerList = DeviceManager.getInstance().getBleAnalyzerList();
        for (BleOrderAnalyzer analyzer : bleAnalyzerList) {
            // Membership is checked with equals, so calling this again adds only analyzers newly
            // registered with DeviceManager.
            if (!analyzerList.contains(analyzer)) {
                analyzerList.add(analyzer);
            }
        }
    }

    public String getMac() {
        return mac;
    }
}
