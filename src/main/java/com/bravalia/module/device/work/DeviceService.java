/*
 * Keeps the BLE device stack running in the background. onCreate configures BleManager, registers
 * runtime receivers for Bluetooth link and adapter broadcasts and for the minute tick, and starts
 * auto-connect. Only after that does it create the binder that onBind hands to clients. onDestroy
 * unregisters those receivers and detaches the step observer, and forceForeground promotes the
 * running service to the foreground.
 */
package com.bravalia.module.device.work;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.log.LogUtils;
import com.bravalia.commonui.NotifyManager;
import com.bravalia.module.device.lib.BleManager;
import com.bravalia.module.device.work.auto.AutoConnect;
import com.bravalia.module.device.work.receiver.BleBroadcastReceive;
import com.bravalia.module.device.work.receiver.TimerBroadcastReceive;
import com.bravalia.module.device.work.step.PhoneStepManager;

public class DeviceService extends Service {

    /**
     * Android instantiates services through a public no-argument constructor, so all setup belongs
     * in onCreate, once the Context is attached.
     */
    public DeviceService() {

    }

    /**
     * Stays null until onCreate finishes; onBind then returns this same instance to every client.
     */
    public DeviceBinder mBinder;

    private static final String SERVICE_TAG = "DeviceService";
    private final BleBroadcastReceive mBlueReceive = new BleBroadcastReceive(this);

    private final BroadcastReceiver timeChangedReceiver  = new TimerBroadcastReceive();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(SERVICE_TAG , "onCreate");
        initBleManager();
        registerReceiver();
        AutoConnect.getInstance().startAutoConnect();
        mBinder = new DeviceBinder( this );
    }

    private void initBleManager(){
        BleManager bleManager = BleManager.getInstance();
        bleManager.init(this);
        bleManager.enableLog(true);
        // Sets a reconnect count of 2 with a 5000 ms value, and an 11000 ms connect timeout.
        bleManager.setReConnectCount(2 , 5000L);
        bleManager.setConnectOverTime(11000L);
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(SERVICE_TAG , "onBind");
        return mBinder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(SERVICE_TAG , "onDestroy");
        unRegisterReceiver();
        GlobalLiveDataManager.Companion.getInstance().getStartStepLiveData().removeObserver(mStepObserver);

    }

    private void registerReceiver(){
        IntentFilter detachedFilter = new IntentFilter();
        detachedFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        detachedFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        detachedFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        detachedFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // A broadcast matches this filter if its action equals any one entry, framework constant
        // or raw string alike.
        detachedFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        detachedFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");


        IntentFilter timeChangedFilter = new IntentFilter();
        // The once-a-minute tick reaches only receivers registered at runtime, so it has to be
        // registered in code like this.
        timeChangedFilter.addAction(Intent.ACTION_TIME_TICK);

        // From API 26 the three-argument overload with an export flag is used; older releases take
        // the two-argument form.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(mBlueReceive , detachedFilter, Context.RECEIVER_EXPORTED);
            registerReceiver(timeChangedReceiver , timeChangedFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(mBlueReceive , detachedFilter);
            registerReceiver(timeChangedReceiver , timeChangedFilter);
        }
    }

    /**
     * Both receivers must still be registered: unregisterReceiver throws IllegalArgumentException
     * otherwise, so this must run only once per registration made in onCreate.
     */
    public void unRegisterReceiver(){
        unregisterReceiver(mBlueReceive);
        unregisterReceiver(timeChangedReceiver);
    }


    /**
     * Ignores the emitted Boolean and starts step recording on every change it observes.
     */
    private final Observer<Boolean> mStepObserver = aBoolean -> PhoneStepManager.INSTANCE.startRecordStep();

    public void forceForeground(){
        LogUtils.i(SERVICE_TAG , "forceForeground");
        // 开通绑定 前台权限
        ContextCompat.startForegroundService(this , new Intent(this , DeviceService.class));
        NotifyManager.INSTANCE.createForegroundNotification(this);
    }
}
