/*
 * Runs minute-based device chores whenever its broadcast arrives. At minute 0 it starts weather
 * sending, asks for a step refresh and syncs the watch time. At minutes 10 to 50, in steps of ten,
 * it only syncs time, and at any other minute it does nothing.
 */
package com.bravalia.module.device.work.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.module.device.work.weather.WeatherManager;

import java.util.Calendar;

public class TimerBroadcastReceive extends BroadcastReceiver {
    private static final String TAG = "TimerBroadcastReceive";

    @Override
    public void onReceive(Context context, Intent intent) {
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        switch (minute) {
            case 0:
                WeatherManager.startSend();
                getStep();
                // 整点时继续执行下面的时间同步
            case 10:
            case 20:
            case 30:
            case 40:
            case 50:
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync());
            // Other minutes, such as 15, jump straight here; minute 0 falls through the time-sync
            // case before it reaches this break.
            default:
                break;
        }
    }

    private void getStep() {
        LogUtils.i(TAG, "getStep");
        // The step refresh is triggered through the shared LiveData, and only when
        // activity-recognition permission is granted; otherwise it is just logged.
        if (PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
            GlobalLiveDataManager.Companion.getInstance().getStartStepLiveData().postValue(true);
        } else {
            LogUtils.i(TAG, "getStep no permission");
        }
    }
}
