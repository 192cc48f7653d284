/*
 * Process-wide singleton that starts and binds DeviceService, keeps the returned DeviceBinder, and
 * holds back work until binding completes. A Runnable passed to binderService runs at once if the
 * service is bound; otherwise it waits in pendingBind and runs from onServiceConnected. The
 * manager also records the last device state and mac from TYPE_DEVICE_STATE events, and keeps a
 * list of BleOrderAnalyzer instances without duplicates.
 */
package com.bravalia.module.device.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.Utils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备管理：启动并绑定 DeviceService，持有它的 Binder，记录设备连接状态和外部注册的解析器
 */
public class DeviceManager {

    private static final String TAG = "DeviceManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DeviceManager instance;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected.
     */
    public DeviceBinder mBinder;

    private final List<BleOrderAnalyzer> bleAnalyzerList = new CopyOnWriteArrayList<>();
    /**
     * Callbacks waiting for the bind; they are drained and cleared in onServiceConnected.
     */
    private final List<Runnable> pendingBind = new ArrayList<>();
    /**
     * True from the bind request until onServiceConnected, so repeated binderService calls only
     * queue their callbacks and do not bind again.
     */
    private boolean binding;
    private int deviceState = DeviceState.STATE_NO_CONNECTION;
    private String stateMac = "";

    /**
     * The event code becomes the state; the mac changes only when the payload is a String, so any
     * other payload leaves the previous mac in place.
     */
    private final OnEventListener stateListener = (type, code, data) -> {
        deviceState = code;
        if (data instanceof String) {
            stateMac = (String) data;
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected");
            binding = false;
            mBinder = (DeviceBinder) service;
            // The list is copied before it is cleared, so a callback that calls binderService
            // again does not change the list being iterated; because mBinder is already set, such
            // a call runs immediately.
            List<Runnable> callbacks = new ArrayList<>(pendingBind);
            pendingBind.clear();
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected");
            // binding was already reset in onServiceConnected, so the next binderService call
            // starts a fresh bind.
            mBinder = null;
        }
    };

    private DeviceManager() {
        registerListener(EventType.TYPE_DEVICE_STATE, stateListener);
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动并绑定设备服务；已绑定时直接执行 callback，否则绑定完成后执行
     */
    public void binderService(Runnable callback) {
        if (mBinder != null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        if (callback != null) {
            pendingBind.add(callback);
        }
        if (binding) {
            return;
        }
        // Starting the service as well as binding it keeps it running apart from this binding.
        binding = true;
        Context context = Utils.getApp();
        Intent intent = new Intent(context, DeviceService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public DeviceConnectMgr getConnectMgr() {
        // Null until the service is bound, so callers should check the result or go through
        // binderService first.
        return mBinder == null ? null : mBinder.mConnectHandler;
    }

    public void registerListener(EventType type, OnEventListener listener) {
        DeviceEventMgr.register(type, listener);
    }

    public void unregisterListener(OnEventListener listener) {
        DeviceEventMgr.unregister(listener);
    }

    public void addAnalyzer(BleOrderAnalyzer analyzer) {
        // contains uses equals, so adding the same analyzer twice has no effect.
        if (!bleAnalyzerList.contains(analyzer)) {
            bleAnalyzerList.add(analyzer);
        }
    }

    public List<BleOrderAnalyzer> getBleAnalyzerList() {
        return bleAnalyzerList;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public boolean isConnected() {
        // Reflects only the last TYPE_DEVICE_STATE event; before any event arrives, the state is
        // STATE_NO_CONNECTION.
        return deviceState == DeviceState.STATE_CONNECTED;
    }

    /**
     * 正在连接或已连接的设备 mac
     */
    public String getConnectingMac() {
        DeviceConnectMgr mgr = getConnectMgr();
        return mgr == null ? "" : mgr.getCurrentMac();
    }

    public String getStateMac() {
        return stateMac;
    }
}
