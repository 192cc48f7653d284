/*
 * Listens for connectivity broadcasts and, when an active network is available, starts an upload
 * of cached analytics events through PageEventManager.readEventCache; with no network it only
 * logs.
 */
package com.bravalia.commponent.module.bi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravalia.common.log.LogUtils;

public class NetWorkChangeBroadcast extends BroadcastReceiver {

    private static final String TAG = "NetWorkChangeBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取联网状态的NetworkInfo
        NetworkInfo activeInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        //获取当前的网络状态的NetworkInfo
        NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (activeInfo != null && activeInfo.isAvailable()) {
            if ("WIFI".equals(activeInfo.getTypeName())) {
                // On Wi-Fi, the upload starts only when the broadcast's network state matches the
                // active network's state.
                if (info.getState() == activeInfo.getState()) {
                    LogUtils.i(TAG, TAG, "正在使用wifi上网");
                    PageEventManager.get().readEventCache();
                }
            } else {
                LogUtils.i(TAG, TAG, "正在使用2G/3G/4G网络");
                PageEventManager.get().readEventCache();
            }
        } else {
            LogUtils.i(TAG, TAG, "当前无网络连接");
        }
    }
}
