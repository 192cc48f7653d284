/*
 * Mirrors phone call state to the connected watch. onReceive reads the call state and incoming
 * number from the broadcast and hands them to execCall, which exits when the state is missing or
 * isOpen rejects it. isOpen applies the same device, settings and master-switch gating as the SMS
 * receiver but looks for the "Call" entry in the notice JSON. A ringing state sends the caller's
 * contact name or number, and idle and off-hook states both send the same content-free command.
 */
package com.bravalia.fit.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.AppMessageModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleWatchService;
import com.bravalia.commponent.module.device.DeviceManagerService;
import com.bravalia.fit.receiver.SmsReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 来电广播
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        LogUtils.i(TAG, "进来了电话监听广播: " + phone_state);
        //获取来电号码
        String phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        execCall(phone_state, phoneNum);
    }

    private static void execCall(String phone_state, String phoneNum) {
        // Broadcasts without a state extra are ignored before any settings lookup or service
        // access happens.
        if (phone_state == null) {
            LogUtils.i(TAG, "execCall state is null");
            return;
        }
        if (!isOpen()) return;
        DeviceManagerService mService = ServiceManager.getDeviceService();
        BleWatchService mBleWatchService = BleOrderManager.getWatchService();
        //响铃
        if (TelephonyManager.EXTRA_STATE_RINGING.equalsIgnoreCase(phone_state)) {
            // Caller name lookup is shared with the SMS receiver and returns an empty string when
            // no contact matches or the query fails.
            String displayName = SmsReceiver.getDisplayNameByNumber(phoneNum);
            LogUtils.i(TAG,"响铃:来电号码" + phoneNum + "  来电姓名" + displayName);
            String content = "";
            if (TextUtils.isEmpty(displayName)) {
                content = phoneNum;
            } else {
                content = displayName;
            }
            // When the number is null or empty, content becomes "" regardless of the name lookup,
            // so the command never carries a null string.
            if (TextUtils.isEmpty(phoneNum)) {
                content = "";
            }

            mService.sendData(mBleWatchService.setSmartWarnCarryContent(1, 2, content));
        }
        //挂断
        else if (TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(phone_state)) {
            LogUtils.i(TAG,"挂断");
            mService.sendData(mBleWatchService.smartWarnNoContent(2, 2));
        }
        //摘机
        else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equalsIgnoreCase(phone_state)) {
            LogUtils.i(TAG,"接听");
            mService.sendData(mBleWatchService.smartWarnNoContent(2, 2));
        }
    }
    private static boolean isOpen() {
        try {
            DeviceManagerService deviceService = ServiceManager.getDeviceService();
            if (!deviceService.isConnected()) {
                LogUtils.w(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceService.getCurrentDeviceMac());
            if (deviceSettingModel == null) {
                LogUtils.w(TAG, "没发现设置信息");
                return false;
            }
            if (!deviceSettingModel.isNoticeControl()) {
                LogUtils.w(TAG, "没有打开总开关");
                return false;
            }
            List<AppMessageModel> appMessageModels = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            boolean isOpen = false;
            // The first "Call" entry decides; with no such entry the result is false, and any
            // exception, including a JSON parse failure, also returns false.
            for (AppMessageModel appMessage : appMessageModels) {
                if (appMessage.getPackageName().equals("Call")) {
                    isOpen = appMessage.isOpen();
                    break;
                }
            }
            if (!isOpen){
                LogUtils.w(TAG, "没打开电话通知");
            }

            return isOpen;
        } catch (Exception e) {
            LogUtils.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }


    }
}
