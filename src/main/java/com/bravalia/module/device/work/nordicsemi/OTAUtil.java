/*
 * Runs Nordic DFU firmware updates one at a time and reports their progress over EventBus. start
 * builds a DfuServiceInitiator for the given address and firmware zip, launches DfuService and
 * marks an update as installing. The progress listener registered in the constructor then posts
 * OTAEvents tagged with the caller's object for progress, completion, abort and error. On those
 * last three it clears the installing flag and removes the DFU notification shortly after. The
 * installing flag and the caller object are shared between start and the listener, so a second
 * start is ignored until one of those end callbacks arrives.
 */
package com.bravalia.module.device.work.nordicsemi;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.temp.event.OTAEvent;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class OTAUtil {
    private static final String TAG = "OTAUtil";

    /**
     * Set true once start has launched the service, and back to false on completion, abort or
     * error; start refuses new work while it is true.
     */
    private boolean installing;
    /**
     * Caller-supplied tag from the latest start, attached to every OTAEvent the listener posts;
     * each start overwrites it.
     */
    private Object object;
    private static OTAUtil instance;

    public OTAUtil() {
        // Registers the progress listener against the application context; each instance built
        // this way registers its own listener, and getInstance builds at most one.
        DfuServiceListenerHelper.registerProgressListener(BaseApplication.getContext(), dfuProgressListener);
    }

    public static synchronized OTAUtil getInstance() {
        if (instance == null) {
            instance = new OTAUtil();
        }
        return instance;
    }

    /**
     * While an update is running this only logs and returns. firmware is the path of a DFU zip,
     * used both for the file URI and as the path argument; the device is kept bonded, buttonless
     * secure DFU is allowed, and a start OTAEvent is posted once the service is launched.
     */
    public void start(String address, String name, String firmware, Object obj) {
        if (isInstalling()) {
            LogUtils.i(TAG, "正在OTA中请一个一个来");
            return;
        }
        object = obj;
        DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(true)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setCurrentMtu(512)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Notification channels exist only from Android O, so the DFU channel is created there
        // before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(BaseApplication.getContext());
        }
        starter.setZip(Uri.fromFile(new File(firmware)), firmware);
        starter.start(BaseApplication.getContext(), DfuService.class);
        installing = true;
        EventBus.getDefault().post(new OTAEvent(obj, "开始OTA"));
        LogUtils.i("开始OTA");
    }

    public boolean isInstalling() {
        return installing;
    }

    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogUtils.i(TAG, "percent = " + percent);
            EventBus.getDefault().post(new OTAEvent(object, "正在OTA", percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtils.i(TAG, "OTA成功    " + deviceAddress);
            EventBus.getDefault().post(new OTAEvent(object, "OTA成功"));
            installing = false;
            cancelNotification();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.i(TAG, "OTA中止    " + deviceAddress);
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            installing = false;
            cancelNotification();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.e(TAG, "OTA失败    " + deviceAddress + "    error = " + error + "    errorType = " + errorType + "    message = " + message);
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            installing = false;
            cancelNotification();
        }
    };

    private void cancelNotification() {
        // Runs 200 ms later on the looper of the calling thread, so the DFU service notification
        // is removed after the end callback rather than within it.
        new Handler().postDelayed(() -> {
            // 283 是 DFU 服务通知栏的 id
            ((NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
            LogUtils.e(TAG, "通知栏取消");
        }, 200);

    }
}
