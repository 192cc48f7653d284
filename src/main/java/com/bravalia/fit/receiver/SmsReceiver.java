/*
 * Forwards incoming SMS text to the connected watch. onReceive first calls isOpen, which requires
 * a connected device, a stored settings record for that device's MAC, the master notice switch,
 * and an enabled "Messages" entry in the settings' notice JSON. It then joins the bodies of all
 * PDUs in the broadcast and prefixes the sender's contact name, or the raw number if there is no
 * contact. It sends the result through the BLE watch service. getDisplayNameByNumber is static and
 * is also used by the call receiver to look up caller names.
 */
package com.bravalia.fit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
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
import com.bravalia.fit.remote.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信接收
 */
public class SmsReceiver extends BroadcastReceiver {
    private final String TAG = "SmsReceiver";


    /**
     * 接收的是PDU数据，解析成 Massage
     * PDU是特殊的二进制编码，专门用于传输信息以节省空间，主要包括该短信的内容或摘要、接收者和发送者的号码、短信中心的号码等。
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e(TAG, "短信来了");
        // The settings check runs before the intent is read, so a disabled switch costs no PDU
        // decoding.
        if (!isOpen())
            return;
        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        Object[] myOBJpdus = (Object[]) extras.get("pdus"); // 获得接收短消息
        if (myOBJpdus == null || myOBJpdus.length == 0) {
            LogUtils.w(TAG, "onReceive pdus is empty");
            return;
        }

        // The first PDU supplies the sender address, while the loop below concatenates the bodies
        // of every PDU in array order, so a multi-part message is forwarded as one string.
        SmsMessage message = SmsMessage.createFromPdu((byte[]) myOBJpdus[0]);
        StringBuilder body = new StringBuilder();
        for (Object pdu : myOBJpdus) {
            body.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
        }
        String number = message.getDisplayOriginatingAddress();
        String displayName = getDisplayNameByNumber(number);
        String content = "";
        // Example: sender +100 with no contact entry and body hi gives "+100:hi"; if the contacts
        // hold a name Ann for that number, it gives "Ann:hi".
        if (TextUtils.isEmpty(displayName)) {
            content = number + ":" + body;
        } else {
            content = displayName + ":" + body;
        }
        LogUtils.e(TAG, "短信 不发了 短信内容 = " + content);

        BleWatchService mBleWatchService = BleOrderManager.getWatchService();
        ServiceManager.getDeviceService().sendData(mBleWatchService.setSmartWarnCarryContent(3, 2, content));
    }

    /**
     * 根据号码获取联系人姓名
     *
     * @param phoneNumber
     * @return 空字符串表示无此号码或者查询出现异常，否则返回联系人姓名
     */
    public static String getDisplayNameByNumber(String phoneNumber) {
        // Queries the contacts provider's phone-lookup filter URI with the number appended as a
        // path segment and takes the display name of the first matching row. Any exception is
        // printed and swallowed, leaving the empty default, and the cursor is closed in finally on
        // every path.
        String displayName = "";
        Cursor cursor = null;
        try {
            cursor = MyApp.getContext().getContentResolver().query(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI
                            .buildUpon().appendPath(phoneNumber).build(),
                    new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return displayName;
    }

    public boolean isOpen() {
        try {
            if (!ServiceManager.getDeviceService().isConnected()) {
                LogUtils.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac());
            if (deviceSettingModel == null) {
                LogUtils.e(TAG, "没发现设置信息");
                return false;
            }
            if (!deviceSettingModel.isNoticeControl()) {
                LogUtils.e(TAG, "没有打开总开关");
                return false;
            }
            List<AppMessageModel> appMessageModels = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            boolean isOpen = false;
            // Only the first entry whose package name is "Messages" decides the result; if the
            // list has no such entry, the switch counts as off, and any exception, including a
            // JSON parse failure, yields false.
            for (AppMessageModel appMessage : appMessageModels) {
                if (appMessage.getPackageName().equals("Messages")) {
                    isOpen = appMessage.isOpen();
                    break;
                }
            }
            if (!isOpen){
                LogUtils.e(TAG, "没打开短信通知");
            }

            return isOpen;
        } catch (Exception e) {
            LogUtils.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }


    }
}
