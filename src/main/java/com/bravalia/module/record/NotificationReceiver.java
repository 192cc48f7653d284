/*
 * Broadcast receiver that stops ScreenRecordService whenever any broadcast reaches it, whatever
 * the intent's action or extras.
 */
package com.bravalia.module.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent stopIntent = new Intent(context, ScreenRecordService.class);
        context.stopService(stopIntent);
    }
}
