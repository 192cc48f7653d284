/*
 * Listens to posted status-bar notifications and forwards selected ones to the connected watch as
 * title:text strings. onNotificationPosted filters in order: cleared or ongoing notifications,
 * empty title or text, the device-level switches, and duplicates within three seconds. It then
 * sends the app's own notifications straight to the watch. For other apps, it drops anything from
 * the default SMS app and checks the current device and the per-app switch. It then maps the
 * package to a message type through the stored app notice map or the "Other" package list.
 */
package com.bravalia.fit.service;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.AppMessageModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.utils.IOUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.fit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控消息通知，并转发到设备
 */
public class MyNotificationListenerService extends NotificationListenerService {
    public static String TAG = "MyNotificationListenerService";

    /**
     * Empty until the first notification from another app arrives, then holds the resolved SMS app
     * package for the rest of this instance's life.
     */
    private String smsPackageName = "";
    /**
     * Packages sent as type 33 when they have no entry of their own in the app notice map; filled
     * once in onCreate from cache or a raw resource.
     */
    private final List<String> otherPackageName = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(TAG, "onCreate");
        // Public static flag, set here and cleared in onDestroy, reporting whether an instance of
        // this service currently exists.
        isCreate = true;
        initOtherPackage();
    }


    @Override
    public void onListenerConnected() {
        // 在这里已成功建立了和系统的通知连接，以后就可以进行正常的交互了
        LogUtils.i(TAG, "onListenerConnected");

    }

    // 接收notification消息的方法，在通知来时回调
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        try {
            Notification notification = sbn.getNotification();
            String packageName = sbn.getPackageName();

            Bundle extras = notification.extras;
            //标题
            String titleText = extras.getCharSequence(Notification.EXTRA_TITLE) == null
                    ? "" : extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            //内容
            String text = extras.getCharSequence(Notification.EXTRA_TEXT) == null
                    ? "" : extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            // Notifications whose extras carry isClear set to true are skipped before any settings
            // are read.
            if (extras.getBoolean("isClear", false)) {
                return;
            }
            if (sbn.isOngoing()) {// 常驻通知
                return;
            }

            LogUtils.i(TAG, "onNotificationPosted 包名:" + packageName);

            if (TextUtils.isEmpty(titleText) || TextUtils.isEmpty(text)) {
                LogUtils.i(TAG, "title or text 没数据 - 不发");
                return;
            }

            // The same settings record is reused for the device-level check, the per-app check and
            // the notice-map lookup below.
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac());
            if (!isSettingOpen(deviceSettingModel)) {
                LogUtils.i(TAG, "isSettingOpen = false - 不发");
                return;
            }

            // The dedupe key is the joined string, so identical title and text from two different
            // apps within three seconds count as one repeat.
            String content = titleText + ":" + text;
            if (checkRepeat(content)) {
                LogUtils.i(TAG, "checkRepeat :验签失败 - 不发");
                return;
            }

            //本应用自身发出的通知
            if (getPackageName().equals(packageName)) {

                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSmartWarnCarryContent(34, 2, content));
                return;
            }

            if (TextUtils.isEmpty(smsPackageName)) {
                // Resolving an smsto SENDTO intent finds the package of the default SMS app; when
                // nothing resolves, a fixed package name is used. Both branches set a non-empty
                // value, so this lookup runs at most once per service instance.
                Uri smsToUri = Uri.parse("smsto:10086");
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                PackageManager packageManager = this.getPackageManager();
                ResolveInfo resolveInfo = packageManager.resolveActivity(sendIntent, 0);
                if (resolveInfo != null) {
                    smsPackageName = resolveInfo.activityInfo.packageName;
                    LogUtils.i(TAG, "隐式包名 = " + smsPackageName);
                } else {
                    smsPackageName = "com.android.mms";
                    LogUtils.i(TAG, "固定包名 = " + smsPackageName);
                }

            }

            if (!TextUtils.isEmpty(smsPackageName) && packageName.equals(smsPackageName)) {
                LogUtils.i(TAG, "短信 监听 - 不发");
                return;
            }

            if (DeviceDao.getCurrentDevice() == null) {
                LogUtils.w(TAG, "onNotificationPosted currentDevice is null");
                return;
            }
            if (!isOpen(packageName, deviceSettingModel)) {
                LogUtils.i(TAG, "isOpen 没有打开 - 不发");
                return;
            }
            // A package present in the map sends its stored type after msgIdConvert. Otherwise, a
            // package in the Other list is sent as type 33, but only if some mapped app already
            // has the value 33. Packages in neither set are dropped without a log line.
            Map<String, Integer> appNoticeMap = DeviceDao.getAppNoticeMap(deviceSettingModel.getMac());
            if (appNoticeMap.containsKey(packageName)) {
                int msgType = msgIdConvert(appNoticeMap.get(packageName));
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSmartWarnCarryContent(msgType, 2, content));
            } else if (otherPackageName.contains(packageName) && appNoticeMap.containsValue(33)) {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSmartWarnCarryContent(33, 2, content));

            }
        } catch (Exception e) {
            // Any exception in the filtering or sending steps is logged, and the notification is
            // dropped.
            LogUtils.e(TAG, "读取通知消息错误：" + e.getMessage());
        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Maps the MD5 of each content string to the last time it was seen; created on first use and
     * kept for the life of the service.
     */
    private Map<String, Long> mMap = null;

    /**
     * 3秒内重复的内容视为重复消息
     */
    private boolean checkRepeat(String content) {
        // Example: content first seen at t=0 is new. Seen again at t=2000 ms, it is a repeat (2000
        // <= 3000) and the stamp moves to 2000. At t=4500 it is still a repeat, because the gap
        // from 2000 is 2500. At t=8000 the gap of 3500 exceeds the window, so it is sent.
        String md5 = CommonUtil.md5(content);

        if (mMap == null) {
            mMap = new HashMap<>();
        }

        if (mMap.containsKey(md5)) {
            Long time = mMap.get(md5);
            if (time != null) {
                long interval = 1000 * 3;
                long curTime = System.currentTimeMillis();
                if (curTime - time <= interval) {
                    mMap.put(md5, curTime);
                    return true;
                }
            }
        }
        mMap.put(md5, System.currentTimeMillis());
        return false;
    }


    /**
     * Device-level gate: connection, a settings record and the master notice switch must all hold;
     * per-app switches are checked separately in isOpen.
     */
    private boolean isSettingOpen(DeviceSettingModel deviceSettingModel) {
        if (!ServiceManager.getDeviceService().isConnected()) {
            LogUtils.e(TAG, "没连接设备");
            return false;
        }

        if (deviceSettingModel == null) {
            LogUtils.e(TAG, "没发现设置信息");
            return false;
        }
        if (!deviceSettingModel.isNoticeControl()) {
            LogUtils.e(TAG, "没有打开总开关");
            return false;
        }
        return true;
    }

    private boolean isOpen(String packageName, DeviceSettingModel deviceSettingModel) {
        try {
            List<AppMessageModel> appMessageModels = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            // Starts open, so a package with neither its own entry nor an "Other" entry is
            // allowed. With no break, the last matching entry wins; when none matches, the "Other"
            // flag applies. Example: list [Other off] with package X gives false, and an empty
            // list gives true.
            boolean isOpen = true;
            AppMessageModel matched = null;
            AppMessageModel other = null;
            for (AppMessageModel appMessage : appMessageModels) {
                String openPackageName = appMessage.getPackageName();
                if (openPackageName.equals(packageName)) {
                    matched = appMessage;
                    isOpen = appMessage.isOpen();
                }
                if (openPackageName.equals("Other")) {
                    other = appMessage;
                }
            }
            if (matched == null) {
                if (other != null) {
                    isOpen = other.isOpen();
                }
            }

            if (!isOpen) {
                LogUtils.e(TAG, "没打开通知:" + packageName);
            }
            return isOpen;
        } catch (Exception e) {
            LogUtils.e(TAG, "消息通知异常：" + e.getMessage());
            // Unlike the two broadcast receivers' checks, a parse failure here fails open and lets
            // the notification through.
            return true;
        }
    }

    /**
     * 加载归为"其他"类型的应用包名列表
     */
    private void initOtherPackage() {
        String json = CacheManager.INSTANCE.getString("notify_other_package_name_list");
        if (TextUtils.isEmpty(json)) {
            // A non-empty cached list takes precedence, and the bundled raw resource is read only
            // when the cache is empty.
            json = IOUtils.streamToString(getResources().openRawResource(R.raw.other_package_name));
        }
        List<String> stringList = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        otherPackageName.addAll(stringList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        isCreate = false;
    }

    public static boolean isCreate = false;

    /**
     * Swaps 29 and 30 and maps 25 to 26; every other value, including 26, passes through
     * unchanged, so both 25 and 26 end up as 26.
     */
    private static int msgIdConvert(int msgId) {
        switch (msgId) {
            case 29:
                msgId = 30;
                break;
            case 25:
                msgId = 26;
                break;
            case 30:
                msgId = 29;
                break;

        }
        return msgId;
    }
}
