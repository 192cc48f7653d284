/*
 * Runs a 3000 ms inactivity watchdog for one device on the main looper: start records the time and
 * mac and polls every 500 ms, and setWake pushes the deadline back. When a poll finds 3000 ms
 * since the last start or wake, it posts GetBleDataOver for that mac and stops polling.
 */
package com.bravalia.common.work;

import android.os.Handler;
import android.os.Looper;

import com.bravalia.common.temp.event.GetBleDataOver;

import org.greenrobot.eventbus.EventBus;

public class TimeOutBiz {
    //接收回调超时时长 ms
    private final long timeOutMillis = 3000;
    private Handler mHandler;
    private Long timestamp;
    private String mac;

    private static TimeOutBiz instance;

    public static synchronized TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    public TimeOutBiz() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /***
     *  开始计时 ms级别
     */
    public void start(String mac) {
        // Drops any pending poll so a restart leaves a single polling chain.
        mHandler.removeCallbacksAndMessages(null);
        timestamp = System.currentTimeMillis();
        this.mac = mac;
        startTiming();
    }

    private void startTiming(){
        mHandler.postDelayed(() -> {
            if (timestamp == null) {
                return;
            }
            if ((System.currentTimeMillis() - timestamp) >= timeOutMillis) {
                EventBus.getDefault().post(new GetBleDataOver(mac));
            } else {
                startTiming();
            }
        },500);
    }

    /**
     * 执行唤醒动作
     */
    public void setWake(){
        timestamp = System.currentTimeMillis();
    }


    /***
     * 取消计时器
     */
    public void cancel() {
        // Only clears the timestamp; the next poll sees null and stops without posting or
        // rescheduling.
        timestamp = null;
    }

}
