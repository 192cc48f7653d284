/*
 * Installs a watch-face package on a Nordic-chip watch through the Nordic DFU library and reports
 * what happens over EventBus. getInstance builds a single object, and its constructor registers
 * the progress listener with the application context. start configures a DfuServiceInitiator,
 * launches DfuService and sets installing. While installing is set, the listener forwards
 * progress. Completion, abort and error all lead to finish, which clears the flag, posts the
 * result and then removes the DFU notification.
 */
package com.bravalia.module.device.dial;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.temp.event.DialEvent;
import com.bravalia.module.device.work.nordicsemi.DfuService;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Nordic 芯片手表的表盘安装：表盘包经 DFU 传到手表，一次一个；进度和结果以 DialEvent
 * 发出（0 开始，1 进度，2 成功，-1 失败）
 */
public class NordicDialUtil {

    private static final String TAG = "NordicDialUtil";

    private static NordicDialUtil instance;

    /**
     * True from a successful start until finish. It blocks a second start and filters out progress
     * that does not belong to a running install.
     */
    private boolean installing;

    private NordicDialUtil() {
        // The listener receives events for every device address and never checks deviceAddress. It
        // relies on installing alone to decide whether an event applies.
        DfuServiceListenerHelper.registerProgressListener(BaseApplication.getContext(), listener);
    }

    public static synchronized NordicDialUtil getInstance() {
        if (instance == null) {
            instance = new NordicDialUtil();
        }
        return instance;
    }

    public boolean isInstalling() {
        return installing;
    }

    public void start(String mac, String bleName, String filePath) {
        // A second start while one is running is dropped with only a warning log, and no DialEvent
        // is posted for it.
        if (installing) {
            LogUtils.w(TAG, "start installing");
            return;
        }
        Context context = BaseApplication.getContext();
        DfuServiceInitiator starter = new DfuServiceInitiator(mac)
                .setDeviceName(bleName)
                .setKeepBond(true)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setCurrentMtu(512)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Notification channels exist only from API 26, so the DFU notification channel is created
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        // The package is given to setZip twice, as a file Uri and as the path string.
        starter.setZip(Uri.fromFile(new File(filePath)), filePath);
        starter.start(context, DfuService.class);
        // The flag is set only after the service start is requested, and the start event (code 0)
        // is posted right after.
        installing = true;
        EventBus.getDefault().post(new DialEvent(0));
    }

    private final DfuProgressListener listener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
                                      int currentPart, int partsTotal) {
            // Progress that arrives when no install is running is ignored.
            if (!installing) return;
            EventBus.getDefault().post(new DialEvent(1, percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // Completion maps to code 2. Abort and error both map to -1.
            finish(2);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            finish(-1);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.e(TAG, "dial install error " + error + " " + message);
            finish(-1);
        }
    };

    private void finish(int code) {
        // Only the first terminal callback of an install posts a result; any later one returns
        // here.
        if (!installing) return;
        installing = false;
        // The result event is posted first, and the notification is cancelled 200 ms later on the
        // main looper.
        EventBus.getDefault().post(new DialEvent(code));
        // 283 是 DFU 服务通知栏的 id
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                ((NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(283), 200);
    }
}
