/*
 * Keeps on/off switches and last-shown times for three tips (device, keep-alive, sport) in one
 * NotifyViewModel, stored as JSON under a single cache key. Every read goes through getModel, and
 * every change rereads the model, edits one or two fields and writes the whole object back through
 * saveModel. The device and keep-alive tips show only when enabled and when at least TIP_INTERVAL
 * has passed since their stored day start. The sport tip uses a calendar-day gap instead.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravalia.common.utils.DateUtil;

public class NotifyViewManager {

    private static final String NOTIFY_VIEW_KEY = "NOTIFY_VIEW_KEY";
    private static final Gson GSON = new Gson();
    /**
     * 提示的最小显示间隔（秒），3天
     */
    private static final long TIP_INTERVAL = 3 * 24 * 60 * 60;

    /**
     * Defaults turn the device and sport tips on and keep-alive off; last times start at 0, so an
     * enabled tip passes its time check on first use.
     */
    private static class NotifyViewModel {
        public boolean isOpenDeviceTip = true; //设置设备相关tip开启与否
        public long deviceTipLastTime = 0;
        public boolean isOpenKeepAliveTip = false; //设置后台存活开启与否
        public long keepAliveTipLastTime = 0;
        public boolean isOpenSportTip = true; //设置运动tip开启与否
        public long sportTipLastTime = 0;
    }

    /**
     * Only flips the switch and leaves keepAliveTipLastTime as it is, so the interval still
     * applies after switching on.
     */
    public static void setKeepAliveTip(Boolean checked) {
        NotifyViewModel model = getModel();
        model.isOpenKeepAliveTip = checked;
        saveModel(model);
    }

    public static void closeDeviceTip() {
        NotifyViewModel model = getModel();
        model.isOpenDeviceTip = false;
        saveModel(model);
    }

    /**
     * 判断是否可以显示后台存活的通知，开关打开且超过3天才能显示
     */
    public static boolean canShowKeepAliveTip() {
        NotifyViewModel model = getModel();
        if (!model.isOpenKeepAliveTip) {
            return false;
        }
        // TIP_INTERVAL is 3*24*60*60 = 259200; if the stored day start is exactly three days
        // before today's, the difference equals 259200 and the tip may show.
        return DateUtil.getDayStartTime() - model.keepAliveTipLastTime >= TIP_INTERVAL;
    }

    /**
     * 判断是否可以显示设备连接，开关打开且超过3天才能显示
     */
    public static boolean canShowDeiceTip() {
        if (!isOpenDeviceTip()) {
            return false;
        }
        return DateUtil.getDayStartTime() - getModel().deviceTipLastTime >= TIP_INTERVAL;
    }

    public static void refreshDeviceTipLastTime() {
        NotifyViewModel model = getModel();
        // Stores the day start from DateUtil rather than the current moment, so the interval is
        // measured between day starts on both sides.
        model.deviceTipLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    public static void resetDeviceTip() {
        NotifyViewModel model = getModel();
        // A last time of 0 makes the next canShowDeiceTip time check pass at once, as long as the
        // switch is on.
        model.deviceTipLastTime = 0;
        model.isOpenDeviceTip = true;
        saveModel(model);
    }

    public static void refreshKeepAliveTipLastTime() {
        NotifyViewModel model = getModel();
        model.keepAliveTipLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    private static boolean isOpenDeviceTip() {
        return getModel().isOpenDeviceTip;
    }

    public static boolean isOpenSportTip() {
        NotifyViewModel model = getModel();
        if (!model.isOpenSportTip) {
            return false;
        }
        // Seconds since the epoch, the same unit closeTodaySportTip stores.
        long today = System.currentTimeMillis() / 1000;
        long todayD = DateUtil.getDayStartTime(today);
        long lastD = DateUtil.getDayStartTime(model.sportTipLastTime);
        long gap = DateUtil.getTimeDifferenceDays(lastD, todayD); //计算day差值
        // If the tip was closed on day D, day D+1 gives a gap of 1 and stays hidden, and day D+2
        // gives 2 and shows again.
        return gap >= 2;
    }

    public static void closeSportTip() {
        NotifyViewModel model = getModel();
        model.isOpenSportTip = false;
        saveModel(model);
    }

    public static void closeTodaySportTip() {
        NotifyViewModel model = getModel();
        long today = System.currentTimeMillis() / 1000;
        // Stores raw seconds, not a day start; isOpenSportTip rounds it to its day itself.
        model.sportTipLastTime = today;
        saveModel(model);
    }

    private static NotifyViewModel getModel() {
        String data = CacheManager.INSTANCE.getString(NOTIFY_VIEW_KEY);
        // With no stored data the default model is written back, so later reads parse the same
        // defaults.
        if (TextUtils.isEmpty(data)) {
            NotifyViewModel model = new NotifyViewModel();
            saveModel(model);
            return model;
        }
        return GSON.fromJson(data, NotifyViewModel.class);
    }

    private static void saveModel(NotifyViewModel model) {
        CacheManager.INSTANCE.saveString(NOTIFY_VIEW_KEY, GSON.toJson(model));
    }
}
