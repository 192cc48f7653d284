/*
 * Subclass of the Nordic DFU library service; its only change is the activity that opens when the
 * user taps its progress notification.
 */
package com.bravalia.module.device.work.nordicsemi;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU 的升级服务：升级通知点开时进入 NotificationActivity
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
